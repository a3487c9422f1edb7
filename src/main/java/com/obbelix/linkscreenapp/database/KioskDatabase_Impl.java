/*
 * Room implementation of KioskDatabase for schema version 8, with three tables: panels, the
 * settings password and the edit mode. createOpenHelper builds a RoomOpenHelper delegate that
 * creates, drops and validates those tables, then installs it as the callback of the SQLite helper
 * made by the configured factory. createInvalidationTracker registers the same three tables for
 * change tracking. panelDao lazily builds one AppDaoImpl bound to this database, and
 * clearAllTables empties every table in one transaction.
 */
package com.obbelix.linkscreenapp.database;

import android.content.Context;

import app.data.AppDaoImpl;
import app.data.AppDatabase;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class KioskDatabase_Impl extends KioskDatabase {
    /**
     * Null until the first panelDao call.
     */
    public volatile AppDatabase _panelDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
        // 8 is the schema version. Room compares it with the stored version to decide whether to
        // migrate or, given the destructive fallback, to drop and recreate the tables.
        final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(8) {
            @Override
            public void createAllTables(final SupportSQLiteDatabase _db) {
                // panelId autoincrements. The INTEGER NOT NULL columns have no default, so every
                // insert must supply them, while the TEXT columns may hold null.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `panel_table` (`panelId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `panel_name` TEXT, `panel_url` TEXT, `panel_username` TEXT, `panel_password` TEXT, `default_view` INTEGER NOT NULL, `panel_connection_type` TEXT, `use_keypad` INTEGER NOT NULL, `view_in_dekstop_mode` INTEGER NOT NULL, `force_responsive` INTEGER NOT NULL, `enable_zoom` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `settings_password_table` (`passwordId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `settings_password` TEXT NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `edit_mode_table` (`editModeId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `edit_mode` INTEGER)");
                // room_master_table stores the schema's identity hash in row 42. RoomOpenHelper
                // compares that row with the hashes passed below when the database opens.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '091022e0e94e729097c29b5980f818a9')");
            }

            @Override
            public void dropAllTables(final SupportSQLiteDatabase _db) {
                // Only the three entity tables are dropped. The row in room_master_table is then
                // overwritten by INSERT OR REPLACE when createAllTables runs.
                _db.execSQL("DROP TABLE IF EXISTS `panel_table`");
                _db.execSQL("DROP TABLE IF EXISTS `settings_password_table`");
                _db.execSQL("DROP TABLE IF EXISTS `edit_mode_table`");
            }

            // Nothing extra happens on first creation, because createAllTables has already made
            // the tables.
            @Override
            public void onCreate(final SupportSQLiteDatabase _db) {
            }

            // Hands the open database to Room and starts the invalidation tracker, which
            // refreshes the LiveData queries after each write.
            @Override
            public void onOpen(final SupportSQLiteDatabase _db) {
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
                // Expected shape of panel_table. Each Column gives the name, type, not-null flag,
                // primary key position (1 for panelId, 0 otherwise), default value and creation
                // source.
                final HashMap<String, TableInfo.Column> _columnsPanelTable = new HashMap<String, TableInfo.Column>(11);
                _columnsPanelTable.put("panelId", new TableInfo.Column("panelId", "INTEGER", true, 1, null, 1));
                _columnsPanelTable.put("panel_name", new TableInfo.Column("panel_name", "TEXT", false, 0, null, 1));
                _columnsPanelTable.put("panel_url", new TableInfo.Column("panel_url", "TEXT", false, 0, null, 1));
                _columnsPanelTable.put("panel_username", new TableInfo.Column("panel_username", "TEXT", false, 0, null, 1));
                _columnsPanelTable.put("panel_password", new TableInfo.Column("panel_password", "TEXT", false, 0, null, 1));
                _columnsPanelTable.put("default_view", new TableInfo.Column("default_view", "INTEGER", true, 0, null, 1));
                _columnsPanelTable.put("panel_connection_type", new TableInfo.Column("panel_connection_type", "TEXT", false, 0, null, 1));
                _columnsPanelTable.put("use_keypad", new TableInfo.Column("use_keypad", "INTEGER", true, 0, null, 1));
                _columnsPanelTable.put("view_in_dekstop_mode", new TableInfo.Column("view_in_dekstop_mode", "INTEGER", true, 0, null, 1));
                _columnsPanelTable.put("force_responsive", new TableInfo.Column("force_responsive", "INTEGER", true, 0, null, 1));
                _columnsPanelTable.put("enable_zoom", new TableInfo.Column("enable_zoom", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPanelTable = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPanelTable = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPanelTable = new TableInfo("panel_table", _columnsPanelTable, _foreignKeysPanelTable, _indicesPanelTable);
                // TableInfo.read reads the live table so that equals can compare it with the
                // expected shape. The first table that differs ends validation with false and a
                // message showing both shapes.
                final TableInfo _existingPanelTable = TableInfo.read(_db, "panel_table");
                if (!_infoPanelTable.equals(_existingPanelTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "panel_table(com.obbelix.linkscreenapp.database.WebviewPanel).\n"
                            + " Expected:\n" + _infoPanelTable + "\n"
                            + " Found:\n" + _existingPanelTable);
                }
                // The same check repeats for settings_password_table, where the password column is
                // NOT NULL.
                final HashMap<String, TableInfo.Column> _columnsSettingsPasswordTable = new HashMap<String, TableInfo.Column>(2);
                _columnsSettingsPasswordTable.put("passwordId", new TableInfo.Column("passwordId", "INTEGER", true, 1, null, 1));
                _columnsSettingsPasswordTable.put("settings_password", new TableInfo.Column("settings_password", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSettingsPasswordTable = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSettingsPasswordTable = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSettingsPasswordTable = new TableInfo("settings_password_table", _columnsSettingsPasswordTable, _foreignKeysSettingsPasswordTable, _indicesSettingsPasswordTable);
                final TableInfo _existingSettingsPasswordTable = TableInfo.read(_db, "settings_password_table");
                if (!_infoSettingsPasswordTable.equals(_existingSettingsPasswordTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "settings_password_table(com.obbelix.linkscreenapp.database.SettingsPassword).\n"
                            + " Expected:\n" + _infoSettingsPasswordTable + "\n"
                            + " Found:\n" + _existingSettingsPasswordTable);
                }
                // edit_mode may hold null, unlike the flag columns of panel_table.
                final HashMap<String, TableInfo.Column> _columnsEditModeTable = new HashMap<String, TableInfo.Column>(2);
                _columnsEditModeTable.put("editModeId", new TableInfo.Column("editModeId", "INTEGER", true, 1, null, 1));
                _columnsEditModeTable.put("edit_mode", new TableInfo.Column("edit_mode", "INTEGER", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysEditModeTable = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesEditModeTable = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoEditModeTable = new TableInfo("edit_mode_table", _columnsEditModeTable, _foreignKeysEditModeTable, _indicesEditModeTable);
                final TableInfo _existingEditModeTable = TableInfo.read(_db, "edit_mode_table");
                if (!_infoEditModeTable.equals(_existingEditModeTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "edit_mode_table(com.obbelix.linkscreenapp.database.EditMode).\n"
                            + " Expected:\n" + _infoEditModeTable + "\n"
                            + " Found:\n" + _existingEditModeTable);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "091022e0e94e729097c29b5980f818a9", "e3fe21ae6d32de6c251bc865447b1322");
        final Context context = configuration.context;
        final String name = configuration.name;
        // A null context throws before the factory builds a helper.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // The RoomOpenHelper is installed as the callback, so its create, upgrade and open
        // handling runs inside whichever helper the factory builds.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(_openHelper).build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Only these three tables are tracked. There are no shadow tables or views, so both maps
        // stay empty.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "panel_table", "settings_password_table","edit_mode_table");
    }

    /**
     * The volatile field lets the unlocked read return a fully built AppDaoImpl, and the second null
     * check under the lock stops two threads each creating one.
     */
    @Override
    public AppDatabase panelDao() {
        if (_panelDao != null) {
            return _panelDao;
        } else {
            synchronized(this) {
                if(_panelDao == null) {
                    _panelDao = new AppDaoImpl(this);
                }
                return _panelDao;
            }
        }
    }

    @Override
    public void clearAllTables() {
        // Room's assertNotMainThread throws on the main thread unless the database allows main
        // thread queries.
        super.assertNotMainThread();
        // The rows are deleted rather than the tables dropped, so the schema and room_master_table
        // stay in place.
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The transaction begins inside try, so the finally block calls endTransaction even
            // when a delete throws. setTransactionSuccessful is reached only after all three
            // deletes succeed, and without it the deletes roll back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `panel_table`");
            _db.execSQL("DELETE FROM `settings_password_table`");
            _db.execSQL("DELETE FROM `edit_mode_table`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }
}
