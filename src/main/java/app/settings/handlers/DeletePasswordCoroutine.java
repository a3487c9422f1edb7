/*
 * Clears the stored settings password as a suspend body run for the settings view model. Both
 * invokeSuspend and invoke take the same path: check that no suspending transaction is open,
 * acquire the DAO's shared clear-password statement, run it inside a Room transaction, then end
 * the transaction and release the statement whether the update succeeds or throws. create makes a
 * fresh instance bound to the same view model and records the scope it was started in.
 */
package app.settings.handlers;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.AppDaoImpl;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.obbelix.linkscreenapp.fragment.settings.SettingsViewModel$deletePassword$2",
        f = "SettingsViewModel.kt",l = {},
        m = "invokeSuspend")
public final class DeletePasswordCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object>
{
    public Object invokeSuspend(Object result)
    {
        ResultKt.throwOnFailure(result);
        // The cast requires the view model's AppDatabase to be the AppDaoImpl implementation; any
        // other implementation fails here with ClassCastException.
        AppDaoImpl db = (AppDaoImpl) this.viewModel.database;
        // Room's suspending-transaction check runs before any statement is taken, so if it fails
        // there is nothing to release.
        db.roomDatabase.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = db.__preparedStmtOfClearPassword.acquire();
        // The statement is taken before the transaction begins. On a throw the transaction ends
        // without setTransactionSuccessful, so Room rolls it back. The statement is passed to
        // __preparedStmtOfClearPassword.release before the exception is rethrown.
        db.roomDatabase.beginTransaction();
        try
        {
            statement.executeUpdateDelete();
            db.roomDatabase.setTransactionSuccessful();
        }
        catch (Throwable t)
        {
            db.roomDatabase.endTransaction();
            db.__preparedStmtOfClearPassword.release(statement);
            throw t;
        }
        // Reached only after setTransactionSuccessful, so this endTransaction commits the clear.
        db.roomDatabase.endTransaction();
        // release the shared statement so it can be reused
        db.__preparedStmtOfClearPassword.release(statement);
        return Unit.INSTANCE;
    }

    // Runs the same clear-password work at once with Unit as the prior result, without building a
    // new instance through create; the scope argument is not used.
    public final Object invoke(CoroutineScope value, Continuation<? super Unit> completion)
    {
        Unit unit = Unit.INSTANCE;
        Intrinsics.checkParameterIsNotNull(completion, "completion");
        SettingsViewModel viewModel = this.viewModel;
        completion.getContext();
        ResultKt.throwOnFailure(unit);
        AppDaoImpl db = (AppDaoImpl) viewModel.database;
        db.roomDatabase.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = db.__preparedStmtOfClearPassword.acquire();

        db.roomDatabase.beginTransaction();
        try
        {
            statement.executeUpdateDelete();
            db.roomDatabase.setTransactionSuccessful();
        }
        catch (Throwable t)
        {
            db.roomDatabase.endTransaction();
            db.__preparedStmtOfClearPassword.release(statement);
            throw t;
        }
        db.roomDatabase.endTransaction();
        // release the shared statement so it can be reused
        db.__preparedStmtOfClearPassword.release(statement);
        return unit;
    }

    public final SettingsViewModel viewModel;
    public final Continuation<Unit> create(Object value, Continuation<?> completion)
    {
        Intrinsics.checkParameterIsNotNull(completion, "completion");
        final DeletePasswordCoroutine coroutine = new DeletePasswordCoroutine(this.viewModel,
                completion);
        coroutine.scope = (CoroutineScope)value;
        return (Continuation<Unit>) (Continuation) coroutine;
    }

    public CoroutineScope scope;
    public DeletePasswordCoroutine(SettingsViewModel viewModel,
            Continuation completion)
    {
        super(2, completion);
        this.viewModel = viewModel;
    }
}
