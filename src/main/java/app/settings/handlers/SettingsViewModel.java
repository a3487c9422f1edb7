/*
 * View model that owns the settings screen's database work and the coroutine scope it runs in. The
 * constructor binds a Job to the main dispatcher to form viewModelScope, on which the click
 * handlers launch their insert, update and delete bodies, and onCleared cancels that job so those
 * launches stop with the view model. The two suspend methods instead switch to the IO dispatcher
 * with withContext and run the inner EditModeQuery or EditModeUpdate there, reading or writing the
 * edit mode through the shared database.
 */
package app.settings.handlers;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import app.data.AppDatabase;
import app.data.EditMode;
import app.data.SettingsPassword;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.internal.MainDispatcherLoader;

public final class SettingsViewModel extends AndroidViewModel
{
    /**
     * Parent job of every coroutine launched on viewModelScope; JobKt.Job(null) gives it no parent
     * of its own.
     */
    public Job job;
    public final CoroutineScope viewModelScope;
    public final LiveData<SettingsPassword> password;
    public final AppDatabase database;

    public SettingsViewModel(AppDatabase database, final Application application)
    {
        super(application);
        Intrinsics.checkParameterIsNotNull(database, "database");
        Intrinsics.checkParameterIsNotNull(application, "application");
        this.database = database;
        this.job = JobKt.Job(null);
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        // Combining the main dispatcher with job means every launch on this scope starts on the
        // main thread and is a child of job.
        this.viewModelScope = CoroutineScopeKt.CoroutineScope(MainDispatcherLoader.dispatcher.plus(this.job));
        // password holds the SettingsPassword LiveData returned by getPassword, fetched once when
        // the view model is built.
        password = database.getPassword();
    }

    @DebugMetadata(c = "com.obbelix.linkscreenapp.fragment.settings.SettingsViewModel$getEditMode$2",
            f = "SettingsViewModel.kt", l = {},
            m = "invokeSuspend")
    public final class EditModeQuery extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super EditMode>, Object>
    {
        @Override
        public final Object invokeSuspend(Object result) {
            ResultKt.throwOnFailure(result);
            return database.getEditMode();
        }

        @Override
        public final Object invoke(CoroutineScope value, Continuation<? super EditMode> completion) {
            Intrinsics.checkParameterIsNotNull(completion, "completion");
            SettingsViewModel viewModel = SettingsViewModel.this;
            completion.getContext();
            Unit unit = Unit.INSTANCE;
            ResultKt.throwOnFailure(unit);
            return viewModel.database.getEditMode();
        }

        @Override
        public final Continuation<Unit> create(Object value, Continuation<?> completion) {
            Intrinsics.checkParameterIsNotNull(completion, "completion");
            EditModeQuery query = new EditModeQuery(completion);
            query.scope = (CoroutineScope)value;
            return (Continuation<Unit>) (Continuation) query;
        }

        public CoroutineScope scope;
        public EditModeQuery(Continuation continuation) {
            super(2, continuation);
        }
    }


    /**
     * Runs EditModeQuery on the IO dispatcher and returns either the EditMode it read or the
     * suspension marker when the caller must wait for it.
     */
    public final Object fetchEditMode(Continuation<? super EditMode> completion)
    {
        return BuildersKt.withContext(Dispatchers.getIO(), new EditModeQuery(null), completion);
    }

    @DebugMetadata(c = "com.obbelix.linkscreenapp.fragment.settings.SettingsViewModel$updateEditMode$2",
            f = "SettingsViewModel.kt", l = {},
            m = "invokeSuspend")
    public final class EditModeUpdate extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object>
    {
        @Override
        public final Object invokeSuspend(Object result) {
            ResultKt.throwOnFailure(result);
            database.updateEditMode(mode);
            return Unit.INSTANCE;
        }

        @Override
        public final Object invoke(CoroutineScope value, Continuation<? super Unit> completion) {
            Intrinsics.checkParameterIsNotNull(completion, "completion");
            SettingsViewModel viewModel = SettingsViewModel.this;
            EditMode editMode = mode;
            completion.getContext();
            Unit unit = Unit.INSTANCE;
            ResultKt.throwOnFailure(unit);
            viewModel.database.updateEditMode(editMode);
            return unit;
        }

        @Override
        public final Continuation<Unit> create(Object value, Continuation<?> completion) {
            Intrinsics.checkParameterIsNotNull(completion, "completion");
            EditModeUpdate update = new EditModeUpdate(mode, completion);
            update.scope = (CoroutineScope)value;
            return (Continuation<Unit>) (Continuation) update;
        }

        public CoroutineScope scope;
        private EditMode mode;
        public EditModeUpdate(EditMode mode, Continuation continuation) {
            super(2,continuation);
            this.mode=mode;
        }
    }


    /**
     * Hands the suspension marker back unchanged when withContext suspends, so the caller waits;
     * otherwise the update has already run and Unit is returned.
     */
    public final Object updateEditMode(EditMode mode, Continuation<? super Unit> completion)
    {
        Object holder = BuildersKt.withContext(Dispatchers.getIO(), new EditModeUpdate(mode,null), completion);
        return holder == CoroutineSingletons.COROUTINE_SUSPENDED ? holder : Unit.INSTANCE;
    }

    @Override
    public void onCleared()
    {
        // Cancelling the job stops every coroutine still running on viewModelScope; the IO work in
        // the two suspend methods belongs to its caller's job instead.
        this.job.cancel(null);
    }
}
