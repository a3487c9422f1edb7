/*
 * Callable that runs its held Room query and maps every row of the cursor into a WebviewPanel,
 * returning them as an ArrayList in cursor order. An empty result gives an empty list, never null.
 * Columns are found by the names the panel insert and update statements write, and the query is
 * kept across calls and released only when the callable is finalized.
 */
package app.data;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public class PanelListCallable implements Callable {

    public final AppDaoImpl dao;
    public final RoomSQLiteQuery query;

    // Releases the query when the callable is collected.
    @Override
    public void finalize() {
        this.query.release();
    }

    @Override
    public Object call() {
        // The cursor is closed in the finally block even when a lookup or read throws.
        Cursor cursor = DBUtil.query(dao.roomDatabase, this.query, false, null);

        try {
            // All eleven indexes are resolved once, before the loop, so a missing column throws
            // before any panel is built. The desktop-mode column name is spelled as in the insert
            // statement and must stay in step with it.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "panelId");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "panel_name");
            int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "panel_url");
            int usernameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "panel_username");
            int passwordIndex = CursorUtil.getColumnIndexOrThrow(cursor, "panel_password");
            int defaultViewIndex = CursorUtil.getColumnIndexOrThrow(cursor, "default_view");
            int connectionTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "panel_connection_type");
            int useKeypadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "use_keypad");
            int desktopModeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "view_in_dekstop_mode");
            int forceResponsiveIndex = CursorUtil.getColumnIndexOrThrow(cursor, "force_responsive");
            int enableZoomIndex = CursorUtil.getColumnIndexOrThrow(cursor, "enable_zoom");
            // Sized to the row count so the list does not grow while it fills.
            ArrayList panels = new ArrayList(cursor.getCount());

            // The cursor starts before the first row, so moveToNext visits each row exactly once.
            while(cursor.moveToNext()) {
                long panelId = cursor.getLong(idIndex);
                String name = cursor.getString(nameIndex);
                String url = cursor.getString(urlIndex);
                String username = cursor.getString(usernameIndex);
                String password = cursor.getString(passwordIndex);
                boolean defaultView;
                // Flags are stored as integers; 0 reads as false, and any other value, such as 1
                // or 2, reads as true.
                if (cursor.getInt(defaultViewIndex) != 0) {
                    defaultView = true;
                } else {
                    defaultView = false;
                }

                String connectionType = cursor.getString(connectionTypeIndex);
                boolean useKeypad;
                if (cursor.getInt(useKeypadIndex) != 0) {
                    useKeypad = true;
                } else {
                    useKeypad = false;
                }

                boolean viewInDesktopMode;
                if (cursor.getInt(desktopModeIndex) != 0) {
                    viewInDesktopMode = true;
                } else {
                    viewInDesktopMode = false;
                }

                boolean forceResponsive;
                if (cursor.getInt(forceResponsiveIndex) != 0) {
                    forceResponsive = true;
                } else {
                    forceResponsive = false;
                }

                boolean enableZoom;
                if (cursor.getInt(enableZoomIndex) != 0) {
                    enableZoom = true;
                } else {
                    enableZoom = false;
                }

                // Arguments are passed in the same order as the columns of the panel insert
                // statement.
                panels.add(new WebviewPanel(panelId, name, url, username, password, defaultView, connectionType, useKeypad, viewInDesktopMode, forceResponsive, enableZoom));
            }

            return panels;
        } finally {
            cursor.close();
        }

    }

    public PanelListCallable(AppDaoImpl dao, RoomSQLiteQuery query) {
            this.dao = dao;
            this.query = query;
    }
}
