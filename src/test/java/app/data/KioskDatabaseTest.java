/*
 * Drives the Room DAO and watches PanelsViewModel's LiveData. Every write runs on one worker
 * thread, then the test polls the main looper until the observed value reflects it. Some writes
 * use the DAO's public methods; others go straight through AppDaoImpl's adapters and prepared
 * statement inside runInTransaction. KioskDatabase.instance is nulled before each test and closed
 * after, so getDatabase builds a new database. The asserted ids 1 and 2 rely on that fresh start.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.panels.PanelsViewModel;

import com.obbelix.linkscreenapp.database.KioskDatabase;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KioskDatabaseTest {
    /**
     * A single thread means writes run in submission order, and each onIo call returns only after
     * its work has finished.
     */
    private final ExecutorService io = Executors.newSingleThreadExecutor();

    @Before
    public void freshDatabase() {
        // Forces getDatabase to build a new instance instead of reusing one left by an earlier
        // test class.
        KioskDatabase.instance = null;
    }

    @After
    public void closeDatabase() {
        io.shutdown();
        if (KioskDatabase.instance != null) {
            KioskDatabase.instance.close();
            KioskDatabase.instance = null;
        }
    }

    /** Room refuses the main thread; the app writes on Dispatchers.IO, the test on one worker.
     *  Writes the app makes through the adapters run in a transaction, as its coroutines do. */
    private <T> T onIo(Callable<T> work) throws Exception {
        // get blocks, and it rethrows a worker failure wrapped in ExecutionException, so a failed
        // write fails the test.
        return io.submit(work).get();
    }

    private void onIo(Runnable work) throws Exception {
        io.submit(work).get();
    }

    /** Lets Room's tracker and the LiveData refresh run until the observed value passes. */
    private static void await(String what, Callable<Boolean> condition) throws Exception {
        // 750 tries with a 20 ms sleep each give roughly 15 seconds. The sleep leaves time for
        // background refresh work to post its result to the main looper.
        for (int i = 0; i < 750; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("LiveData never showed: " + what);
    }

    private static <T> LiveData<T> observed(LiveData<T> data) {
        // LiveData only delivers while it has an active observer, so this empty observer keeps the
        // value updating.
        data.observeForever(value -> { });
        return data;
    }

    @Test
    public void panelsPasswordAndEditModeAreStoredAndObserved() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppDatabase dao = KioskDatabase.getDatabase(app).panelDao();
        AppDaoImpl impl = (AppDaoImpl) dao;
        PanelsViewModel viewModel = new PanelsViewModel(dao, app);
        LiveData<List<WebviewPanel>> panels = observed(viewModel.panelList);
        LiveData<WebviewPanel> defaultPanel = observed(viewModel.defaultPanel);
        LiveData<SettingsPassword> password = observed(viewModel.password);
        LiveData<EditMode> editMode = observed(viewModel.editMode);

        // Panels: insert two (the first default), update, reset defaults, delete.
        WebviewPanel first = new WebviewPanel(0, "Hall", "https://hall", "u", "p", true, "Basic Auth", true, false, true, false);
        WebviewPanel second = new WebviewPanel(0, "Roof", "http://roof", null, null, false, "Manual Login", false, true, false, true);
        // Both inserts share one transaction; they were inserted with id 0 and come back as 1 and
        // 2.
        onIo(() -> impl.roomDatabase.runInTransaction(() -> {
            impl.insertionAdapterOfWebviewPanel.insert(first);
            impl.insertionAdapterOfWebviewPanel.insert(second);
        }));
        await("two panels", () -> panels.getValue() != null && panels.getValue().size() == 2);
        // Index 0 is Hall, so the list comes back in insertion order here.
        WebviewPanel storedFirst = panels.getValue().get(0);
        assertEquals(new WebviewPanel(1, "Hall", "https://hall", "u", "p", true, "Basic Auth", true, false, true, false), storedFirst);
        assertEquals(new WebviewPanel(2, "Roof", "http://roof", null, null, false, "Manual Login", false, true, false, true), panels.getValue().get(1));
        // defaultPanel follows the row whose default flag is set, which is only Hall so far.
        await("first panel as default", () -> storedFirst.equals(defaultPanel.getValue()));

        // resetDefaultViews clears the flag on every row, so defaultPanel becomes null instead of
        // moving to another panel.
        onIo(dao::resetDefaultViews);
        await("no default panel", () -> defaultPanel.getValue() == null);
        await("panel list without default", () -> !panels.getValue().get(0).defaultView);

        // Reusing id 2 makes the update replace Roof in place. Its flag set to true makes it the
        // default even though Hall is still stored.
        WebviewPanel updated = new WebviewPanel(2, "Roof 2", "http://roof2", null, null, true, "Niagara 4", true, true, true, true);
        onIo(() -> impl.roomDatabase.runInTransaction(() -> { impl.panelUpdateAdapter.handle(updated); }));
        await("updated panel as default", () -> updated.equals(defaultPanel.getValue()));

        // Deleting id 1 leaves only the updated row, which shows that deletion matches by id.
        onIo(() -> dao.deletePanel(1));
        await("first panel deleted", () -> panels.getValue().size() == 1);
        assertEquals(updated, panels.getValue().get(0));

        // Password: insert, change, clear.
        onIo(() -> dao.insertPassword(new SettingsPassword(0, "1234")));
        await("password 1234", () -> password.getValue() != null && "1234".equals(password.getValue().password));
        // The generated id is read back so the following update targets the same row.
        long passwordId = password.getValue().passwordId;
        onIo(() -> impl.roomDatabase.runInTransaction(() -> { impl.passwordUpdateAdapter.handle(new SettingsPassword(passwordId, "abcd")); }));
        await("password abcd", () -> new SettingsPassword(passwordId, "abcd").equals(password.getValue()));
        onIo(() -> impl.roomDatabase.runInTransaction(() -> {
            // acquire and release are paired so the shared statement is handed back for reuse.
            // Once it has run, getPassword yields null, meaning no password row remains.
            SupportSQLiteStatement statement = impl.__preparedStmtOfClearPassword.acquire();
            statement.executeUpdateDelete();
            impl.__preparedStmtOfClearPassword.release(statement);
        }));
        await("password cleared", () -> password.getValue() == null);

        // Edit mode: insert off, read back, update on.
        onIo(() -> dao.insertEditMode(new EditMode(0, false)));
        // getEditMode is a plain blocking query, so it also has to run on the worker.
        EditMode stored = onIo(dao::getEditMode);
        // The row was inserted with id 0 and reads back with id 1.
        assertEquals(new EditMode(1, false), stored);
        await("edit mode off", () -> stored.equals(editMode.getValue()));
        onIo(() -> dao.updateEditMode(new EditMode(stored.editModeId, true)));
        // The blocking read sees the update at once, while the LiveData below only catches up
        // after the main looper runs.
        assertTrue(onIo(dao::getEditMode).value);
        await("edit mode on", () -> Boolean.TRUE.equals(editMode.getValue().value));
    }
}
