package app.data;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import java.util.concurrent.Callable;

import l.t.j;
import l.t.m_2;

// Database access for panels, the settings password and the edit mode.
public final class AppDaoImpl implements AppDao {
    public final l.t.h __db;
    public final l.t.c<EditMode> __insertionAdapterOfEditMode;
    public final l.t.c<SettingsPassword> __insertionAdapterOfSettingsPassword;
    public final l.t.c<WebviewPanel> __insertionAdapterOfWebviewPanel;
    public final l.t.b<EditMode> __updateAdapterOfEditMode;
    public final l.t.b<SettingsPassword> __updateAdapterOfSettingsPassword;
    public final l.t.b<WebviewPanel> __updateAdapterOfWebviewPanel;
    public final m_2 __preparedStmtOfClearPassword;
    public final m_2 __preparedStmtOfDeletePanel;
    public final m_2 __preparedStmtOfResetDefaultViews;

    /**
     * Clears default_view on every panel where it is exactly 1; a stored 2 reads as true elsewhere
     * but is left set.
     */
    public void resetDefaultViews() {
        __db.b();
        l.v.a.f.f statement = this.__preparedStmtOfResetDefaultViews.a();
        __db.c();
        // On failure, f() runs before the statement goes to d() and the error is rethrown; on
        // success, f() runs before the flag check.
        try {
            statement.b();
            __db.j();
        } catch (Throwable error) {
            __db.f();
            this.__preparedStmtOfResetDefaultViews.d(statement);
            throw error;
        }
        __db.f();
        m_2 resetStatement = this.__preparedStmtOfResetDefaultViews;
        // The flag a is cleared only when this statement is the same object as the holder's field
        // c.
        if (statement == resetStatement.c) {
            resetStatement.a.set(false);
        }
    }

    public void deletePanel(long panelId) {
        __db.b();
        l.v.a.f.f statement = __preparedStmtOfDeletePanel.a();
        // The id is bound at index 1, the only placeholder; an id with no row deletes nothing and
        // raises no error.
        statement.e.bindLong(1, panelId);
        __db.c();
        try {
            statement.b();
            __db.j();
        } finally {
            // Here both outcomes share this finally block, so f() and the flag check run even when
            // the delete throws.
            __db.f();
            m_2 deleteStatement = __preparedStmtOfDeletePanel;
            if (statement == deleteStatement.c) {
                deleteStatement.a.set(false);
            }
        }
    }

    public LiveData<SettingsPassword> getPassword() {
        // Reads only the first row; the callable returns null when the table is empty.
        final j query = j.e("SELECT * from settings_password_table LIMIT 1", 0);
        return this.__db.e.b(new String[]{"settings_password_table"}, false, new Callable() {
            @Override
            public Object call() {
                l.t.h database = AppDaoImpl.this.__db;
                SettingsPassword password = null;
                Cursor cursor = l.t.p.b.a(database, query, false, null);
                try {
                    int idIndex = l.r.x.f.d(cursor, "passwordId");
                    int passwordIndex = l.r.x.f.d(cursor, "settings_password");
                    if (cursor.moveToFirst()) {
                        long passwordId = cursor.getLong(idIndex);
                        String storedPassword = cursor.getString(passwordIndex);
                        password = new SettingsPassword(passwordId, storedPassword);
                    }
                } finally {
                    cursor.close();
                }
                return password;
            }

            @Override
            public void finalize() {
                // The query is released only when the callable is collected, so it stays usable
                // for every later call().
                query.h();
            }
        });
    }

