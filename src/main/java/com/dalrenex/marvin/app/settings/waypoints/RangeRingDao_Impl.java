/*
 * Implements RangeRingDao on a Room database: writes go through statement adapters built once in
 * the constructor, and reads turn each row of the rangeRing table into a RangeRing. delete, upsert
 * and deleteById return Completables whose work runs only when subscribed, each inside one
 * transaction that commits only if no exception is thrown. all and get return Observables that
 * Room re-queries whenever the rangeRing table changes, so subscribers get a fresh full list after
 * each write. Every operation opens a Sentry child span when a current span exists and finishes it
 * afterwards. The RingStyle enum is stored as its name through two private switch helpers.
 */
package com.dalrenex.marvin.app.settings.waypoints;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.sentry.Sentry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RangeRingDao_Impl implements RangeRingDao {
  // Shared by all adapters and queries; every transaction below begins and ends on this database.
  private final RoomDatabase __db;

  // Pairs an INSERT adapter with an UPDATE adapter; Room's upsert tries the insert and, when the
  // row's key already exists, runs the update for that entity instead.
  private final EntityUpsertionAdapter<RangeRing> __upsertionAdapterOfRangeRing;

  // Deletes by primary key only; the other fields of the passed RangeRing play no part.
  private final EntityDeletionOrUpdateAdapter<RangeRing> __deletionAdapterOfRangeRing;

  public RangeRingDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__deletionAdapterOfRangeRing = new EntityDeletionOrUpdateAdapter<RangeRing>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `RangeRing` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RangeRing entity) {
        // Only id is bound, matching the single placeholder; an id with no row deletes nothing and
        // raises no error.
        statement.bindString(1, entity.getId());
      }
    };
    this.__upsertionAdapterOfRangeRing = new EntityUpsertionAdapter<RangeRing>(new EntityInsertionAdapter<RangeRing>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The column order here fixes bind indexes 1 to 9 below, so a new column must be added to
        // both the SQL and bind().
        return "INSERT INTO `RangeRing` (`id`,`waypointId`,`waypointName`,`waypointLat`,`waypointLon`,`size`,`enabled`,`style`,`color`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RangeRing entity) {
        // id is bound without a null check, so every RangeRing written here needs a non-null id.
        statement.bindString(1, entity.getId());
        // Nullable fields bind SQL NULL explicitly, since passing a null Double to bindDouble
        // would fail on unboxing.
        if (entity.getWaypointId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getWaypointId());
        }
        if (entity.getWaypointName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getWaypointName());
        }
        if (entity.getWaypointLat() == null) {
          statement.bindNull(4);
        } else {
          statement.bindDouble(4, entity.getWaypointLat());
        }
        if (entity.getWaypointLon() == null) {
          statement.bindNull(5);
        } else {
          statement.bindDouble(5, entity.getWaypointLon());
        }
        statement.bindLong(6, entity.getSize());
        // SQLite has no boolean type, so enabled is stored as 1 or 0; the read side maps any
        // non-zero value back to true.
        final int _tmp = entity.getEnabled() ? 1 : 0;
        statement.bindLong(7, _tmp);
        // Stores the enum by name, so FILLED becomes the text FILLED; a null style fails in the
        // switch.
        statement.bindString(8, __RingStyle_enumToString(entity.getStyle()));
        statement.bindLong(9, entity.getColor());
      }
    }, new EntityDeletionOrUpdateAdapter<RangeRing>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Rewrites every column and matches on id; both id values come from the same entity, so
        // the key itself never changes.
        return "UPDATE `RangeRing` SET `id` = ?,`waypointId` = ?,`waypointName` = ?,`waypointLat` = ?,`waypointLon` = ?,`size` = ?,`enabled` = ?,`style` = ?,`color` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RangeRing entity) {
        statement.bindString(1, entity.getId());
        if (entity.getWaypointId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getWaypointId());
        }
        if (entity.getWaypointName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getWaypointName());
        }
        if (entity.getWaypointLat() == null) {
          statement.bindNull(4);
        } else {
          statement.bindDouble(4, entity.getWaypointLat());
        }
        if (entity.getWaypointLon() == null) {
          statement.bindNull(5);
        } else {
          statement.bindDouble(5, entity.getWaypointLon());
        }
        statement.bindLong(6, entity.getSize());
        final int _tmp = entity.getEnabled() ? 1 : 0;
        statement.bindLong(7, _tmp);
        statement.bindString(8, __RingStyle_enumToString(entity.getStyle()));
        statement.bindLong(9, entity.getColor());
        // Index 10 fills the WHERE id placeholder with the same id as index 1.
        statement.bindString(10, entity.getId());
      }
    });
  }

  @Override
  public Completable delete(final RangeRing item) {
    // Nothing runs until subscription; fromCallable then runs call() on the subscribing thread and
    // turns any exception into onError.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() throws Exception {
        final io.sentry.ISpan _sentry_tracingSpan = Sentry.getSpan();
        // A child span is opened only when a Sentry span is active; otherwise every tracing step
        // below is skipped.
        final io.sentry.ISpan _sentry_tracingDbSpan = _sentry_tracingSpan != null ? _sentry_tracingSpan.startChild("db.sql.room", "com.dalrenex.marvin.app.settings.waypoints.RangeRingDao") : null;
        __db.beginTransaction();
        try {
          __deletionAdapterOfRangeRing.handle(item);
          // Must precede endTransaction; without it the finally block rolls the delete back.
          __db.setTransactionSuccessful();
          if (_sentry_tracingDbSpan != null) {
            _sentry_tracingDbSpan.setStatus(io.sentry.SpanStatus.OK);
          }
          return null;
        } finally {
          // Runs on success and on failure; after a failure the span finishes without the OK
          // status.
          __db.endTransaction();
          if (_sentry_tracingDbSpan != null) {
            _sentry_tracingDbSpan.finish();
          }
        }
      }
    });
  }

  @Override
  public Completable upsert(final RangeRing... items) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() throws Exception {
        final io.sentry.ISpan _sentry_tracingSpan = Sentry.getSpan();
        final io.sentry.ISpan _sentry_tracingDbSpan = _sentry_tracingSpan != null ? _sentry_tracingSpan.startChild("db.sql.room", "com.dalrenex.marvin.app.settings.waypoints.RangeRingDao") : null;
        __db.beginTransaction();
        try {
          // All items share one transaction, so one failing item rolls back the whole batch; an
          // empty array commits with no writes.
          __upsertionAdapterOfRangeRing.upsert(items);
          __db.setTransactionSuccessful();
          if (_sentry_tracingDbSpan != null) {
            _sentry_tracingDbSpan.setStatus(io.sentry.SpanStatus.OK);
          }
          return null;
        } finally {
          __db.endTransaction();
          if (_sentry_tracingDbSpan != null) {
            _sentry_tracingDbSpan.finish();
          }
        }
      }
    });
  }

  @Override
  public Observable<List<RangeRing>> all() {
    // SQLite table names ignore case, so rangeRing names the same RangeRing table the writes use.
    final String _sql = "SELECT * FROM rangeRing";
    // Acquired once and reused for every re-query; it goes back to Room's pool only in finalize
    // below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false runs the query outside a transaction; the table array tells Room which changes trigger
    // a new call() and emission.
    return RxRoom.createObservable(__db, false, new String[] {"rangeRing"}, new Callable<List<RangeRing>>() {
      @Override
      @NonNull
      public List<RangeRing> call() throws Exception {
        final io.sentry.ISpan _sentry_tracingSpan = Sentry.getSpan();
        final io.sentry.ISpan _sentry_tracingDbSpan = _sentry_tracingSpan != null ? _sentry_tracingSpan.startChild("db.sql.room", "com.dalrenex.marvin.app.settings.waypoints.RangeRingDao") : null;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up by name, so the column order of SELECT * does not matter; a
          // missing column throws.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfWaypointId = CursorUtil.getColumnIndexOrThrow(_cursor, "waypointId");
          final int _cursorIndexOfWaypointName = CursorUtil.getColumnIndexOrThrow(_cursor, "waypointName");
          final int _cursorIndexOfWaypointLat = CursorUtil.getColumnIndexOrThrow(_cursor, "waypointLat");
          final int _cursorIndexOfWaypointLon = CursorUtil.getColumnIndexOrThrow(_cursor, "waypointLon");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
          final int _cursorIndexOfStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "style");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
          // Sized to the row count up front; an empty table yields an empty list, never null.
          final List<RangeRing> _result = new ArrayList<RangeRing>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RangeRing _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpWaypointId;
            // Nullable columns are checked with isNull first, so a NULL becomes a null field
            // instead of whatever the Cursor getter returns.
            if (_cursor.isNull(_cursorIndexOfWaypointId)) {
              _tmpWaypointId = null;
            } else {
              _tmpWaypointId = _cursor.getString(_cursorIndexOfWaypointId);
            }
            final String _tmpWaypointName;
            if (_cursor.isNull(_cursorIndexOfWaypointName)) {
              _tmpWaypointName = null;
            } else {
              _tmpWaypointName = _cursor.getString(_cursorIndexOfWaypointName);
            }
            final Double _tmpWaypointLat;
            if (_cursor.isNull(_cursorIndexOfWaypointLat)) {
              _tmpWaypointLat = null;
            } else {
              _tmpWaypointLat = _cursor.getDouble(_cursorIndexOfWaypointLat);
            }
            final Double _tmpWaypointLon;
            if (_cursor.isNull(_cursorIndexOfWaypointLon)) {
              _tmpWaypointLon = null;
            } else {
              _tmpWaypointLon = _cursor.getDouble(_cursorIndexOfWaypointLon);
            }
            final int _tmpSize;
            _tmpSize = _cursor.getInt(_cursorIndexOfSize);
            final boolean _tmpEnabled;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfEnabled);
            // Any non-zero value reads as true, so stored 1 or 5 both give an enabled ring.
            _tmpEnabled = _tmp != 0;
            final RingStyle _tmpStyle;
            // A style text other than OUTLINE or FILLED throws, so the Observable reports an
            // error.
            _tmpStyle = __RingStyle_stringToEnum(_cursor.getString(_cursorIndexOfStyle));
            final int _tmpColor;
            _tmpColor = _cursor.getInt(_cursorIndexOfColor);
            _item = new RangeRing(_tmpId,_tmpWaypointId,_tmpWaypointName,_tmpWaypointLat,_tmpWaypointLon,_tmpSize,_tmpEnabled,_tmpStyle,_tmpColor);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally, so the cursor is released even when mapping a row throws.
          _cursor.close();
          if (_sentry_tracingDbSpan != null) {
            _sentry_tracingDbSpan.finish();
          }
        }
      }

      @Override
      protected void finalize() {
        // The statement is released only when this callable is garbage collected, because the
        // Observable may re-run the query at any time before then.
        _statement.release();
      }
    });
  }

  @Override
  public Observable<List<RangeRing>> get(final String waypointId) {
    // Same row mapping as all(), limited to the rings of one waypoint.
    final String _sql = "SELECT * FROM rangeRing WHERE waypointId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null waypointId binds SQL NULL, and since waypointId = NULL is never true in SQL, such a
    // subscription emits only empty lists.
    if (waypointId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, waypointId);
    }
    // The argument is bound once above, so every re-run after a table change uses the same
    // waypointId.
    return RxRoom.createObservable(__db, false, new String[] {"rangeRing"}, new Callable<List<RangeRing>>() {
      @Override
      @NonNull
      public List<RangeRing> call() throws Exception {
        final io.sentry.ISpan _sentry_tracingSpan = Sentry.getSpan();
        final io.sentry.ISpan _sentry_tracingDbSpan = _sentry_tracingSpan != null ? _sentry_tracingSpan.startChild("db.sql.room", "com.dalrenex.marvin.app.settings.waypoints.RangeRingDao") : null;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfWaypointId = CursorUtil.getColumnIndexOrThrow(_cursor, "waypointId");
          final int _cursorIndexOfWaypointName = CursorUtil.getColumnIndexOrThrow(_cursor, "waypointName");
          final int _cursorIndexOfWaypointLat = CursorUtil.getColumnIndexOrThrow(_cursor, "waypointLat");
          final int _cursorIndexOfWaypointLon = CursorUtil.getColumnIndexOrThrow(_cursor, "waypointLon");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
          final int _cursorIndexOfStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "style");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
          final List<RangeRing> _result = new ArrayList<RangeRing>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RangeRing _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpWaypointId;
            if (_cursor.isNull(_cursorIndexOfWaypointId)) {
              _tmpWaypointId = null;
            } else {
              _tmpWaypointId = _cursor.getString(_cursorIndexOfWaypointId);
            }
            final String _tmpWaypointName;
            if (_cursor.isNull(_cursorIndexOfWaypointName)) {
              _tmpWaypointName = null;
            } else {
              _tmpWaypointName = _cursor.getString(_cursorIndexOfWaypointName);
            }
            final Double _tmpWaypointLat;
            if (_cursor.isNull(_cursorIndexOfWaypointLat)) {
              _tmpWaypointLat = null;
            } else {
              _tmpWaypointLat = _cursor.getDouble(_cursorIndexOfWaypointLat);
            }
            final Double _tmpWaypointLon;
            if (_cursor.isNull(_cursorIndexOfWaypointLon)) {
              _tmpWaypointLon = null;
            } else {
              _tmpWaypointLon = _cursor.getDouble(_cursorIndexOfWaypointLon);
            }
            final int _tmpSize;
            _tmpSize = _cursor.getInt(_cursorIndexOfSize);
            final boolean _tmpEnabled;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfEnabled);
            _tmpEnabled = _tmp != 0;
            final RingStyle _tmpStyle;
            _tmpStyle = __RingStyle_stringToEnum(_cursor.getString(_cursorIndexOfStyle));
            final int _tmpColor;
            _tmpColor = _cursor.getInt(_cursorIndexOfColor);
            _item = new RangeRing(_tmpId,_tmpWaypointId,_tmpWaypointName,_tmpWaypointLat,_tmpWaypointLon,_tmpSize,_tmpEnabled,_tmpStyle,_tmpColor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          if (_sentry_tracingDbSpan != null) {
            _sentry_tracingDbSpan.finish();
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
  public Completable deleteById(final String... waypointId) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() throws Exception {
        final io.sentry.ISpan _sentry_tracingSpan = Sentry.getSpan();
        final io.sentry.ISpan _sentry_tracingDbSpan = _sentry_tracingSpan != null ? _sentry_tracingSpan.startChild("db.sql.room", "com.dalrenex.marvin.app.settings.waypoints.RangeRingDao") : null;
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM rangeRing WHERE waypointId IN (");
        final int _inputSize = waypointId.length;
        // Adds one ? per argument, separated by commas, so three ids give IN (?,?,?).
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The SQL depends on the argument count, so it is compiled afresh on each subscription.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : waypointId) {
          _stmt.bindString(_argIndex, _item);
          _argIndex++;
        }
        __db.beginTransaction();
        try {
          // The affected row count is discarded; matching no rows still completes normally.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          if (_sentry_tracingDbSpan != null) {
            _sentry_tracingDbSpan.setStatus(io.sentry.SpanStatus.OK);
          }
          return null;
        } finally {
          __db.endTransaction();
          if (_sentry_tracingDbSpan != null) {
            _sentry_tracingDbSpan.finish();
          }
        }
      }
    });
  }

  // Empty because the only non-primitive mapping, RingStyle, is handled by the private helpers
  // below.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Both helpers must list the same names; a RingStyle constant with no case here makes writing a
  // ring with it throw.
  private String __RingStyle_enumToString(@NonNull final RingStyle _value) {
    switch (_value) {
      case OUTLINE: return "OUTLINE";
      case FILLED: return "FILLED";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Matching is exact and case-sensitive, so a stored outline in lowercase would throw.
  private RingStyle __RingStyle_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "OUTLINE": return RingStyle.OUTLINE;
      case "FILLED": return RingStyle.FILLED;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }
}
