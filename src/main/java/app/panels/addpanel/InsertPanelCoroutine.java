/*
 * Inserts one WebviewPanel as a suspendable block bound to an AddPanelViewModel, wrapping the
 * insert in a Room transaction. create makes a fresh instance per run with the same view model and
 * panel, and invoke runs it straight away with Unit.
 */
package app.panels.addpanel;

import app.data.AppDaoImpl;
import app.data.WebviewPanel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(
        c = "com.obbelix.linkscreenapp.fragment.panels.addPanel.AddPanelViewModel$insert$2",
        f = "AddPanelViewModel.kt",
        l = {},
        m = "invokeSuspend"
)
public final class InsertPanelCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public CoroutineScope scope;
    public final AddPanelViewModel viewModel;
    public final WebviewPanel panel;

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        InsertPanelCoroutine coroutine = new InsertPanelCoroutine(this.viewModel, this.panel, completion);
        coroutine.scope = (CoroutineScope) value;
        return (Continuation<Unit>) (Continuation) coroutine;
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        // Runs the new instance directly; there is no suspension point, so the insert completes
        // before this returns.
        InsertPanelCoroutine coroutine = (InsertPanelCoroutine) (Continuation) this.create(scope, completion);
        return coroutine.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // Insert the panel inside a Room transaction
        AppDaoImpl appDao = (AppDaoImpl) this.viewModel.database;
        // Room checks that no suspending transaction is open here before a blocking one begins.
        appDao.roomDatabase.assertNotSuspendingTransaction();
        appDao.roomDatabase.beginTransaction();
        try {
            appDao.insertionAdapterOfWebviewPanel.insert(this.panel);
            // Marks the transaction for commit only after the insert returns; if the insert
            // throws, this is skipped.
            appDao.roomDatabase.setTransactionSuccessful();
        } finally {
            // Runs even when the insert throws, so the transaction is always closed; without the
            // success mark it rolls back.
            appDao.roomDatabase.endTransaction();
        }
        return Unit.INSTANCE;
    }

    public InsertPanelCoroutine(AddPanelViewModel viewModel, WebviewPanel panel, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.panel = panel;
    }
}
