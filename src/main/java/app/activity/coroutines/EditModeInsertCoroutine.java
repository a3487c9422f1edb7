package app.activity.coroutines;

import app.data.AppDatabase;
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
import kotlin.jvm.internal.Ref;

// Inserts the edit mode held by the reference.
@DebugMetadata(c = "com.obbelix.linkscreenapp.activity.MainActivityViewModel$insertEditMode$2", f = "MainActivityViewModel.kt", l = {}, m = "invokeSuspend")
public final class EditModeInsertCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public CoroutineScope scope;
    public final MainActivityViewModel viewModel;
    // Holds the entity by reference; its element field is read when the body runs, not when the
    // coroutine is built.
    public final Ref.ObjectRef editModeRef;

    @Override
    public final Object invoke(CoroutineScope value, Continuation<? super Unit> completion) {
        Intrinsics.checkParameterIsNotNull(completion, "completion");
        MainActivityViewModel model = this.viewModel;
        Ref.ObjectRef ref = this.editModeRef;
        completion.getContext();
        Unit unit = Unit.INSTANCE;
        ResultKt.throwOnFailure(unit);
        AppDatabase dao = model.database;
        EditMode editMode = (EditMode) ref.element;
        ((AppDaoImpl) dao).insertEditMode(editMode);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        ResultKt.throwOnFailure(value);
        AppDatabase dao = viewModel.database;
        // A non-EditMode in element fails the cast; an id of 0 is inserted as NULL by the insert
        // statement.
        EditMode editMode = (EditMode) editModeRef.element;
        ((AppDaoImpl) dao).insertEditMode(editMode);
        return Unit.INSTANCE;
    }

    public EditModeInsertCoroutine(MainActivityViewModel viewModel, Ref.ObjectRef editModeRef, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.editModeRef = editModeRef;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        Intrinsics.checkParameterIsNotNull(completion, "completion");
        // Copies share the one reference, so a change to element before running is seen by every copy.
        EditModeInsertCoroutine coroutine = new EditModeInsertCoroutine(this.viewModel, this.editModeRef, completion);
        coroutine.scope = (CoroutineScope) value;
        return (Continuation<Unit>) (Continuation) coroutine;
    }
}
