package com.obbelix.linkscreenapp.database;

import android.content.Context;

import app.data.AppDao;
import app.data.AppDatabase;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import l.t.g_2;
import l.t.i;

public final class KioskDatabase_Impl extends KioskDatabase {
    public volatile AppDatabase _panelDao;

    @Override
    public l.v.a.c e(final l.t.a configuration) {
        final i _openHelper = new i(configuration, new i.a(8) {
            // Creates the three tables and the room_master_table row; IF NOT EXISTS makes a rerun
            // harmless. The hash stored under id 42 equals the first hash passed to the helper
            // below.
            @Override
            public void a(final l.v.a.b _db) {
                ((l.v.a.f.a) _db).e.execSQL("CREATE TABLE IF NOT EXISTS `panel_table` (`panelId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `panel_name` TEXT, `panel_url` TEXT, `panel_username` TEXT, `panel_password` TEXT, `default_view` INTEGER NOT NULL, `panel_connection_type` TEXT, `use_keypad` INTEGER NOT NULL, `view_in_dekstop_mode` INTEGER NOT NULL, `force_responsive` INTEGER NOT NULL, `enable_zoom` INTEGER NOT NULL)");
                ((l.v.a.f.a) _db).e.execSQL("CREATE TABLE IF NOT EXISTS `settings_password_table` (`passwordId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `settings_password` TEXT NOT NULL)");
                ((l.v.a.f.a) _db).e.execSQL("CREATE TABLE IF NOT EXISTS `edit_mode_table` (`editModeId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `edit_mode` INTEGER)");
                ((l.v.a.f.a) _db).e.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                ((l.v.a.f.a) _db).e.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '091022e0e94e729097c29b5980f818a9')");
            }

            // Checks each table against what the database holds and returns false with both
            // descriptions at the first mismatch, so later tables go unchecked. In each column
            // entry, the boolean mirrors NOT NULL in the CREATE statements and the int is the
            // primary-key position, 1 for the id column and 0 otherwise. Any column change must be
            // made here and in the SQL above together, or this check fails.
            @Override
            public i.b b(final l.v.a.b _db) {
                // Capacity 11 matches the eleven panel_table columns.
                final HashMap<String, l.t.p.c.a> _columnsPanelTable = new HashMap<String, l.t.p.c.a>(11);
                _columnsPanelTable.put("panelId", new l.t.p.c.a("panelId", "INTEGER", true, 1, null, 1));
                _columnsPanelTable.put("panel_name", new l.t.p.c.a("panel_name", "TEXT", false, 0, null, 1));
                _columnsPanelTable.put("panel_url", new l.t.p.c.a("panel_url", "TEXT", false, 0, null, 1));
                _columnsPanelTable.put("panel_username", new l.t.p.c.a("panel_username", "TEXT", false, 0, null, 1));
                _columnsPanelTable.put("panel_password", new l.t.p.c.a("panel_password", "TEXT", false, 0, null, 1));
                _columnsPanelTable.put("default_view", new l.t.p.c.a("default_view", "INTEGER", true, 0, null, 1));
                _columnsPanelTable.put("panel_connection_type", new l.t.p.c.a("panel_connection_type", "TEXT", false, 0, null, 1));
                _columnsPanelTable.put("use_keypad", new l.t.p.c.a("use_keypad", "INTEGER", true, 0, null, 1));
                _columnsPanelTable.put("view_in_dekstop_mode", new l.t.p.c.a("view_in_dekstop_mode", "INTEGER", true, 0, null, 1));
                _columnsPanelTable.put("force_responsive", new l.t.p.c.a("force_responsive", "INTEGER", true, 0, null, 1));
                _columnsPanelTable.put("enable_zoom", new l.t.p.c.a("enable_zoom", "INTEGER", true, 0, null, 1));
                // The foreign key and index sets are empty to match the SQL; an index added there
                // must also be listed here.
                final HashSet<l.t.p.c.b> _foreignKeysPanelTable = new HashSet<l.t.p.c.b>(0);
                final HashSet<l.t.p.c.d_2> _indicesPanelTable = new HashSet<l.t.p.c.d_2>(0);
                final l.t.p.c _infoPanelTable = new l.t.p.c("panel_table", _columnsPanelTable, _foreignKeysPanelTable, _indicesPanelTable);
                final l.t.p.c _existingPanelTable = l.t.p.c.a(_db, "panel_table");
                if (!_infoPanelTable.equals(_existingPanelTable)) {
                    return new i.b(false, "panel_table(com.obbelix.linkscreenapp.database.WebviewPanel).\n"
                            + " Expected:\n" + _infoPanelTable + "\n"
                            + " Found:\n" + _existingPanelTable);
                }
                final HashMap<String, l.t.p.c.a> _columnsSettingsPasswordTable = new HashMap<String, l.t.p.c.a>(2);
                _columnsSettingsPasswordTable.put("passwordId", new l.t.p.c.a("passwordId", "INTEGER", true, 1, null, 1));
                _columnsSettingsPasswordTable.put("settings_password", new l.t.p.c.a("settings_password", "TEXT", true, 0, null, 1));
                final HashSet<l.t.p.c.b> _foreignKeysSettingsPasswordTable = new HashSet<l.t.p.c.b>(0);
                final HashSet<l.t.p.c.d_2> _indicesSettingsPasswordTable = new HashSet<l.t.p.c.d_2>(0);
                final l.t.p.c _infoSettingsPasswordTable = new l.t.p.c("settings_password_table", _columnsSettingsPasswordTable, _foreignKeysSettingsPasswordTable, _indicesSettingsPasswordTable);
                final l.t.p.c _existingSettingsPasswordTable = l.t.p.c.a(_db, "settings_password_table");
                if (!_infoSettingsPasswordTable.equals(_existingSettingsPasswordTable)) {
                    return new i.b(false, "settings_password_table(com.obbelix.linkscreenapp.database.SettingsPassword).\n"
                            + " Expected:\n" + _infoSettingsPasswordTable + "\n"
                            + " Found:\n" + _existingSettingsPasswordTable);
                }
                final HashMap<String, l.t.p.c.a> _columnsEditModeTable = new HashMap<String, l.t.p.c.a>(2);
                _columnsEditModeTable.put("editModeId", new l.t.p.c.a("editModeId", "INTEGER", true, 1, null, 1));
                _columnsEditModeTable.put("edit_mode", new l.t.p.c.a("edit_mode", "INTEGER", false, 0, null, 1));
                final HashSet<l.t.p.c.b> _foreignKeysEditModeTable = new HashSet<l.t.p.c.b>(0);
                final HashSet<l.t.p.c.d_2> _indicesEditModeTable = new HashSet<l.t.p.c.d_2>(0);
                final l.t.p.c _infoEditModeTable = new l.t.p.c("edit_mode_table", _columnsEditModeTable, _foreignKeysEditModeTable, _indicesEditModeTable);
                final l.t.p.c _existingEditModeTable = l.t.p.c.a(_db, "edit_mode_table");
                if (!_infoEditModeTable.equals(_existingEditModeTable)) {
                    return new i.b(false, "edit_mode_table(com.obbelix.linkscreenapp.database.EditMode).\n"
                            + " Expected:\n" + _infoEditModeTable + "\n"
                            + " Found:\n" + _existingEditModeTable);
                }
                // Reached only when all three tables matched.
                return new i.b(true, null);
            }
        }, "091022e0e94e729097c29b5980f818a9", "e3fe21ae6d32de6c251bc865447b1322");
        final Context context = configuration.b;
        final String name = configuration.c;
        // A null context throws before the factory in configuration.a builds a helper.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        final l.v.a.c.b _sqliteConfig = new l.v.a.c.b(context, name, _openHelper);
        final l.v.a.c _helper = configuration.a.a(_sqliteConfig);
        return _helper;
    }

    @Override
    public g_2 d() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Names the same three tables created above; a new table must be added here as well.
        return new g_2(this, _shadowTablesMap, _viewTables, "panel_table", "settings_password_table","edit_mode_table");
    }

    /**
     * The volatile field lets the unlocked read return a fully built AppDao, and the second null
     * check under the lock stops two threads each creating one.
     */
    @Override
    public AppDatabase panelDao() {
        if (_panelDao != null) {
            return _panelDao;
        } else {
            synchronized(this) {
                if(_panelDao == null) {
                    _panelDao = new AppDao(this);
                }
                return _panelDao;
            }
        }
    }
}
