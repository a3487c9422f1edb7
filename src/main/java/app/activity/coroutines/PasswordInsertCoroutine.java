/*
 * Suspend-lambda body that inserts one SettingsPassword row through the view model's database.
 * create builds a copy bound to a CoroutineScope and a completion, and invokeSuspend then performs
 * the blocking insert on whatever dispatcher the caller chose. invoke does the same insert
 * directly on this instance.
 */
package app.activity.coroutines;

import app.data.AppDatabase;
import app.data.AppDaoImpl;
import app.data.SettingsPassword;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;

// Inserts the given settings password.
@DebugMetadata(c = "com.obbelix.linkscreenapp.activity.MainActivityViewModel$insertPassword$2", f = "MainActivityViewModel.kt", l = {}, m = "invokeSuspend")
public final class PasswordInsertCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    // Filled only by create; never read by the body.
    public CoroutineScope scope;
    // Its database field must be an AppDaoImpl, or the cast in the body throws ClassCastException.
    public final MainActivityViewModel viewModel;
    // Captured at construction; each copy made by create holds the same object.
    public final SettingsPassword passwordEntity;

    @Override
    public final Object invoke(CoroutineScope value, Continuation<? super Unit> completion) {
        Intrinsics.checkParameterIsNotNull(completion, "completion");
        MainActivityViewModel model = this.viewModel;
        SettingsPassword password = this.passwordEntity;
        completion.getContext();
        Unit unit = Unit.INSTANCE;
        ResultKt.throwOnFailure(unit);
        ((AppDaoImpl) model.database).insertPassword(password);
        return unit;
    }

    // Rethrows a failed resume value before touching the database. Because the statement uses OR
    // ABORT, a constraint conflict in the insert surfaces as an exception from the DAO.
    @Override
    public final Object invokeSuspend(Object value) {
        ResultKt.throwOnFailure(value);
        AppDatabase dao = viewModel.database;
        SettingsPassword password = this.passwordEntity;
        ((AppDaoImpl) dao).insertPassword(password);
        return Unit.INSTANCE;
    }

    public PasswordInsertCoroutine(MainActivityViewModel viewModel, SettingsPassword passwordEntity, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.passwordEntity = passwordEntity;
    }

    // The cast of value throws unless it is a CoroutineScope.
    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        Intrinsics.checkParameterIsNotNull(completion, "completion");
        PasswordInsertCoroutine coroutine = new PasswordInsertCoroutine(viewModel, passwordEntity, completion);
        coroutine.scope = (CoroutineScope) value;
        return (Continuation<Unit>) (Continuation) coroutine;
    }
}
