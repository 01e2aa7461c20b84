/*
 * Builds each SQLite cursor for queries that use this factory. It then replaces the cursor's
 * window with one from AndroidCompat.createChunkCursorWindow and marks it forward-only through
 * AndroidCompat before returning it.
 */
package app.dxf;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

public final class WindowCursorFactory implements SQLiteDatabase.CursorFactory {
    @Override
    public final Cursor newCursor(SQLiteDatabase database, SQLiteCursorDriver masterQuery, String editTable, SQLiteQuery query) {
        SQLiteCursor cursor = new SQLiteCursor(masterQuery, editTable, query);
        cursor.setWindow(AndroidCompat.createChunkCursorWindow());
        AndroidCompat.setForwardOnly(cursor);
        return cursor;
    }
}
