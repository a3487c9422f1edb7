/*
 * Suspend block that deletes one panel through the view model's database and returns Unit. invoke
 * builds a fresh copy bound to the given scope through create and runs its body at once. The body
 * has no suspension points, so the delete runs straight through on whichever thread or dispatcher
 * calls invoke.
 */
package app.panels;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(
		c = "com.obbelix.linkscreenapp.fragment.panels.PanelsViewModel$deletePanel$2",
		f = "PanelsViewModel.kt",
		l = {},
		m = "invokeSuspend"
)
public final class DeletePanelCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
	public CoroutineScope scope;
	public final PanelsViewModel viewModel;
	public final long panelId;

	@Override
	public final Object invokeSuspend(Object result) {
		// Rethrows if the resume value carries a failure, so the delete is skipped on a failed
		// start.
		ResultKt.throwOnFailure(result);
		this.viewModel.database.deletePanel(this.panelId);
		return Unit.INSTANCE;
	}

	@Override
	public final Continuation<Unit> create(Object value, Continuation<?> completion) {
		DeletePanelCoroutine coroutine = new DeletePanelCoroutine(this.viewModel, this.panelId, completion);
		coroutine.scope = (CoroutineScope) value;
		return (Continuation<Unit>) (Continuation) coroutine;
	}

	@Override
	public final Object invoke(CoroutineScope value, Continuation<? super Unit> completion) {
		return ((DeletePanelCoroutine) (Continuation) this.create(value, completion)).invokeSuspend(Unit.INSTANCE);
	}

	public DeletePanelCoroutine(PanelsViewModel viewModel, long panelId, Continuation completion) {
		// Arity 2 matches the scope and continuation parameters of Function2.
		super(2, completion);
		this.viewModel = viewModel;
		this.panelId = panelId;
	}
}
