/*
 * Suspending block that deletes one panel by passing the captured panelId to deletePanel on the
 * owning view model's database. create builds a copy with the same view model and id, bound to the
 * given scope and completion, and invokeSuspend runs the deletion. invoke makes the same call
 * directly. Nothing in the body suspends, so it completes in one step.
 */
package app.editpanel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.obbelix.linkscreenapp.fragment.panels.editPanel.EditPanelViewModel$deletePanel$2", f = "EditPanelViewModel.kt", l = {}, m = "invokeSuspend")
public final class DeletePanelCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public CoroutineScope scope;
    public final EditPanelViewModel viewModel;
    // Fixed at construction and copied unchanged into every instance made by create, so each copy
    // deletes the same row.
    public final long panelId;

    @Override
    public final Object invoke(CoroutineScope receiver, Continuation<? super Unit> completion) {
        Intrinsics.checkParameterIsNotNull(completion, "completion");
        EditPanelViewModel viewModel = this.viewModel;
        long panelId = this.panelId;
        completion.getContext();
        Unit unit = Unit.INSTANCE;
        ResultKt.throwOnFailure(unit);
        viewModel.database.deletePanel(panelId);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failure carried in the incoming result is rethrown, and in that case nothing is
        // deleted.
        ResultKt.throwOnFailure(result);
        viewModel.database.deletePanel(this.panelId);
        return Unit.INSTANCE;
    }

    public DeletePanelCoroutine(EditPanelViewModel viewModel, long panelId, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.panelId = panelId;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        Intrinsics.checkParameterIsNotNull(completion, "completion");
        DeletePanelCoroutine deletePanelCoroutine = new DeletePanelCoroutine(viewModel, panelId, completion);
        // Only the new copy records the scope; neither body reads it.
        deletePanelCoroutine.scope = (CoroutineScope) value;
        return (Continuation<Unit>) (Continuation) deletePanelCoroutine;
    }
}
