/*
 * Room data access for three tables: panel_table, settings_password_table and edit_mode_table.
 * Inserts and updates go through entity adapters that bind an entity's fields into a fixed SQL
 * statement. Deletes and the default-view reset use shared statements that are acquired, bound,
 * run and released. Every write runs inside a transaction begun and ended on the calling thread,
 * and blocking reads return at once, whereas getPassword returns a LiveData whose query reruns
 * whenever its table is invalidated. The two callables in this package read roomDatabase directly
 * to run their own queries.
 */
package app.data;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import java.util.concurrent.Callable;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

// Database access for panels, the settings password and the edit mode.
public final class AppDaoImpl implements AppDatabase {
    /**
     * Shared by every adapter and statement built in the constructor, and read by
     * EditModeQueryCallable and PanelListCallable.
     */
    public final RoomDatabase roomDatabase;
    /**
     * Insertion adapters: each binds one entity's fields into its INSERT, in the column order of
     * its createQuery.
     */
    public final EntityInsertionAdapter<EditMode> __insertionAdapterOfEditMode;
    public final EntityInsertionAdapter<SettingsPassword> __insertionAdapterOfSettingsPassword;
    public final EntityInsertionAdapter<WebviewPanel> insertionAdapterOfWebviewPanel;
    /**
     * Update adapters: each binds every column and then binds the id a second time for the WHERE
     * clause.
     */
    public final EntityDeletionOrUpdateAdapter<EditMode> __updateAdapterOfEditMode;
    public final EntityDeletionOrUpdateAdapter<SettingsPassword> passwordUpdateAdapter;
    public final EntityDeletionOrUpdateAdapter<WebviewPanel> panelUpdateAdapter;
    /**
     * Shared statements are handed out by acquire and must be handed back by release after each
     * use.
     */
    public final SharedSQLiteStatement __preparedStmtOfClearPassword;
    public final SharedSQLiteStatement __preparedStmtOfDeletePanel;
    public final SharedSQLiteStatement __preparedStmtOfResetDefaultViews;

    /**
     * Sets default_view to 0 on every panel that has it at 1, in one transaction; with no such
     * panel the update changes nothing.
     */
    public void resetDefaultViews() {
        // Room check that this blocking call is not made from inside a suspending transaction; it
        // throws otherwise.
        roomDatabase.assertNotSuspendingTransaction();
        // Acquired before beginTransaction, so the statement is held for the whole transaction.
        SupportSQLiteStatement statement = this.__preparedStmtOfResetDefaultViews.acquire();
        roomDatabase.beginTransaction();
        // On failure, endTransaction() runs before the statement is released and the error is
        // rethrown; on success, endTransaction() runs before the release.
        try {
            statement.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
        } catch (Throwable error) {
            roomDatabase.endTransaction();
            // Released only after the transaction ends, mirroring the success path.
            this.__preparedStmtOfResetDefaultViews.release(statement);
            throw error;
        }
        roomDatabase.endTransaction();
        this.__preparedStmtOfResetDefaultViews.release(statement);
    }

    /**
     * Deletes the panel whose panelId equals the argument. An id that matches no row, such as -1,
     * deletes nothing and does not throw.
     */
    public void deletePanel(long panelId) {
        roomDatabase.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = __preparedStmtOfDeletePanel.acquire();
        // Index 1 is the only placeholder in the DELETE statement.
        statement.bindLong(1, panelId);
        roomDatabase.beginTransaction();
        try {
            statement.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
        } finally {
            // Both outcomes share this finally block, so endTransaction() and the release run even when
            // the delete throws.
            roomDatabase.endTransaction();
            __preparedStmtOfDeletePanel.release(statement);
        }
    }

    /**
     * Returns LiveData rather than a value. The query runs on Room's background executor when
     * observed and again after each write to settings_password_table, emitting the first row, or
     * null when the table is empty.
     */
    public LiveData<SettingsPassword> getPassword() {
        // No bound arguments; the query is reused on every rerun and released only when the
        // callable is finalized.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from settings_password_table LIMIT 1", 0);
        // The false flag runs the callable without wrapping it in a transaction.
        return this.roomDatabase.getInvalidationTracker().createLiveData(new String[]{"settings_password_table"}, false, new Callable() {
            @Override
            public Object call() {
                SettingsPassword password = null;
                Cursor cursor = DBUtil.query(roomDatabase, query, false, null);
                try {
                    // Both lookups throw if the result lacks either column.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "passwordId");
                    int passwordIndex = CursorUtil.getColumnIndexOrThrow(cursor, "settings_password");
                    // LIMIT 1 yields at most one row; with none, the callable returns null.
                    if (cursor.moveToFirst()) {
                        long passwordId = cursor.getLong(idIndex);
                        String storedPassword = cursor.getString(passwordIndex);
                        password = new SettingsPassword(passwordId, storedPassword);
                    }
                } finally {
                    // Only the cursor is closed; the query must survive for the next invalidation.
                    cursor.close();
                }
                return password;
            }

            @Override
            public void finalize() {
                query.release();
            }
        });
    }

