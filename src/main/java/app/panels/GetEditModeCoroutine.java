/*
 * Suspend block that reads the edit mode from the view model's database and returns it as the
 * coroutine's result. invoke creates a copy bound to the scope through create and runs its body
 * immediately. With no suspension points, the read completes on the calling thread or dispatcher.
 */
package app.panels;

import kotlin.ResultKt;

import app.data.EditMode;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(
		c = "com.obbelix.linkscreenapp.fragment.panels.PanelsViewModel$getEditMode$2",
		f = "PanelsViewModel.kt",
		l = {},
		m = "invokeSuspend"
)
public final class GetEditModeCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super EditMode>, Object> {
	public CoroutineScope scope;
	public final PanelsViewModel viewModel;

	@Override
	public final Object invokeSuspend(Object result) {
		// A failed resume value is rethrown here, before the database is read.
		ResultKt.throwOnFailure(result);
		return this.viewModel.database.getEditMode();
	}

	@Override
	public final Continuation<Unit> create(Object value, Continuation<?> completion) {
		GetEditModeCoroutine coroutine = new GetEditModeCoroutine(this.viewModel, completion);
		coroutine.scope = (CoroutineScope) value;
		return (Continuation<Unit>) (Continuation) coroutine;
	}

	@Override
	public final Object invoke(CoroutineScope value, Continuation<? super EditMode> completion) {
		return ((GetEditModeCoroutine) (Continuation) this.create(value, completion)).invokeSuspend(Unit.INSTANCE);
	}

	public GetEditModeCoroutine(PanelsViewModel viewModel, Continuation completion) {
		// Arity 2 for the scope and continuation arguments.
		super(2, completion);
		this.viewModel = viewModel;
	}
}
