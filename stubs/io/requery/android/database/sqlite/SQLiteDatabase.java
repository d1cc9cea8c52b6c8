/*
 * Stand-in for io.requery.android.database.sqlite.SQLiteDatabase (requery sqlite-android, not served).
 * It opens the file with Android's android.database.sqlite.SQLiteDatabase and hands the
 * SupportSQLiteDatabase calls on to androidx.sqlite's framework wrapper (sqlite-framework).
 * Only what the app calls is here: openDatabase, OPEN_READONLY, rawQuery, CursorFactory and the
 * SupportSQLiteDatabase surface that SqlDelight's AndroidSqliteDriver and the query helpers use.
 */
package io.requery.android.database.sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseErrorHandler;
import android.database.SQLException;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public final class SQLiteDatabase implements SupportSQLiteDatabase {

    /**
     * Open flags use SQLite's own numbering (sqlite3_open_v2): 0x1 read-only, 0x2 read-write,
     * 0x4 create when missing, plus 0x20000000 for write-ahead logging. The app passes these as
     * numbers, e.g. 0x20000006 for a read-write, created, WAL database.
     */
    public static final int OPEN_READONLY = 0x00000001;
    private static final int OPEN_CREATE = 0x00000004;
    private static final int ENABLE_WRITE_AHEAD_LOGGING = 0x20000000;

    /** Makes the cursors of rawQuery, as android.database.sqlite.SQLiteDatabase.CursorFactory does. */
    public interface CursorFactory {
        Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver masterQuery, String editTable,
                SQLiteQuery query);
    }

    private final android.database.sqlite.SQLiteDatabase db;
    private final SupportSQLiteDatabase support;

    private SQLiteDatabase(android.database.sqlite.SQLiteDatabase db) {
        this.db = db;
        this.support = new FrameworkSQLiteDatabase(db);
    }

    public static SQLiteDatabase openDatabase(@NonNull String path, @Nullable CursorFactory factory,
            int flags) {
        return openDatabase(path, factory, flags, null);
    }

    public static SQLiteDatabase openDatabase(@NonNull String path, @Nullable CursorFactory factory,
            int flags, @Nullable DatabaseErrorHandler errorHandler) {
        int androidFlags = (flags & OPEN_READONLY) != 0
                ? android.database.sqlite.SQLiteDatabase.OPEN_READONLY
                : android.database.sqlite.SQLiteDatabase.OPEN_READWRITE;
        if ((flags & OPEN_CREATE) != 0) {
            androidFlags |= android.database.sqlite.SQLiteDatabase.CREATE_IF_NECESSARY;
        }
        if ((flags & ENABLE_WRITE_AHEAD_LOGGING) != 0) {
            androidFlags |= android.database.sqlite.SQLiteDatabase.ENABLE_WRITE_AHEAD_LOGGING;
        }
        // The wrapper is made after opening, so the factory below reaches it through a holder.
        final SQLiteDatabase[] self = new SQLiteDatabase[1];
        android.database.sqlite.SQLiteDatabase.CursorFactory androidFactory = factory == null ? null
                : (androidDb, driver, editTable, query) -> factory.newCursor(self[0],
                        new SQLiteCursorDriver(driver), editTable, new SQLiteQuery(query));
        self[0] = new SQLiteDatabase(android.database.sqlite.SQLiteDatabase.openDatabase(
                path, androidFactory, androidFlags, errorHandler));
        return self[0];
    }

    /** Runs the query with the cursor factory given at open time, if any. */
    public Cursor rawQuery(@NonNull String sql, @Nullable String[] selectionArgs) {
        return db.rawQuery(sql, selectionArgs);
    }

    @Override public boolean isOpen() { return db.isOpen(); }
    @Override public void close() throws IOException { support.close(); }

    @Override public Cursor query(@NonNull String query) { return support.query(query); }
    @Override public Cursor query(@NonNull String query, @NonNull Object[] bindArgs) { return support.query(query, bindArgs); }
    @Override public Cursor query(@NonNull SupportSQLiteQuery query) { return support.query(query); }
    @Override public Cursor query(@NonNull SupportSQLiteQuery query, @Nullable CancellationSignal signal) { return support.query(query, signal); }
    @Override public SupportSQLiteStatement compileStatement(@NonNull String sql) { return support.compileStatement(sql); }
    @Override public void execSQL(@NonNull String sql) throws SQLException { support.execSQL(sql); }
    @Override public void execSQL(@NonNull String sql, @NonNull Object[] bindArgs) throws SQLException { support.execSQL(sql, bindArgs); }
    @Override public long insert(@NonNull String table, int conflictAlgorithm, @NonNull ContentValues values) throws SQLException { return support.insert(table, conflictAlgorithm, values); }
    @Override public int delete(@NonNull String table, @Nullable String whereClause, @Nullable Object[] whereArgs) { return support.delete(table, whereClause, whereArgs); }
    @Override public int update(@NonNull String table, int conflictAlgorithm, @NonNull ContentValues values, @Nullable String whereClause, @Nullable Object[] whereArgs) { return support.update(table, conflictAlgorithm, values, whereClause, whereArgs); }

    @Override public void beginTransaction() { support.beginTransaction(); }
    @Override public void beginTransactionNonExclusive() { support.beginTransactionNonExclusive(); }
    @Override public void beginTransactionWithListener(@NonNull SQLiteTransactionListener listener) { support.beginTransactionWithListener(listener); }
    @Override public void beginTransactionWithListenerNonExclusive(@NonNull SQLiteTransactionListener listener) { support.beginTransactionWithListenerNonExclusive(listener); }
    @Override public void endTransaction() { support.endTransaction(); }
    @Override public void setTransactionSuccessful() { support.setTransactionSuccessful(); }
    @Override public boolean inTransaction() { return support.inTransaction(); }
    @Override public boolean isDbLockedByCurrentThread() { return support.isDbLockedByCurrentThread(); }
    @Override public boolean yieldIfContendedSafely() { return support.yieldIfContendedSafely(); }
    @Override public boolean yieldIfContendedSafely(long sleepAfterYieldDelayMillis) { return support.yieldIfContendedSafely(sleepAfterYieldDelayMillis); }

    @Override public int getVersion() { return support.getVersion(); }
    @Override public void setVersion(int version) { support.setVersion(version); }
    @Override public long getMaximumSize() { return support.getMaximumSize(); }
    @Override public long setMaximumSize(long numBytes) { return support.setMaximumSize(numBytes); }
    @Override public long getPageSize() { return support.getPageSize(); }
    @Override public void setPageSize(long numBytes) { support.setPageSize(numBytes); }
    @Override public boolean isReadOnly() { return support.isReadOnly(); }
    @Override public boolean needUpgrade(int newVersion) { return support.needUpgrade(newVersion); }
    @Override public String getPath() { return support.getPath(); }
    @Override public void setLocale(@NonNull Locale locale) { support.setLocale(locale); }
    @Override public void setMaxSqlCacheSize(int cacheSize) { support.setMaxSqlCacheSize(cacheSize); }
    @Override public void setForeignKeyConstraintsEnabled(boolean enabled) { support.setForeignKeyConstraintsEnabled(enabled); }
    @Override public boolean enableWriteAheadLogging() { return support.enableWriteAheadLogging(); }
    @Override public void disableWriteAheadLogging() { support.disableWriteAheadLogging(); }
    @Override public boolean isWriteAheadLoggingEnabled() { return support.isWriteAheadLoggingEnabled(); }
    @Override public List<Pair<String, String>> getAttachedDbs() { return support.getAttachedDbs(); }
    @Override public boolean isDatabaseIntegrityOk() { return support.isDatabaseIntegrityOk(); }
}
