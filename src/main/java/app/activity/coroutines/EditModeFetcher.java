/*
 * Reads the single edit-mode row through the view model's DAO as a suspend lambda.
 * MainActivityViewModel.getEditMode hands a fresh instance to withContext on the IO dispatcher.
 * That call binds a scope through create and then runs invokeSuspend, whose result is the
 * EditMode, or null when the table is empty.
 */
package app.activity.coroutines;

import app.data.AppDaoImpl;
import app.data.EditMode;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;

// Reads the edit mode from the database.
@DebugMetadata(c = "com.obbelix.linkscreenapp.activity.MainActivityViewModel$getEditMode$2", f = "MainActivityViewModel.kt", l = {}, m = "invokeSuspend")
public final class EditModeFetcher extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super EditMode>, Object> {

    // Set only by create from the receiver; the body never reads it.
    public CoroutineScope scope;
    public final MainActivityViewModel viewModel;

    // Runs the body at once on the captured view model without building a new instance; the scope
    // argument is ignored.
    @Override
    public final Object invoke(CoroutineScope value, Continuation<? super EditMode> completion) {
        Intrinsics.checkParameterIsNotNull(completion, "completion");
        MainActivityViewModel model = viewModel;
        completion.getContext();
        ResultKt.throwOnFailure(Unit.INSTANCE);
        return ((AppDaoImpl) model.database).getEditMode();
    }

    @Override
    public final Object invokeSuspend(Object value) {
        // Rethrows if the resumed value carries a failure; the DAO call then blocks the current
        // thread until the query finishes.
        ResultKt.throwOnFailure(value);
        return ((AppDaoImpl) viewModel.database).getEditMode();
    }

    // Arity 2 matches the scope-and-continuation signature of Function2.
    public EditModeFetcher(MainActivityViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    // Each copy shares the same view model; the scope comes from value, which must be a CoroutineScope or the
    // cast throws.
    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        Intrinsics.checkParameterIsNotNull(completion, "completion");
        EditModeFetcher coroutine = new EditModeFetcher(viewModel, completion);
        coroutine.scope = (CoroutineScope) value;
        return (Continuation<Unit>) (Continuation) coroutine;
    }
}
