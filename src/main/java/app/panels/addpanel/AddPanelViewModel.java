/*
 * Holds the database and a main-thread coroutine scope for the add panel screen; the coroutine
 * blocks in this package reach the database through this view model, and onCleared cancels the job
 * behind the scope.
 */
package app.panels.addpanel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import app.data.AppDatabase;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

/**
 * Take care of setup job, scope, database and application context.
 */
public final class AddPanelViewModel extends AndroidViewModel {
    public Job job = JobKt.Job(null);
    public final CoroutineScope scope;
    public final AppDatabase database;


    public AddPanelViewModel(AppDatabase database, Application application)   {
        super(application);
        this.database = database;
        // Built after job is set, so the scope's context includes job and cancelling it reaches
        // every coroutine started in scope.
        this.scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain().plus(this.job));
    }

    /**
     * Cancel the job of all coroutines
     */
    @Override
    public void onCleared() {
        this.job.cancel((CancellationException) null);
    }



}
