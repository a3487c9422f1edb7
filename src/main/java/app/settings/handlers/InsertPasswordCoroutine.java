/*
 * Saves a SettingsPassword through the database's insertPassword as a coroutine body for the
 * settings view model. Unlike the edit-mode insert, the entity is fixed at construction and no DAO
 * cast is needed, since insertPassword is called on AppDatabase itself. invokeSuspend, invoke and
 * the copy made by create all insert that same entity.
 */
package app.settings.handlers;

import app.data.AppDatabase;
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
        c = "com.obbelix.linkscreenapp.fragment.settings.SettingsViewModel$insertPassword$2",
        f = "SettingsViewModel.kt",
        l = {},
        m = "invokeSuspend"
)
public final class InsertPasswordCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object>
{
    public CoroutineScope scope;

    public Object invokeSuspend(Object result)
    {
        ResultKt.throwOnFailure(result);
        AppDatabase db = this.viewModel.database;
        SettingsPassword password = this.passwordEntity;
        db.insertPassword(password);
        return Unit.INSTANCE;
    }

    // Runs the insert at once with Unit as the prior result, skipping create; the scope value is
    // not read.
    public final Object invoke(CoroutineScope value, Continuation<? super Unit> completion)
    {
        Intrinsics.checkParameterIsNotNull(completion, "completion");
        SettingsViewModel viewModel = this.viewModel;
        SettingsPassword password = this.passwordEntity;
        completion.getContext();
        Unit unit = Unit.INSTANCE;
        ResultKt.throwOnFailure(unit);
        viewModel.database.insertPassword(password);
        return unit;
    }

    public final Continuation<Unit> create(Object value, Continuation<?> completion)
    {
        Intrinsics.checkParameterIsNotNull(completion, "completion");
        // The new instance gets the same entity reference, so any change made to that object
        // before the body runs is what gets stored.
        InsertPasswordCoroutine coroutine = new InsertPasswordCoroutine(this.viewModel,
                this.passwordEntity, completion);
        coroutine.scope = (CoroutineScope)value;
        return (Continuation<Unit>) (Continuation) coroutine;
    }

    public final SettingsViewModel viewModel;
    public final SettingsPassword passwordEntity;


    public InsertPasswordCoroutine(SettingsViewModel viewModel, SettingsPassword passwordEntity,
            Continuation completion)
    {
        super(2, completion);
        this.viewModel = viewModel;
        this.passwordEntity = passwordEntity;
    }
}
