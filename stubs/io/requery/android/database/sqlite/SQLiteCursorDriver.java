/*
 * Stand-in for io.requery.android.database.sqlite.SQLiteCursorDriver (requery sqlite-android, not
 * served): carries Android's android.database.sqlite.SQLiteCursorDriver to the app's cursor factory.
 */
package io.requery.android.database.sqlite;

public final class SQLiteCursorDriver {

    final android.database.sqlite.SQLiteCursorDriver driver;

    SQLiteCursorDriver(android.database.sqlite.SQLiteCursorDriver driver) {
        this.driver = driver;
    }
}
