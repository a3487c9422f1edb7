/*
 * Exposes the panel screen's data as Room-backed LiveData and writes the edit mode off the main
 * thread. The constructor builds four observable sources up front: the settings password, the
 * default panel, the edit mode row and the full panel list, each re-queried by Room when its table
 * changes. updateEditMode hands the write to UpdateEditModeCoroutine on the IO dispatcher, and
 * onCleared cancels the job that backs scope.
 */
package app.panels;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.room.RoomSQLiteQuery;

import app.data.AppDaoImpl;
import app.data.AppDatabase;
import app.data.EditMode;
import app.data.EditModeQueryCallable;
import app.data.PanelListCallable;
import app.data.SettingsPassword;
import app.data.WebviewPanel;
import app.data.WebviewPanelQuery;

import java.util.List;
import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

/**
 * Main Logic to hold the panels list.
 */
public final class PanelsViewModel extends AndroidViewModel {

    public Job job = JobKt.Job(null);
    /**
     * scope runs on the main dispatcher under job, so cancelling job in onCleared stops every
     * coroutine started in scope.
     */
    public final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain().plus(job));
    public final LiveData<SettingsPassword> password;
    public final AppDatabase database;
    public final LiveData<WebviewPanel> defaultPanel;
    public final LiveData<EditMode> editMode;
    public final LiveData<List<WebviewPanel>> panelList;


    /**
     * Initialize viewModel getting the password, the default panel, the edit mode and the panel list
     */
    public PanelsViewModel(AppDatabase database, Application application) {
        super(application);

        this.database = database;


        this.password = database.getPassword();

        // The same database object is used through its AppDaoImpl type to reach roomDatabase and
        // its invalidation tracker.
        AppDaoImpl appDao = (AppDaoImpl) database;
        // The query has no bind arguments, hence the count of 0, and LIMIT 1 means defaultPanel
        // carries at most one panel.
        RoomSQLiteQuery webviewQuery = RoomSQLiteQuery.acquire("SELECT * from panel_table WHERE default_view = 1 LIMIT 1", 0);
        // createLiveData re-runs the query whenever panel_table is invalidated; false means the
        // query is not wrapped in a transaction.
        defaultPanel = appDao.roomDatabase.getInvalidationTracker().createLiveData(new String[]{"panel_table"}, false, new WebviewPanelQuery(appDao, webviewQuery));


        RoomSQLiteQuery editModeQuery = RoomSQLiteQuery.acquire("SELECT * from edit_mode_table LIMIT 1", 0);
        editMode = appDao.roomDatabase.getInvalidationTracker().createLiveData(new String[]{"edit_mode_table"}, false, new EditModeQueryCallable(appDao,editModeQuery));


        RoomSQLiteQuery panelListQuery = RoomSQLiteQuery.acquire("SELECT * from panel_table ORDER BY panelId ASC", 0);

        // Shares panel_table with defaultPanel, so one write to that table refreshes both sources.
        panelList = appDao.roomDatabase.getInvalidationTracker().createLiveData(new String[]{"panel_table"}, false, new PanelListCallable(appDao, panelListQuery));

    }

    public final Object updateEditMode(final EditMode editMode, Continuation<? super Unit> completion) {

        Object result = BuildersKt.withContext(Dispatchers.getIO(), new UpdateEditModeCoroutine(this, editMode, null), completion);
        // withContext returns the COROUTINE_SUSPENDED marker while the write is still pending, and
        // that marker must be passed through so the caller suspends; otherwise the write has
        // finished and Unit is the result.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ?result : Unit.INSTANCE;
    }


    //clear up jobs
    @Override
    public void onCleared() {
        this.job.cancel((CancellationException) null);
    }
}
