/*
 * Room data access object for PilotProfile rows. It deletes by id, inserts or updates through an
 * upsert adapter, and streams the whole table as an RxJava Observable. The write methods return a
 * Completable that does nothing until subscribed; on subscription each runs one transaction and,
 * when a Sentry span is active, records the work in a child span. The read method builds its query
 * once and lets RxRoom re-run it whenever the pilotprofile table changes. All adapters are built
 * in the constructor against the same database and reused by every call.
 */
package com.dalrenex.marvin.app.settings.profiles;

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
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PilotProfileDao_Impl implements PilotProfileDao {
  // The one database shared by both adapters and the query; transactions and table invalidation
  // tracking all go through it.
  private final RoomDatabase __db;

  // Its statement binds only the id, so a delete matches on the primary key and ignores the other
  // field values.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfPilotProfile;

  // Pairs an insert adapter with an update adapter. upsert tries the insert first and falls back
  // to the update when the insert hits a unique-key conflict.
  private final EntityUpsertionAdapter __upsertionAdapterOfPilotProfile;

  public PilotProfileDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__deletionAdapterOfPilotProfile = new EntityDeletionOrUpdateAdapter<PilotProfile>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `PilotProfile` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PilotProfile entity) {
        // The id is bound with bindString and no null check, so it must be non-null; index 1 is
        // the single placeholder.
        statement.bindString(1, entity.getId());
      }
    };
    this.__upsertionAdapterOfPilotProfile = new EntityUpsertionAdapter<PilotProfile>(new EntityInsertionAdapter<PilotProfile>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT INTO `PilotProfile` (`id`,`name`,`phone`,`personalCallsign`,`remark`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PilotProfile entity) {
        // Placeholders 1 to 5 follow the column list in the INSERT. Nullable fields bind SQL NULL
        // explicitly instead of passing null to bindString.
        statement.bindString(1, entity.getId());
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getPhone() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getPhone());
        }
        if (entity.getPersonalCallsign() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getPersonalCallsign());
        }
        if (entity.getRemark() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getRemark());
        }
      }
    }, new EntityDeletionOrUpdateAdapter<PilotProfile>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The id appears twice: position 1 sets it in SET and position 6 selects the row in WHERE.
        return "UPDATE `PilotProfile` SET `id` = ?,`name` = ?,`phone` = ?,`personalCallsign` = ?,`remark` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PilotProfile entity) {
        statement.bindString(1, entity.getId());
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getPhone() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getPhone());
        }
        if (entity.getPersonalCallsign() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getPersonalCallsign());
        }
        if (entity.getRemark() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getRemark());
        }
        // Both positions get the same id, so the update rewrites the row in place and never
        // changes its key.
        statement.bindString(6, entity.getId());
      }
    });
  }

  @Override
  public Completable delete(final PilotProfile item) {
    // Nothing runs until the Completable is subscribed; an exception from the delete reaches the
    // subscriber as an error.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() throws Exception {
        final ISpan _span = Sentry.getSpan();
        final ISpan _innerSpan = _span != null ? _span.startChild("db.sql.room", "com.dalrenex.marvin.app.settings.profiles.PilotProfileDao") : null;
        // setTransactionSuccessful is reached only on the normal path. If handle throws,
        // endTransaction in the finally block rolls the delete back, and the span finishes without
        // an OK status.
        __db.beginTransaction();
        try {
          __deletionAdapterOfPilotProfile.handle(item);
          __db.setTransactionSuccessful();
          if (_innerSpan != null) {
            _innerSpan.setStatus(SpanStatus.OK);
          }
          return null;
        } finally {
          __db.endTransaction();
          if (_innerSpan != null) {
            _innerSpan.finish();
          }
        }
      }
    });
  }

  @Override
  public Completable upsert(final PilotProfile... items) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() throws Exception {
        final ISpan _span = Sentry.getSpan();
        final ISpan _innerSpan = _span != null ? _span.startChild("db.sql.room", "com.dalrenex.marvin.app.settings.profiles.PilotProfileDao") : null;
        __db.beginTransaction();
        try {
          __upsertionAdapterOfPilotProfile.upsert(items);
          __db.setTransactionSuccessful();
          if (_innerSpan != null) {
            _innerSpan.setStatus(SpanStatus.OK);
          }
          return null;
        } finally {
          __db.endTransaction();
          if (_innerSpan != null) {
            _innerSpan.finish();
          }
        }
      }
    });
  }

  @Override
  public Observable<List<PilotProfile>> all() {
    // The lower-case table name still matches the PilotProfile table because SQLite table names
    // are case-insensitive; the same name is used for invalidation below.
    final String _sql = "SELECT * FROM pilotprofile";
    // Zero bind arguments. The statement is held for as long as the Callable lives and is released
    // in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means the query does not run in a transaction. Any change to the listed table makes
    // RxRoom call the Callable again and emit a fresh list.
    return RxRoom.createObservable(__db, false, new String[]{"pilotprofile"}, new Callable<List<PilotProfile>>() {
      @Override
      @NonNull
      public List<PilotProfile> call() throws Exception {
        final ISpan _span = Sentry.getSpan();
        final ISpan _innerSpan = _span != null ? _span.startChild("db.sql.room", "com.dalrenex.marvin.app.settings.profiles.PilotProfileDao") : null;
        // Column indexes are looked up by name once per run, so the SELECT * column order does not
        // matter; a missing column throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfPersonalCallsign = CursorUtil.getColumnIndexOrThrow(_cursor, "personalCallsign");
          final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
          // The list is presized to the row count, so an empty table yields an empty list, not
          // null.
          final List<PilotProfile> _result = new ArrayList<PilotProfile>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PilotProfile _item;
            final String _tmpId;
            // Read without an isNull check, matching the non-null binding of id on write.
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpPhone;
            if (_cursor.isNull(_cursorIndexOfPhone)) {
              _tmpPhone = null;
            } else {
              _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            }
            final String _tmpPersonalCallsign;
            if (_cursor.isNull(_cursorIndexOfPersonalCallsign)) {
              _tmpPersonalCallsign = null;
            } else {
              _tmpPersonalCallsign = _cursor.getString(_cursorIndexOfPersonalCallsign);
            }
            final String _tmpRemark;
            if (_cursor.isNull(_cursorIndexOfRemark)) {
              _tmpRemark = null;
            } else {
              _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
            }
            // Constructor arguments follow the INSERT's column order: id, name, phone, callsign,
            // remark.
            _item = new PilotProfile(_tmpId,_tmpName,_tmpPhone,_tmpPersonalCallsign,_tmpRemark);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the span finished even when reading a row throws.
          _cursor.close();
          if (_innerSpan != null) {
            _innerSpan.finish();
          }
        }
      }

      @Override
      protected void finalize() {
        // The query goes back to Room's pool only when the Callable is garbage-collected, not when
        // a subscriber disposes.
        _statement.release();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
