/*
 * Writes a changed SettingsPassword back through the DAO's update adapter as a coroutine body for
 * the settings view model. invokeSuspend and invoke follow the same steps: check that no
 * suspending transaction is open, open a Room transaction, let passwordUpdateAdapter.handle apply
 * the entity, mark success and end the transaction in a finally block. create copies the view
 * model and entity reference into a fresh instance with its scope.
 */
package app.settings.handlers;

import app.data.AppDaoImpl;
import app.data.SettingsPassword;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(
        c = "com.obbelix.linkscreenapp.fragment.settings.SettingsViewModel$updatePassword$2",
        f = "SettingsViewModel.kt",
        l = {},
        m = "invokeSuspend"
)
public final class UpdatePasswordCoroutine2 extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object>
{
    public CoroutineScope scope;

    public Object invokeSuspend(Object result)
    {
        ResultKt.throwOnFailure(result);
        SettingsPassword password = this.passwordEntity;
        // The cast requires the database to be the AppDaoImpl implementation; otherwise
        // ClassCastException is thrown before any transaction starts.
        AppDaoImpl dao = (AppDaoImpl) this.viewModel.database;
        dao.roomDatabase.assertNotSuspendingTransaction();
        dao.roomDatabase.beginTransaction();
        try
        {
            dao.passwordUpdateAdapter.handle(password);
            dao.roomDatabase.setTransactionSuccessful();
        }
        finally
        {
            dao.roomDatabase.endTransaction();
        }
        return Unit.INSTANCE;
    }

    // Does the same update at once with Unit as the prior result, without going through create;
    // the scope argument is unused.
    public final Object invoke(CoroutineScope value, Continuation<? super Unit> completion)
    {
        Unit unit = Unit.INSTANCE;
        Intrinsics.checkParameterIsNotNull(completion, "completion");
        SettingsViewModel viewModel = UpdatePasswordCoroutine2.this.viewModel;
        SettingsPassword password = UpdatePasswordCoroutine2.this.passwordEntity;
        completion.getContext();
        ResultKt.throwOnFailure(unit);
        AppDaoImpl dao = (AppDaoImpl) viewModel.database;
        dao.roomDatabase.assertNotSuspendingTransaction();
        dao.roomDatabase.beginTransaction();
        try
        {
            dao.passwordUpdateAdapter.handle(password);
            dao.roomDatabase.setTransactionSuccessful();
        }
        finally
        {
            dao.roomDatabase.endTransaction();
        }
        return unit;
    }

    public final Continuation<Unit> create(Object value, Continuation<?> completion)
    {
        Intrinsics.checkParameterIsNotNull(completion, "completion");
        UpdatePasswordCoroutine2 coroutine = new UpdatePasswordCoroutine2(UpdatePasswordCoroutine2.this.viewModel, UpdatePasswordCoroutine2.this.passwordEntity, completion);
        coroutine.scope = (CoroutineScope)value;
        return (Continuation<Unit>) (Continuation) coroutine;
    }

    public final SettingsViewModel viewModel;

    public final SettingsPassword passwordEntity;



    public UpdatePasswordCoroutine2(SettingsViewModel viewModel, SettingsPassword passwordEntity,
            Continuation completion)
    {
        super(2, completion);
        this.viewModel = viewModel;
        this.passwordEntity = passwordEntity;
    }
}