    /**
     * Builds every adapter and shared statement against the one database; the SQL in each
     * createQuery is fixed here.
     */
    public AppDaoImpl(RoomDatabase db) {
        roomDatabase = db;
        __insertionAdapterOfEditMode = new EntityInsertionAdapter(db) {
            @Override
            public void bind(SupportSQLiteStatement statement, Object entity) {
                EditMode editMode = (EditMode) entity;
                long editModeId = editMode.editModeId;
                // Bind indexes are 1-based and follow the column list in createQuery(): id at 1, edit_mode
                // at 2.
                statement.bindLong(1, editModeId);
                // The nullable Boolean becomes 1 for true, 0 for false and SQL NULL when absent.
                // So EditMode(0, FALSE) binds 0 and 0, and nullif then stores the id as NULL.
                Boolean value = editMode.value;
                Integer storedValue;
                if (value == null) {
                    storedValue = null;
                } else {
                    storedValue = value.booleanValue() ? 1 : 0;
                }
                if (storedValue == null) {
                    statement.bindNull(2);
                } else {
                    long bound = storedValue.intValue();
                    statement.bindLong(2, bound);
                }
            }

            @Override
            public String createQuery() {
                // nullif turns a bound id of 0 into NULL and leaves any other id as given. OR
                // ABORT makes a constraint conflict fail this statement with an exception.
                return "INSERT OR ABORT INTO `edit_mode_table` (`editModeId`,`edit_mode`) VALUES (nullif(?, 0),?)";
            }
        };
        __insertionAdapterOfSettingsPassword = new EntityInsertionAdapter(db) {
            @Override
            public void bind(SupportSQLiteStatement statement, Object entity) {
                SettingsPassword password = (SettingsPassword) entity;
                long passwordId = password.passwordId;
                // Same layout as the edit-mode insert: the id at 1, then the password string or
                // NULL at 2.
                statement.bindLong(1, passwordId);
                String value = password.password;
                if (value == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value);
                }
            }

            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `settings_password_table` (`passwordId`,`settings_password`) VALUES (nullif(?, 0),?)";
            }
        };
        // Binds eleven columns. The five strings become NULL when null, and the five booleans,
        // being primitive, are always 1 or 0.
        insertionAdapterOfWebviewPanel = new EntityInsertionAdapter(db) {
            @Override
            public void bind(SupportSQLiteStatement statement, Object entity) {
                WebviewPanel panel = (WebviewPanel) entity;
                long panelId = panel.panelId;
                statement.bindLong(1, panelId);
                String name = panel.name;
                if (name == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, name);
                }
                String url = panel.url;
                if (url == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, url);
                }
                String username = panel.username;
                if (username == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, username);
                }
                String password = panel.password;
                if (password == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, password);
                }
                long defaultView = (long) (panel.defaultView ? 1 : 0);
                statement.bindLong(6, defaultView);
                String connectionType = panel.connectionType;
                if (connectionType == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, connectionType);
                }
                long useKeypad = (long) (panel.useKeypad ? 1 : 0);
                statement.bindLong(8, useKeypad);
                long viewInDesktopMode = (long) (panel.viewInDesktopMode ? 1 : 0);
                statement.bindLong(9, viewInDesktopMode);
                long forceResponsive = (long) (panel.forceResponsive ? 1 : 0);
                statement.bindLong(10, forceResponsive);
                long enableZoom = (long) (panel.enableZoom ? 1 : 0);
                statement.bindLong(11, enableZoom);
            }

            @Override
            public String createQuery() {
                // The column view_in_dekstop_mode is spelled this way in every statement and in
                // PanelListCallable; the names must match the table exactly.
                return "INSERT OR ABORT INTO `panel_table` (`panelId`,`panel_name`,`panel_url`,`panel_username`,`panel_password`,`default_view`,`panel_connection_type`,`use_keypad`,`view_in_dekstop_mode`,`force_responsive`,`enable_zoom`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // Three placeholders: the id and value in SET, then the id again in WHERE. EditMode(1,
        // FALSE) binds 1, 0, 1 and updates only the row with id 1.
        __updateAdapterOfEditMode = new EntityDeletionOrUpdateAdapter(db) {
            @Override
            public void bind(SupportSQLiteStatement statement, Object entity) {
                EditMode editMode = (EditMode) entity;
                long editModeId = editMode.editModeId;
                statement.bindLong(1, editModeId);
                Boolean value = editMode.value;
                Integer storedValue;
                if (value == null) {
                    storedValue = null;
                } else {
                    storedValue = value.booleanValue() ? 1 : 0;
                }
                if (storedValue == null) {
                    statement.bindNull(2);
                } else {
                    long bound = storedValue.intValue();
                    statement.bindLong(2, bound);
                }
                long whereId = editMode.editModeId;
                statement.bindLong(3, whereId);
            }

            @Override
            public String createQuery() {
                // There is no nullif here, so an id of 0 is matched literally. When no row has the
                // id, handle changes nothing and raises no error.
                return "UPDATE OR ABORT `edit_mode_table` SET `editModeId` = ?,`edit_mode` = ? WHERE `editModeId` = ?";
            }
        };
        // Same scheme as the edit-mode update: the id, the password or NULL, then the id for
        // WHERE.
        passwordUpdateAdapter = new EntityDeletionOrUpdateAdapter(db) {
            @Override
            public void bind(SupportSQLiteStatement statement, Object entity) {
                SettingsPassword password = (SettingsPassword) entity;
                long passwordId = password.passwordId;
                statement.bindLong(1, passwordId);
                String value = password.password;
                if (value == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value);
                }
                long whereId = password.passwordId;
                statement.bindLong(3, whereId);
            }

            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `settings_password_table` SET `passwordId` = ?,`settings_password` = ? WHERE `passwordId` = ?";
            }
        };
        // Twelve placeholders: the eleven columns in insert order, then panelId for the WHERE
        // clause at 12.
        panelUpdateAdapter = new EntityDeletionOrUpdateAdapter(db) {
            @Override
            public void bind(SupportSQLiteStatement statement, Object entity) {
                WebviewPanel panel = (WebviewPanel) entity;
                long panelId = panel.panelId;
                statement.bindLong(1, panelId);
                String name = panel.name;
                if (name == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, name);
                }
                String url = panel.url;
                if (url == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, url);
                }
                String username = panel.username;
                if (username == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, username);
                }
                String password = panel.password;
                if (password == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, password);
                }
                long defaultView = (long) (panel.defaultView ? 1 : 0);
                statement.bindLong(6, defaultView);
                String connectionType = panel.connectionType;
                if (connectionType == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, connectionType);
                }
                long useKeypad = (long) (panel.useKeypad ? 1 : 0);
                statement.bindLong(8, useKeypad);
                long viewInDesktopMode = (long) (panel.viewInDesktopMode ? 1 : 0);
                statement.bindLong(9, viewInDesktopMode);
                long forceResponsive = (long) (panel.forceResponsive ? 1 : 0);
                statement.bindLong(10, forceResponsive);
                long enableZoom = (long) (panel.enableZoom ? 1 : 0);
                statement.bindLong(11, enableZoom);
                long whereId = panel.panelId;
                statement.bindLong(12, whereId);
            }

            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `panel_table` SET `panelId` = ?,`panel_name` = ?,`panel_url` = ?,`panel_username` = ?,`panel_password` = ?,`default_view` = ?,`panel_connection_type` = ?,`use_keypad` = ?,`view_in_dekstop_mode` = ?,`force_responsive` = ?,`enable_zoom` = ? WHERE `panelId` = ?";
            }
        };
        // Deletes every row of the password table.
        __preparedStmtOfClearPassword = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return "DELETE from settings_password_table";
            }
        };
        // panelId is bound on each call by deletePanel.
        __preparedStmtOfDeletePanel = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return "DELETE from panel_table WHERE panelId = ?";
            }
        };
        // Takes no arguments, so the acquired statement is run as is.
        __preparedStmtOfResetDefaultViews = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return "UPDATE panel_table SET default_view = 0 WHERE default_view = 1";
            }
        };
    }

    /**
     * Blocking one-shot read of the first edit-mode row that returns null when the table is empty.
     * Unlike getPassword, it releases the query as soon as the cursor is closed.
     */
    public EditMode getEditMode() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from edit_mode_table LIMIT 1", 0);
        roomDatabase.assertNotSuspendingTransaction();
        EditMode editMode = null;
        Cursor cursor = DBUtil.query(roomDatabase, query, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "editModeId");
            int modeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "edit_mode");
            if (cursor.moveToFirst()) {
                long editModeId = cursor.getLong(idIndex);
                Integer storedMode;
                // isNull is checked first so a NULL column stays a null Boolean instead of going
                // through getInt.
                if (cursor.isNull(modeIndex)) {
                    storedMode = null;
                } else {
                    storedMode = cursor.getInt(modeIndex);
                }
                // Any non-zero stored integer reads as true: 1 or 2 give true, and 0 gives false.
                Boolean value = storedMode != null ? Boolean.valueOf(storedMode.intValue() != 0) : null;
                editMode = new EditMode(editModeId, value);
            }
        } finally {
            // The query is released right after the cursor closes, since this read never reruns
            // it.
            cursor.close();
            query.release();
        }
        return editMode;
    }

    /**
     * Writes the entity through the insertion adapter in its own transaction.
     */
    public void insertEditMode(EditMode editMode) {
        // setTransactionSuccessful() runs only if the adapter call returns without throwing;
        // endTransaction() runs either way.
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        try {
            // A conflict raised by OR ABORT leaves the transaction unmarked, so endTransaction
            // rolls it back and the exception reaches the caller.
            __insertionAdapterOfEditMode.insert(editMode);
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
    }

    public void insertPassword(SettingsPassword password) {
        // Same order as insertEditMode, with endTransaction() always last.
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        try {
            __insertionAdapterOfSettingsPassword.insert(password);
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
    }

    /**
     * Rewrites the row whose id equals the entity's id; a missing row leaves the table unchanged.
     */
    public void updateEditMode(EditMode editMode) {
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        try {
            // handle binds and runs the UPDATE; its row count is discarded.
            __updateAdapterOfEditMode.handle(editMode);
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
