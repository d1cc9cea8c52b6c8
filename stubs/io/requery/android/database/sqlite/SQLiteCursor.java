/*
 * Stand-in for io.requery.android.database.sqlite.SQLiteCursor (requery sqlite-android, not served):
 * Android's android.database.sqlite.SQLiteCursor does the work.
 */
package io.requery.android.database.sqlite;

import androidx.annotation.Nullable;

public class SQLiteCursor extends android.database.sqlite.SQLiteCursor {

    public SQLiteCursor(SQLiteCursorDriver driver, @Nullable String editTable, SQLiteQuery query) {
        super(driver.driver, editTable, query.query);
    }
}
