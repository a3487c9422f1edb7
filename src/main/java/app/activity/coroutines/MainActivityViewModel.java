/*
 * Owns the database handle, a main-thread coroutine scope tied to one job, and a LiveData of the
 * settings password. getEditMode and updateEditMode switch to the IO dispatcher with withContext
 * and run a suspend-lambda body that calls the blocking DAO method there, so main-thread callers
 * do not block on the database. onCleared cancels the job when the view model is discarded.
 */
package app.activity.coroutines;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import app.data.AppDatabase;
import app.data.AppDaoImpl;
import app.data.EditMode;
import app.data.SettingsPassword;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;

// Runs the database work of the main activity on coroutines.
public final class MainActivityViewModel extends AndroidViewModel {
    /**
     * Declared as AppDatabase, but every use casts it to AppDaoImpl.
     */
    public final AppDatabase database;

    /**
     * Parent of every coroutine launched in scope; cancelled in onCleared.
     */
    public Job job;

    /**
     * Used by ViewModelStarter to launch work that should stop when the view model is cleared.
     */
    public final CoroutineScope scope;

    /**
     * Emits the first password row, or null when the table is empty, and emits again whenever
     * settings_password_table changes while it is observed.
     */
    public final LiveData<SettingsPassword> passwordLive;

    public MainActivityViewModel(AppDatabase database, Application application) {
        super(application);
        Intrinsics.checkParameterIsNotNull(database, "database");
        Intrinsics.checkParameterIsNotNull(application, "application");
        this.database = database;

        // The job must exist before the scope is built from it, and onCleared() later acts on this same
        // job.
        this.job = JobKt.Job(null);
        this.scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain().plus(this.job));
        // Read once here; the cast means any AppDatabase other than AppDaoImpl fails with
        // ClassCastException.
        this.passwordLive = ((AppDaoImpl) database).getPassword();
    }

    /**
     * Passing null as the lambda's own completion works because withContext builds the running
     * copy through create with its own continuation. The result is the EditMode, null, or
     * COROUTINE_SUSPENDED.
     */
    public final Object getEditMode(Continuation<? super EditMode> continuation) {
        return BuildersKt.withContext(Dispatchers.getIO(), new EditModeFetcher(this, null), continuation);
    }

    /**
     * Inner class, so each instance reaches the database through its enclosing view model rather
     * than through a field of its own.
     */
    @DebugMetadata(c = "com.obbelix.linkscreenapp.activity.MainActivityViewModel$updateEditMode$2", f = "MainActivityViewModel.kt", l = {}, m = "invokeSuspend")
    private final class EditModeUpdateCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

        public CoroutineScope scope;
        private final EditMode editMode;

        // Runs the update directly without copying; the scope argument is ignored.
        @Override
        public final Object invoke(CoroutineScope value, Continuation<? super Unit> completion) {
            Intrinsics.checkParameterIsNotNull(completion, "completion");
            MainActivityViewModel viewModel = MainActivityViewModel.this;
            EditMode mode = editMode;
            completion.getContext();
            Unit unit = Unit.INSTANCE;
            ResultKt.throwOnFailure(unit);
            ((AppDaoImpl) viewModel.database).updateEditMode(mode);
            return unit;
        }

        @Override
        public final Object invokeSuspend(Object value) {
            ResultKt.throwOnFailure(value);
            AppDatabase dao = MainActivityViewModel.this.database;
            ((AppDaoImpl) dao).updateEditMode(editMode);
            return Unit.INSTANCE;
        }

        EditModeUpdateCoroutine(EditMode editMode, Continuation continuation) {
            super(2, continuation);
            this.editMode = editMode;
        }

        @Override
        public final Continuation<Unit> create(Object value, Continuation<?> completion) {
            Intrinsics.checkParameterIsNotNull(completion, "completion");
            // The copy keeps the same enclosing view model and entity.
            EditModeUpdateCoroutine coroutine = new EditModeUpdateCoroutine(editMode, completion);
            coroutine.scope = (CoroutineScope) value;
            return (Continuation<Unit>) (Continuation) coroutine;
        }
    }

    /**
     * A COROUTINE_SUSPENDED result is passed back unchanged so the caller suspends; any other
     * result becomes Unit.INSTANCE.
     */
    public final Object updateEditMode(EditMode editMode, Continuation<? super Unit> continuation) {
        Object result = BuildersKt.withContext(Dispatchers.getIO(), new EditModeUpdateCoroutine(editMode, null), continuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    /**
     * Coroutines launched in scope, and their children, are cancelled. Work started through
     * getEditMode or updateEditMode from another scope follows the caller's job instead.
     */
    @Override
    public void onCleared() {
        this.job.cancel(null);
    }
}
