/*
 * Stand-in for io.requery.android.database.sqlite.SQLiteQuery (requery sqlite-android, not served):
 * carries Android's android.database.sqlite.SQLiteQuery to the app's cursor factory.
 */
package io.requery.android.database.sqlite;

public final class SQLiteQuery {

    final android.database.sqlite.SQLiteQuery query;

    SQLiteQuery(android.database.sqlite.SQLiteQuery query) {
        this.query = query;
    }
}
