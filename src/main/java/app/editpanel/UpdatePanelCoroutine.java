/*
 * Suspending block that writes one WebviewPanel's changes to the database inside a transaction.
 * create binds a copy holding the same view model and panel to a scope. invokeSuspend, or invoke
 * directly, casts the database to AppDaoImpl and passes the panel to its update adapter between
 * beginTransaction and endTransaction. Nothing in the body suspends, so it runs to completion in
 * one step.
 */
package app.editpanel;

import app.data.AppDaoImpl;
import app.data.AppDatabase;
import app.data.WebviewPanel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.obbelix.linkscreenapp.fragment.panels.editPanel.EditPanelViewModel$updatePanel$2", f = "EditPanelViewModel.kt", l = {}, m = "invokeSuspend")
public final class UpdatePanelCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public CoroutineScope scope;
    public final EditPanelViewModel viewModel;
    public final WebviewPanel panel;

    @Override
    public final Object invoke(CoroutineScope receiver, Continuation<? super Unit> completion) {
        Unit unit = Unit.INSTANCE;
        Intrinsics.checkParameterIsNotNull(completion, "completion");
        EditPanelViewModel viewModel = this.viewModel;
        WebviewPanel webviewPanel = this.panel;
        completion.getContext();
        ResultKt.throwOnFailure(unit);
        AppDaoImpl appDao = (AppDaoImpl) viewModel.database;
        // Room check made before a blocking transaction is opened; it throws if the current
        // context is already inside a suspending transaction.
        appDao.roomDatabase.assertNotSuspendingTransaction();
        appDao.roomDatabase.beginTransaction();
        try {
            appDao.panelUpdateAdapter.handle(webviewPanel);
            // The transaction is marked successful only after handle returns. If handle throws,
            // this line is skipped and endTransaction rolls the update back.
            appDao.roomDatabase.setTransactionSuccessful();
            return unit;
        } finally {
            // Runs even though the try block returns early, so the transaction is closed on every
            // path.
            appDao.roomDatabase.endTransaction();
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failure carried in the incoming result is rethrown before any transaction is opened.
        ResultKt.throwOnFailure(result);
        // database must be an AppDaoImpl instance, or the cast below throws ClassCastException.
        AppDatabase appDatabase = viewModel.database;
        WebviewPanel webviewPanel = this.panel;
        AppDaoImpl appDao = (AppDaoImpl) appDatabase;
        appDao.roomDatabase.assertNotSuspendingTransaction();
        appDao.roomDatabase.beginTransaction();
        try {
            appDao.panelUpdateAdapter.handle(webviewPanel);
            appDao.roomDatabase.setTransactionSuccessful();
        } finally {
            // Same order as in invoke: the finally block closes the transaction whether or not the
            // update succeeded, and Unit is returned only after that.
            appDao.roomDatabase.endTransaction();
        }
        return Unit.INSTANCE;
    }

    public UpdatePanelCoroutine(EditPanelViewModel viewModel, WebviewPanel webviewPanel, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.panel = webviewPanel;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        Intrinsics.checkParameterIsNotNull(completion, "completion");
        UpdatePanelCoroutine updatePanelCoroutine = new UpdatePanelCoroutine(viewModel, panel, completion);
        // The scope is recorded only on the new copy and is not read by either body.
        updatePanelCoroutine.scope = (CoroutineScope) value;
        return (Continuation<Unit>) (Continuation) updatePanelCoroutine;
    }
}
