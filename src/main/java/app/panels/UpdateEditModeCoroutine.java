/*
 * Runs one edit mode write as a suspendable block: updateEditMode passes it to withContext on the
 * IO dispatcher, which calls create and then invokeSuspend. The block has no suspension point, so
 * it finishes in a single step.
 */
package app.panels;

import app.data.EditMode;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Writes the edit mode to the database off the main thread.
 */
@DebugMetadata(
        c = "com.obbelix.linkscreenapp.fragment.panels.PanelsViewModel$updateEditMode$2",
        f = "PanelsViewModel.kt",
        l = {},
        m = "invokeSuspend"
)
final class UpdateEditModeCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public CoroutineScope scope;
    final PanelsViewModel viewModel;
    final EditMode editMode;

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Each run gets a fresh instance carrying the same view model and edit mode but bound to
        // the caller's completion.
        UpdateEditModeCoroutine coroutine = new UpdateEditModeCoroutine(this.viewModel, this.editMode, completion);
        coroutine.scope = (CoroutineScope) value;
        return (Continuation<Unit>) (Continuation) coroutine;
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        UpdateEditModeCoroutine coroutine = (UpdateEditModeCoroutine) (Continuation) this.create(scope, completion);
        // Unit is passed as a successful start value, so throwOnFailure below does not throw on
        // this path.
        return coroutine.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the resumed value carries a failure instead of running the write.
        ResultKt.throwOnFailure(result);
        this.viewModel.database.updateEditMode(this.editMode);
        return Unit.INSTANCE;
    }

    UpdateEditModeCoroutine(PanelsViewModel viewModel, EditMode editMode, Continuation completion) {
        // The 2 is the arity of this block: a scope plus a continuation.
        super(2, completion);
        this.viewModel = viewModel;
        this.editMode = editMode;
    }
}
