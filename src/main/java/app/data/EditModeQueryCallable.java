/*
 * Callable that runs its held Room query once per call and turns the first row into an EditMode,
 * returning null when the cursor is empty. The query is kept between calls and released only when
 * the callable is finalized, so one instance can be run again and again.
 */
package app.data;

import android.database.Cursor;

import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public class EditModeQueryCallable implements Callable {

    public final AppDaoImpl dao;
    public final RoomSQLiteQuery query;

    @Override
    public Object call() {
        Boolean value = null;
        EditMode queryResult = null;
        // Runs on the DAO's database without copying the cursor and without a cancellation signal.
        Cursor cursor = DBUtil.query(dao.roomDatabase, this.query, false, null);

        try {
            // Both lookups throw if the query's result lacks the column, before any row is read.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "editModeId");
            int modeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "edit_mode");
            Integer storedMode;
            boolean enabled;

            if (cursor.moveToFirst()) {
                long editModeId = cursor.getLong(idIndex);
                if (cursor.isNull(modeIndex)) {
                    storedMode = null;
                } else {
                    storedMode = cursor.getInt(modeIndex);
                }

                // A NULL column leaves value null; any non-zero integer, such as 2, becomes true.
                if (storedMode != null)
                {
                    if (storedMode != 0){
                        enabled = true;
                    } else {
                        enabled = false;
                    }
                    value = enabled;

                }

                queryResult = new EditMode(editModeId, value);
            }

        } finally {
            // Only the cursor is closed here; the query stays usable for the next call.
            cursor.close();
        }

        return queryResult;
    }

    // Releases the query when the callable is collected.
    @Override
    public void finalize() {
        this.query.release();
    }

    public EditModeQueryCallable(AppDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }
}
