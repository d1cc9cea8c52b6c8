/*
 * Implements ScratchPadDao on a Room database for the scratchpad table, whose rows hold an id, a
 * creation time and drawCommands serialized to text. deleteById and upsert return Completables
 * that each run one transaction when subscribed. all and get return Observables that rerun their
 * query whenever Room reports a change to the scratchpad table. Each of these four operations
 * opens a Sentry child span under the current span, when one exists, and finishes it in a finally
 * block. Conversion between DrawCommands and its column text goes through a
 * ScratchPadTypeConverter that is fetched from the database once and then cached.
 */
package com.dalrenex.marvin.scratchpad;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

public final class ScratchPadDao_Impl implements ScratchPadDao {
  private final RoomDatabase __db;

  /**
   * A single compiled DELETE statement, handed out through acquire and release so it is reused
   * across calls.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  /**
   * An upsert first tries the INSERT adapter and falls back to the UPDATE adapter when the insert
   * hits a unique-constraint conflict.
   */
  private final EntityUpsertionAdapter<ScratchPad> __upsertionAdapterOfScratchPad;

  /**
   * Starts null and is filled on first use, so read it only through __scratchPadTypeConverter().
   */
  private ScratchPadTypeConverter __scratchPadTypeConverter;

  public ScratchPadDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM scratchpad WHERE id = ?";
        return _query;
      }
    };
    this.__upsertionAdapterOfScratchPad = new EntityUpsertionAdapter<ScratchPad>(new EntityInsertionAdapter<ScratchPad>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT INTO `ScratchPad` (`id`,`created`,`drawCommands`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ScratchPad entity) {
        // Parameters follow the INSERT column list: 1 is id, 2 is created, 3 is the drawCommands
        // text.
        statement.bindString(1, entity.getId());
        statement.bindLong(2, entity.getCreated());
        final String _tmp = __scratchPadTypeConverter().drawCommandsToString(entity.getDrawCommands());
        // A null serialized form is stored as SQL NULL rather than as text.
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
      }
    }, new EntityDeletionOrUpdateAdapter<ScratchPad>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE `ScratchPad` SET `id` = ?,`created` = ?,`drawCommands` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ScratchPad entity) {
        statement.bindString(1, entity.getId());
        statement.bindLong(2, entity.getCreated());
        final String _tmp = __scratchPadTypeConverter().drawCommandsToString(entity.getDrawCommands());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        // The fourth parameter fills the WHERE clause with the entity's own id, so the update
        // rewrites only the row whose id matches that entity.
        statement.bindString(4, entity.getId());
      }
    });
  }

  @Override
  public Completable deleteById(final String id) {
    // fromCallable defers the work until subscription, and each subscription runs the delete
    // again. The Callable returns null because a Completable carries no value.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() throws Exception {
        // Sentry.getSpan returns the active span or null. With no active span no child is made,
        // and the null checks below skip all tracing.
        final ISpan _sentry_span = Sentry.getSpan();
        ISpan _sentry_child = null;
        if (_sentry_span != null) {
          _sentry_child = _sentry_span.startChild("db.sql.room", "com.dalrenex.marvin.scratchpad.ScratchPadDao");
        }
        // The statement is released in the outer finally, whether the transaction commits or
        // throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        int _argIndex = 1;
        // id is bound as a string with no null branch, so it must not be null.
        _stmt.bindString(_argIndex, id);
        try {
          // If setTransactionSuccessful is not reached, endTransaction rolls back, so a failing
          // executeUpdateDelete leaves the table unchanged. The span status becomes OK only on the
          // success path.
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            if (_sentry_child != null) {
              _sentry_child.setStatus(SpanStatus.OK);
            }
            return null;
          } finally {
            // endTransaction runs before the span finishes, so the span's duration includes the
            // commit or rollback.
            __db.endTransaction();
            if (_sentry_child != null) {
              _sentry_child.finish();
            }
          }
        } finally {
          __preparedStmtOfDeleteById.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable upsert(final ScratchPad... items) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() throws Exception {
        final ISpan _sentry_span = Sentry.getSpan();
        ISpan _sentry_child = null;
        if (_sentry_span != null) {
          _sentry_child = _sentry_span.startChild("db.sql.room", "com.dalrenex.marvin.scratchpad.ScratchPadDao");
        }
        __db.beginTransaction();
        try {
          // All items go through one transaction, so a failure partway rolls back the earlier rows
          // too.
          __upsertionAdapterOfScratchPad.upsert(items);
          __db.setTransactionSuccessful();
          if (_sentry_child != null) {
            _sentry_child.setStatus(SpanStatus.OK);
          }
          return null;
        } finally {
          __db.endTransaction();
          if (_sentry_child != null) {
            _sentry_child.finish();
          }
        }
      }
    });
  }

  @Override
  public Observable<List<ScratchPad>> all() {
    final String _sql = "SELECT * FROM scratchpad";
    // The query is acquired once per all() call and reused by every rerun of the Callable. It
    // returns to Room's pool only in finalize, when the Callable is garbage collected.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array tells Room's invalidation tracker which table changes trigger a new
    // emission. false means the query does not run inside a transaction.
    return RxRoom.createObservable(__db, false, new String[] {"scratchpad"}, new Callable<List<ScratchPad>>() {
      @Override
      @NonNull
      public List<ScratchPad> call() throws Exception {
        final ISpan _sentry_span = Sentry.getSpan();
        ISpan _sentry_child = null;
        if (_sentry_span != null) {
          _sentry_child = _sentry_span.startChild("db.sql.room", "com.dalrenex.marvin.scratchpad.ScratchPadDao");
        }
        // The cursor is closed and the span finished in finally, even when a row fails to convert.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfDrawCommands = CursorUtil.getColumnIndexOrThrow(_cursor, "drawCommands");
          // getCount sizes the list up front. An empty table yields an empty list, not null.
          final List<ScratchPad> _result = new ArrayList<ScratchPad>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ScratchPad _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final long _tmpCreated;
            _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
            final String _tmpDrawCommands;
            // A NULL column becomes a null string, which is still passed to the converter.
            if (_cursor.isNull(_cursorIndexOfDrawCommands)) {
              _tmpDrawCommands = null;
            } else {
              _tmpDrawCommands = _cursor.getString(_cursorIndexOfDrawCommands);
            }
            final DrawCommands _tmpDrawCommands_1 = __scratchPadTypeConverter().drawCommandsToList(_tmpDrawCommands);
            // A null conversion fails the whole query with IllegalStateException instead of
            // skipping the row.
            if (_tmpDrawCommands_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'com.dalrenex.marvin.scratchpad.DrawCommands', but it was NULL.");
            }
            _item = new ScratchPad(_tmpId,_tmpCreated,_tmpDrawCommands_1);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          if (_sentry_child != null) {
            _sentry_child.finish();
          }
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Observable<List<ScratchPad>> get(final String id) {
    final String _sql = "SELECT * FROM scratchpad WHERE id = ?";
    // The query has one bind slot. A null id binds SQL NULL, and because id = NULL is never true
    // in SQL, such a query always emits empty lists.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    return RxRoom.createObservable(__db, false, new String[] {"scratchpad"}, new Callable<List<ScratchPad>>() {
      @Override
      @NonNull
      public List<ScratchPad> call() throws Exception {
        final ISpan _sentry_span = Sentry.getSpan();
        ISpan _sentry_child = null;
        if (_sentry_span != null) {
          _sentry_child = _sentry_span.startChild("db.sql.room", "com.dalrenex.marvin.scratchpad.ScratchPadDao");
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfDrawCommands = CursorUtil.getColumnIndexOrThrow(_cursor, "drawCommands");
          final List<ScratchPad> _result = new ArrayList<ScratchPad>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ScratchPad _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final long _tmpCreated;
            _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
            final String _tmpDrawCommands;
            if (_cursor.isNull(_cursorIndexOfDrawCommands)) {
              _tmpDrawCommands = null;
            } else {
              _tmpDrawCommands = _cursor.getString(_cursorIndexOfDrawCommands);
            }
            final DrawCommands _tmpDrawCommands_1 = __scratchPadTypeConverter().drawCommandsToList(_tmpDrawCommands);
            if (_tmpDrawCommands_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'com.dalrenex.marvin.scratchpad.DrawCommands', but it was NULL.");
            }
            _item = new ScratchPad(_tmpId,_tmpCreated,_tmpDrawCommands_1);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          if (_sentry_child != null) {
            _sentry_child.finish();
          }
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Names the converter classes the database must register. __scratchPadTypeConverter depends on
   * getTypeConverter finding ScratchPadTypeConverter among them.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Arrays.<Class<?>>asList(ScratchPadTypeConverter.class);
  }

  /**
   * Synchronized because the adapters and the query Callables can reach this from different
   * threads. The first call fetches the converter from the database, and later calls return the
   * cached one.
   */
  private synchronized ScratchPadTypeConverter __scratchPadTypeConverter() {
    if (__scratchPadTypeConverter == null) {
      __scratchPadTypeConverter = __db.getTypeConverter(ScratchPadTypeConverter.class);
    }
    return __scratchPadTypeConverter;
  }
}
