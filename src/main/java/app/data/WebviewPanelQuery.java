/*
 * Runs a prepared Room query as a Callable and turns the first result row into a WebviewPanel, or
 * returns null when the result is empty. Column positions are looked up by name before any row is
 * read, and each integer flag column becomes a boolean. The cursor is closed whether mapping
 * succeeds or throws. The prepared query is handed back to Room only when this object is
 * finalized, so call() can run again until then.
 */
package app.data;

import android.database.Cursor;

import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public class WebviewPanelQuery implements Callable<WebviewPanel> {
  /**
   * Supplies the roomDatabase the query runs against.
   */
  public final AppDaoImpl dao;

  public final RoomSQLiteQuery query;

  public WebviewPanelQuery(AppDaoImpl dao, RoomSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public void finalize() {
    // Returns the RoomSQLiteQuery to Room's shared pool, which happens only once this object is
    // unreachable rather than after each call.
    query.release();
  }

  @Override
  public WebviewPanel call() {
    WebviewPanel _result = null;
    // Null passes no cancellation signal, so the query runs to completion.
    final Cursor _cursor = DBUtil.query(dao.roomDatabase, query, false, null);
    try {
      // Each lookup throws IllegalArgumentException if the result lacks that column, so the query
      // must select all eleven columns.
      final int _cursorIndexOfPanelId = CursorUtil.getColumnIndexOrThrow(_cursor, "panelId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "panel_name");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "panel_url");
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "panel_username");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "panel_password");
      final int _cursorIndexOfDefaultView = CursorUtil.getColumnIndexOrThrow(_cursor, "default_view");
      final int _cursorIndexOfConnectionType = CursorUtil.getColumnIndexOrThrow(_cursor, "panel_connection_type");
      final int _cursorIndexOfUseKeypad = CursorUtil.getColumnIndexOrThrow(_cursor, "use_keypad");
      final int _cursorIndexOfViewInDesktopMode = CursorUtil.getColumnIndexOrThrow(_cursor, "view_in_dekstop_mode");
      final int _cursorIndexOfForceResponsive = CursorUtil.getColumnIndexOrThrow(_cursor, "force_responsive");
      final int _cursorIndexOfEnableZoom = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_zoom");
      // Only the first row is read; further rows are ignored, and with no rows _result stays null.
      if(_cursor.moveToFirst()) {
        final long _tmpPanelId;
        _tmpPanelId = _cursor.getLong(_cursorIndexOfPanelId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        final String _tmpUsername;
        _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        final String _tmpPassword;
        _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
        final boolean _tmpDefaultView;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDefaultView);
        // The flag is stored as an integer; any nonzero value, for example 1 or 2, reads as true.
        _tmpDefaultView = _tmp != 0;
        final String _tmpConnectionType;
        _tmpConnectionType = _cursor.getString(_cursorIndexOfConnectionType);
        final boolean _tmpUseKeypad;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfUseKeypad);
        _tmpUseKeypad = _tmp_1 != 0;
        final boolean _tmpViewInDesktopMode;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfViewInDesktopMode);
        _tmpViewInDesktopMode = _tmp_2 != 0;
        final boolean _tmpForceResponsive;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfForceResponsive);
        _tmpForceResponsive = _tmp_3 != 0;
        final boolean _tmpEnableZoom;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfEnableZoom);
        _tmpEnableZoom = _tmp_4 != 0;
        _result = new WebviewPanel(_tmpPanelId,_tmpName,_tmpUrl,_tmpUsername,_tmpPassword,_tmpDefaultView,_tmpConnectionType,_tmpUseKeypad,_tmpViewInDesktopMode,_tmpForceResponsive,_tmpEnableZoom);
      }
    } finally {
      _cursor.close();
    }
    return _result;
  }
}
