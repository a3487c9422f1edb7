/*
 * Runs the database's resetDefaultViews as a suspendable block bound to an AddPanelViewModel.
 * create makes a fresh instance tied to the caller's continuation, and invoke runs it at once by
 * calling invokeSuspend with Unit. The block has no suspension point, so it finishes in a single
 * step on whatever dispatcher runs it.
 */
package app.panels.addpanel;


import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(
        c = "com.obbelix.linkscreenapp.fragment.panels.addPanel.AddPanelViewModel$clearDefaultViewPanels$2",
        f = "AddPanelViewModel.kt",
        l = {},
        m = "invokeSuspend"
)
public final class ClearDefaultViewPanelsCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public CoroutineScope scope;
    public final AddPanelViewModel viewModel;

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // A new instance per run keeps the view model but takes the caller's completion.
        ClearDefaultViewPanelsCoroutine coroutine = new ClearDefaultViewPanelsCoroutine(this.viewModel, completion);
        coroutine.scope = (CoroutineScope) value;
        return (Continuation<Unit>) (Continuation) coroutine;
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        ClearDefaultViewPanelsCoroutine coroutine = (ClearDefaultViewPanelsCoroutine) (Continuation) this.create(scope, completion);
        return coroutine.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failure delivered in result before any database call is made.
        ResultKt.throwOnFailure(result);
        this.viewModel.database.resetDefaultViews();
        return Unit.INSTANCE;
    }

    public ClearDefaultViewPanelsCoroutine(AddPanelViewModel viewModel, Continuation completion) {
        // The 2 is the arity: a scope plus a continuation.
        super(2, completion);
        this.viewModel = viewModel;
    }
}
