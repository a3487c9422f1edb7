package app.editpanel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import app.data.AppDatabase;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

/**
 * Holds the database that the coroutine classes in this package read, plus a scope for launching
 * work.
 */
public final class EditPanelViewModel extends AndroidViewModel {
    public final AppDatabase database;
    public Job job;
    public final CoroutineScope uiScope;

    public EditPanelViewModel(AppDatabase database, Application application) {
        super(application);
        Intrinsics.checkParameterIsNotNull(database, "database");
        Intrinsics.checkParameterIsNotNull(application, "application");
        this.database = database;
        // Job owning every coroutine launched from this view model's main-thread scope
        Job createdJob = this.job = JobKt.Job(null);
        // The scope's context combines the main dispatcher with createdJob, which is the same
        // object onCleared passes on.
        this.uiScope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain().plus(createdJob));
    }

    /**
     * Called by the framework once, when the owner of this view model is finished.
     */
    @Override
    public void onCleared() {
        // Cancel the job so pending coroutines stop with the view model
        this.job.cancel(null);
    }
}
