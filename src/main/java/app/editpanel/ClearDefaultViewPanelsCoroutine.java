/*
 * Suspending block that resets default views by calling resetDefaultViews on the owning view
 * model's database; that view model is its only captured state. create binds a fresh copy to a
 * scope and completion, and invokeSuspend then runs the body. invoke performs the same database
 * call directly. The body has no suspension point, so it finishes in a single step.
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

@DebugMetadata(c = "com.obbelix.linkscreenapp.fragment.panels.editPanel.EditPanelViewModel$clearDefaultViewPanels$2", f = "EditPanelViewModel.kt", l = {}, m = "invokeSuspend")
public final class ClearDefaultViewPanelsCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public CoroutineScope scope;
    public final EditPanelViewModel viewModel;

    @Override
    public final Object invoke(CoroutineScope receiver, Continuation<? super Unit> completion) {
        // A null completion is rejected before any database work starts.
        Intrinsics.checkParameterIsNotNull(completion, "completion");
        EditPanelViewModel viewModel = this.viewModel;
        completion.getContext();
        Unit unit = Unit.INSTANCE;
        ResultKt.throwOnFailure(unit);
        viewModel.database.resetDefaultViews();
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the incoming result carries a failure, so the reset runs only on a
        // successful resume.
        ResultKt.throwOnFailure(result);
        viewModel.database.resetDefaultViews();
        return Unit.INSTANCE;
    }

    public ClearDefaultViewPanelsCoroutine(EditPanelViewModel viewModel, Continuation completion) {
        // Arity 2 matches the scope and continuation parameters of Function2.
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        Intrinsics.checkParameterIsNotNull(completion, "completion");
        ClearDefaultViewPanelsCoroutine clearDefaultViewPanelsCoroutine = new ClearDefaultViewPanelsCoroutine(viewModel, completion);
        // The scope is stored on the new copy, not on this instance, and neither body reads it.
        clearDefaultViewPanelsCoroutine.scope = (CoroutineScope) value;
        return (Continuation<Unit>) (Continuation) clearDefaultViewPanelsCoroutine;
    }
}