    public AppDaoImpl(l.t.h db) {
        __db = db;
        __insertionAdapterOfEditMode = new l.t.c(db) {
            @Override
            public void e(l.v.a.f.f statement, Object entity) {
                EditMode editMode = (EditMode) entity;
                long editModeId = editMode.editModeId;
                // Bind indexes are 1-based and follow the column list in c(): id at 1, edit_mode
                // at 2.
                statement.e.bindLong(1, editModeId);
                Boolean value = editMode.value;
                Integer storedValue;
                // TRUE is stored as 1, FALSE as 0 and null as a NULL column.
                if (value == null) {
                    storedValue = null;
                } else {
                    storedValue = value.booleanValue() ? 1 : 0;
                }
                if (storedValue == null) {
                    statement.e.bindNull(2);
                } else {
                    long bound = storedValue.intValue();
                    statement.e.bindLong(2, bound);
                }
            }

            @Override
            public String c() {
                // nullif turns an id of 0 into NULL, so a default EditMode (id 0) is not stored
                // under key 0; a conflicting row aborts the insert.
                return "INSERT OR ABORT INTO `edit_mode_table` (`editModeId`,`edit_mode`) VALUES (nullif(?, 0),?)";
            }
        };
        __insertionAdapterOfSettingsPassword = new l.t.c(db) {
            @Override
            public void e(l.v.a.f.f statement, Object entity) {
                SettingsPassword password = (SettingsPassword) entity;
                long passwordId = password.passwordId;
                statement.e.bindLong(1, passwordId);
                String value = password.password;
                if (value == null) {
                    statement.e.bindNull(2);
                } else {
                    statement.e.bindString(2, value);
                }
            }

            @Override
            public String c() {
                return "INSERT OR ABORT INTO `settings_password_table` (`passwordId`,`settings_password`) VALUES (nullif(?, 0),?)";
            }
        };
        __insertionAdapterOfWebviewPanel = new l.t.c(db) {
            @Override
            public void e(l.v.a.f.f statement, Object entity) {
                WebviewPanel panel = (WebviewPanel) entity;
                long panelId = panel.panelId;
                // The eleven bindings follow the column order of the insert statement; a
                // reordering there needs the same change here.
                statement.e.bindLong(1, panelId);
                String name = panel.name;
                if (name == null) {
                    statement.e.bindNull(2);
                } else {
                    statement.e.bindString(2, name);
                }
                String url = panel.url;
                if (url == null) {
                    statement.e.bindNull(3);
                } else {
                    statement.e.bindString(3, url);
                }
                String username = panel.username;
                if (username == null) {
                    statement.e.bindNull(4);
                } else {
                    statement.e.bindString(4, username);
                }
                String password = panel.password;
                if (password == null) {
                    statement.e.bindNull(5);
                } else {
                    statement.e.bindString(5, password);
                }
                // Booleans are stored as 1 or 0; the read side treats any nonzero value as true.
                long defaultView = (long) (panel.defaultView ? 1 : 0);
                statement.e.bindLong(6, defaultView);
                String connectionType = panel.connectionType;
                if (connectionType == null) {
                    statement.e.bindNull(7);
                } else {
                    statement.e.bindString(7, connectionType);
                }
                long useKeypad = (long) (panel.useKeypad ? 1 : 0);
                statement.e.bindLong(8, useKeypad);
                long viewInDesktopMode = (long) (panel.viewInDesktopMode ? 1 : 0);
                statement.e.bindLong(9, viewInDesktopMode);
                long forceResponsive = (long) (panel.forceResponsive ? 1 : 0);
                statement.e.bindLong(10, forceResponsive);
                long enableZoom = (long) (panel.enableZoom ? 1 : 0);
                statement.e.bindLong(11, enableZoom);
            }

            @Override
            public String c() {
                // The column name view_in_dekstop_mode is spelled the same in the reads and the
                // update; all of them must stay identical.
                return "INSERT OR ABORT INTO `panel_table` (`panelId`,`panel_name`,`panel_url`,`panel_username`,`panel_password`,`default_view`,`panel_connection_type`,`use_keypad`,`view_in_dekstop_mode`,`force_responsive`,`enable_zoom`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            }
        };
        __updateAdapterOfEditMode = new l.t.b(db) {
            @Override
            public void e(l.v.a.f.f statement, Object entity) {
                EditMode editMode = (EditMode) entity;
                long editModeId = editMode.editModeId;
                statement.e.bindLong(1, editModeId);
                Boolean value = editMode.value;
                Integer storedValue;
                if (value == null) {
                    storedValue = null;
                } else {
                    storedValue = value.booleanValue() ? 1 : 0;
                }
                if (storedValue == null) {
                    statement.e.bindNull(2);
                } else {
                    long bound = storedValue.intValue();
                    statement.e.bindLong(2, bound);
                }
                // Index 3 binds the id again for the WHERE clause, so the row keeps its id; no
                // matching row means no change.
                long whereId = editMode.editModeId;
                statement.e.bindLong(3, whereId);
            }

            @Override
            public String c() {
                return "UPDATE OR ABORT `edit_mode_table` SET `editModeId` = ?,`edit_mode` = ? WHERE `editModeId` = ?";
            }
        };
        __updateAdapterOfSettingsPassword = new l.t.b(db) {
            @Override
            public void e(l.v.a.f.f statement, Object entity) {
                SettingsPassword password = (SettingsPassword) entity;
                long passwordId = password.passwordId;
                statement.e.bindLong(1, passwordId);
                String value = password.password;
                if (value == null) {
                    statement.e.bindNull(2);
                } else {
                    statement.e.bindString(2, value);
                }
                long whereId = password.passwordId;
                // Index 3 is the WHERE id, equal to the id set at index 1.
                statement.e.bindLong(3, whereId);
            }

            @Override
            public String c() {
                return "UPDATE OR ABORT `settings_password_table` SET `passwordId` = ?,`settings_password` = ? WHERE `passwordId` = ?";
            }
        };
        __updateAdapterOfWebviewPanel = new l.t.b(db) {
            @Override
            public void e(l.v.a.f.f statement, Object entity) {
                WebviewPanel panel = (WebviewPanel) entity;
                long panelId = panel.panelId;
                statement.e.bindLong(1, panelId);
                String name = panel.name;
                if (name == null) {
                    statement.e.bindNull(2);
                } else {
                    statement.e.bindString(2, name);
                }
                String url = panel.url;
                if (url == null) {
                    statement.e.bindNull(3);
                } else {
                    statement.e.bindString(3, url);
                }
                String username = panel.username;
                if (username == null) {
                    statement.e.bindNull(4);
                } else {
                    statement.e.bindString(4, username);
                }
                String password = panel.password;
                if (password == null) {
                    statement.e.bindNull(5);
                } else {
                    statement.e.bindString(5, password);
                }
                long defaultView = (long) (panel.defaultView ? 1 : 0);
                statement.e.bindLong(6, defaultView);
                String connectionType = panel.connectionType;
                if (connectionType == null) {
                    statement.e.bindNull(7);
                } else {
                    statement.e.bindString(7, connectionType);
                }
                long useKeypad = (long) (panel.useKeypad ? 1 : 0);
                statement.e.bindLong(8, useKeypad);
                long viewInDesktopMode = (long) (panel.viewInDesktopMode ? 1 : 0);
                statement.e.bindLong(9, viewInDesktopMode);
                long forceResponsive = (long) (panel.forceResponsive ? 1 : 0);
                statement.e.bindLong(10, forceResponsive);
                long enableZoom = (long) (panel.enableZoom ? 1 : 0);
                statement.e.bindLong(11, enableZoom);
                long whereId = panel.panelId;
                // Index 12 is the WHERE id; the SET list reuses the same id at index 1.
                statement.e.bindLong(12, whereId);
            }

            @Override
            public String c() {
                return "UPDATE OR ABORT `panel_table` SET `panelId` = ?,`panel_name` = ?,`panel_url` = ?,`panel_username` = ?,`panel_password` = ?,`default_view` = ?,`panel_connection_type` = ?,`use_keypad` = ?,`view_in_dekstop_mode` = ?,`force_responsive` = ?,`enable_zoom` = ? WHERE `panelId` = ?";
            }
        };
        __preparedStmtOfClearPassword = new m_2(db) {
            @Override
            public String c() {
                // Deletes every row; the statement has no parameters.
                return "DELETE from settings_password_table";
            }
        };
        __preparedStmtOfDeletePanel = new m_2(db) {
            @Override
            public String c() {
                return "DELETE from panel_table WHERE panelId = ?";
            }
        };
        __preparedStmtOfResetDefaultViews = new m_2(db) {
            @Override
            public String c() {
                return "UPDATE panel_table SET default_view = 0 WHERE default_view = 1";
            }
        };
    }

    public EditMode getEditMode() {
        // This query is released in the finally block below, so each call builds a fresh one.
        j query = j.e("SELECT * from edit_mode_table LIMIT 1", 0);
        __db.b();
        l.t.h database = __db;
        EditMode editMode = null;
        Cursor cursor = l.t.p.b.a(database, query, false, null);
        try {
            int idIndex = l.r.x.f.d(cursor, "editModeId");
            int modeIndex = l.r.x.f.d(cursor, "edit_mode");
            // Only the first row is read; an empty table yields null.
            if (cursor.moveToFirst()) {
                long editModeId = cursor.getLong(idIndex);
                Integer storedMode;
                if (cursor.isNull(modeIndex)) {
                    storedMode = null;
                } else {
                    storedMode = cursor.getInt(modeIndex);
                }
                // NULL maps to null and any nonzero value to true; for example 0 gives false, 5
                // gives true.
                Boolean value = storedMode != null ? Boolean.valueOf(storedMode.intValue() != 0) : null;
                editMode = new EditMode(editModeId, value);
            }
        } finally {
            cursor.close();
            query.h();
        }
        return editMode;
    }

    public void insertEditMode(EditMode editMode) {
        // j() runs only if the adapter call returns without throwing; f() runs either way.
        __db.b();
        __db.c();
        try {
            __insertionAdapterOfEditMode.f(editMode);
            __db.j();
        } finally {
            __db.f();
        }
    }

    public void insertPassword(SettingsPassword password) {
        // Same order as insertEditMode: b, then c, then the insert, with f() always last.
        __db.b();
        __db.c();
        try {
            __insertionAdapterOfSettingsPassword.f(password);
            __db.j();
        } finally {
            __db.f();
        }
    }

    public void updateEditMode(EditMode editMode) {
        // An id with no row updates nothing and raises no error; a constraint conflict aborts the
        // statement.
        __db.b();
        __db.c();
        try {
            __updateAdapterOfEditMode.f(editMode);
            __db.j();
        } finally {
            __db.f();
        }
    }
}
