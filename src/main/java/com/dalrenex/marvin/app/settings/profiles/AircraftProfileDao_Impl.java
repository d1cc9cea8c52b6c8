/*
 * Stores AircraftProfile records in a SQLite table through Room and exposes them as RxJava
 * streams. The constructor builds the write statements once: a delete keyed on id, and an upsert
 * that tries an INSERT and switches to a full-row UPDATE when the primary key already exists.
 * Reads run a whole-table SELECT inside an Observable that Room runs again whenever the table is
 * invalidated, rebuilding each profile column by column. Single-enum columns are stored as
 * constant names through the private switch mappers at the end. List columns go through one shared
 * ProfileTypeConverters instance, so the write and read sides must use matching text forms.
 */
package com.dalrenex.marvin.app.settings.profiles;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalrenex.marvin.planfiling.AdsBEquipment;
import com.dalrenex.marvin.planfiling.AdsCEquipment;
import com.dalrenex.marvin.planfiling.EquipmentItem;
import com.dalrenex.marvin.planfiling.FuelUnit;
import com.dalrenex.marvin.planfiling.LifeJacketType;
import com.dalrenex.marvin.planfiling.PBNEquipment;
import com.dalrenex.marvin.planfiling.PerformanceCategory;
import com.dalrenex.marvin.planfiling.RadioType;
import com.dalrenex.marvin.planfiling.STSReason;
import com.dalrenex.marvin.planfiling.SurveillanceEquipment;
import com.dalrenex.marvin.planfiling.SurvivalEquipmentType;
import com.dalrenex.marvin.planfiling.WakeCategory;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements AircraftProfileDao on top of the given RoomDatabase. Each public method only
 * describes work: nothing touches the database until the returned Completable or Observable is
 * subscribed.
 */
@SuppressWarnings("unchecked")
public final class AircraftProfileDao_Impl implements AircraftProfileDao {
  /**
   * Database that supplies transactions, statement compilation and the table invalidation that
   * drives re-emission in all().
   */
  private final RoomDatabase __db;

  /**
   * Delete statement whose bind step supplies only the primary key, so the other fields of the
   * passed profile play no part in which row is removed.
   */
  private final EntityDeletionOrUpdateAdapter<AircraftProfile> __deletionAdapterOfAircraftProfile;

  /**
   * Pairs an insert statement with an update statement. The upsert tries the insert first and runs
   * the update for an item whose insert hits a primary-key or unique-constraint conflict.
   */
  private final EntityUpsertionAdapter<AircraftProfile> __upsertionAdapterOfAircraftProfile;

  /**
   * A single converter instance is shared by the insert bind, the update bind and the read loop,
   * so list columns are encoded and decoded by the same object.
   */
  private final ProfileTypeConverters __profileTypeConverters = new ProfileTypeConverters();

  /**
   * Both adapters keep a reference to the database. Their SQL comes from createQuery, which takes
   * no entity, so the text is fixed for every call.
   */
  public AircraftProfileDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__deletionAdapterOfAircraftProfile = new EntityDeletionOrUpdateAdapter<AircraftProfile>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // A delete whose id matches no row changes nothing and raises no error; the Completable
        // still completes.
        return "DELETE FROM `AircraftProfile` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AircraftProfile entity) {
        // Placeholder 1 is the WHERE id. It is bound without a null branch, so the profile's id
        // must be non-null.
        statement.bindString(1, entity.getId());
      }
    };
    this.__upsertionAdapterOfAircraftProfile = new EntityUpsertionAdapter<AircraftProfile>(new EntityInsertionAdapter<AircraftProfile>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The column order in this list fixes the placeholder numbers 1 to 28 used in bind below.
        // Adding a column means changing this list, the UPDATE text, both bind methods and the
        // read loop in all() together.
        return "INSERT INTO `AircraftProfile` (`id`,`callsign`,`registration`,`type`,`manufacturer`,`model`,`colour`,`performanceCategory`,`wakeCategory`,`fuelUnit`,`cruiseBurn`,`cruiseTas`,`equipment`,`com`,`dat`,`surveillance`,`adsBEquipment`,`adsCEquipment`,`emergencyRadios`,`survivalEquipment`,`lifeJackets`,`pbn`,`sts`,`rmk`,`numberOfDinghies`,`dinghyCapacity`,`dinghyColor`,`dinghyCovered`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AircraftProfile entity) {
        // The id is the primary key and has no null branch, unlike the optional text fields that
        // follow.
        statement.bindString(1, entity.getId());
        // Optional text fields bind SQL NULL rather than a placeholder string, so all() reads them
        // back as null through its isNull checks.
        if (entity.getCallsign() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getCallsign());
        }
        if (entity.getRegistration() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getRegistration());
        }
        if (entity.getType() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getType());
        }
        if (entity.getManufacturer() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getManufacturer());
        }
        if (entity.getModel() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getModel());
        }
        if (entity.getColour() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getColour());
        }
        // Enum columns have no null branch, because switching on a null enum in the mapper throws
        // a NullPointerException. These three fields must therefore be set before an upsert.
        statement.bindString(8, __PerformanceCategory_enumToString(entity.getPerformanceCategory()));
        statement.bindString(9, __WakeCategory_enumToString(entity.getWakeCategory()));
        statement.bindString(10, __FuelUnit_enumToString(entity.getFuelUnit()));
        // The Float is widened to double for binding, and all() narrows it back with getFloat.
        // Widening a float and narrowing it again returns the same float, so 12.5f is stored as
        // 12.5 and read back as 12.5f.
        if (entity.getCruiseBurn() == null) {
          statement.bindNull(11);
        } else {
          statement.bindDouble(11, entity.getCruiseBurn());
        }
        // The Integer speed is unboxed and widened to long; all() reads it back with getInt.
        if (entity.getCruiseTas() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getCruiseTas());
        }
        // List fields are turned into a single text value by the converter. No null branch is
        // taken here, so the column receives whatever string the converter returns.
        statement.bindString(13, __profileTypeConverters.equipmentListToString(entity.getEquipment()));
        if (entity.getCom() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getCom());
        }
        if (entity.getDat() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getDat());
        }
        // Single surveillance enum, mapped to its constant name by the switch near the end, for
        // example SurveillanceEquipment.S becomes "S".
        statement.bindString(16, __SurveillanceEquipment_enumToString(entity.getSurveillance()));
        statement.bindString(17, __profileTypeConverters.adsbEquipmentListToString(entity.getAdsBEquipment()));
        statement.bindString(18, __profileTypeConverters.adscEquipmentListToString(entity.getAdsCEquipment()));
        statement.bindString(19, __profileTypeConverters.radioTypeListToString(entity.getEmergencyRadios()));
        statement.bindString(20, __profileTypeConverters.survivalListToString(entity.getSurvivalEquipment()));
        statement.bindString(21, __profileTypeConverters.lifeJacketListToString(entity.getLifeJackets()));
        statement.bindString(22, __profileTypeConverters.pbnListToString(entity.getPbn()));
        statement.bindString(23, __profileTypeConverters.stsListToString(entity.getSts()));
        if (entity.getRmk() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getRmk());
        }
        if (entity.getNumberOfDinghies() == null) {
          statement.bindNull(25);
        } else {
          statement.bindLong(25, entity.getNumberOfDinghies());
        }
        if (entity.getDinghyCapacity() == null) {
          statement.bindNull(26);
        } else {
          statement.bindLong(26, entity.getDinghyCapacity());
        }
        if (entity.getDinghyColor() == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, entity.getDinghyColor());
        }
        // SQLite has no boolean type, so the nullable Boolean becomes 1, 0 or NULL. For example
        // true gives 1, false gives 0 and null gives NULL, which the read loop in all() maps back.
        final Integer _tmp;
        if (entity.getDinghyCovered() == null) {
          _tmp = null;
        } else {
          _tmp = entity.getDinghyCovered() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(28);
        } else {
          statement.bindLong(28, _tmp);
        }
      }
    }, new EntityDeletionOrUpdateAdapter<AircraftProfile>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Every column is rewritten, id included, and the row is chosen by WHERE id. That makes 29
        // placeholders, one more than the INSERT.
        return "UPDATE `AircraftProfile` SET `id` = ?,`callsign` = ?,`registration` = ?,`type` = ?,`manufacturer` = ?,`model` = ?,`colour` = ?,`performanceCategory` = ?,`wakeCategory` = ?,`fuelUnit` = ?,`cruiseBurn` = ?,`cruiseTas` = ?,`equipment` = ?,`com` = ?,`dat` = ?,`surveillance` = ?,`adsBEquipment` = ?,`adsCEquipment` = ?,`emergencyRadios` = ?,`survivalEquipment` = ?,`lifeJackets` = ?,`pbn` = ?,`sts` = ?,`rmk` = ?,`numberOfDinghies` = ?,`dinghyCapacity` = ?,`dinghyColor` = ?,`dinghyCovered` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AircraftProfile entity) {
        // Placeholders 1 to 28 are bound exactly as in the insert adapter, so the two bind methods
        // must be kept in step.
        statement.bindString(1, entity.getId());
        if (entity.getCallsign() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getCallsign());
        }
        if (entity.getRegistration() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getRegistration());
        }
        if (entity.getType() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getType());
        }
        if (entity.getManufacturer() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getManufacturer());
        }
        if (entity.getModel() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getModel());
        }
        if (entity.getColour() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getColour());
        }
        statement.bindString(8, __PerformanceCategory_enumToString(entity.getPerformanceCategory()));
        statement.bindString(9, __WakeCategory_enumToString(entity.getWakeCategory()));
        statement.bindString(10, __FuelUnit_enumToString(entity.getFuelUnit()));
        if (entity.getCruiseBurn() == null) {
          statement.bindNull(11);
        } else {
          statement.bindDouble(11, entity.getCruiseBurn());
        }
        if (entity.getCruiseTas() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getCruiseTas());
        }
        statement.bindString(13, __profileTypeConverters.equipmentListToString(entity.getEquipment()));
        if (entity.getCom() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getCom());
        }
        if (entity.getDat() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getDat());
        }
        statement.bindString(16, __SurveillanceEquipment_enumToString(entity.getSurveillance()));
        statement.bindString(17, __profileTypeConverters.adsbEquipmentListToString(entity.getAdsBEquipment()));
        statement.bindString(18, __profileTypeConverters.adscEquipmentListToString(entity.getAdsCEquipment()));
        statement.bindString(19, __profileTypeConverters.radioTypeListToString(entity.getEmergencyRadios()));
        statement.bindString(20, __profileTypeConverters.survivalListToString(entity.getSurvivalEquipment()));
        statement.bindString(21, __profileTypeConverters.lifeJacketListToString(entity.getLifeJackets()));
        statement.bindString(22, __profileTypeConverters.pbnListToString(entity.getPbn()));
        statement.bindString(23, __profileTypeConverters.stsListToString(entity.getSts()));
        if (entity.getRmk() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getRmk());
        }
        if (entity.getNumberOfDinghies() == null) {
          statement.bindNull(25);
        } else {
          statement.bindLong(25, entity.getNumberOfDinghies());
        }
        if (entity.getDinghyCapacity() == null) {
          statement.bindNull(26);
        } else {
          statement.bindLong(26, entity.getDinghyCapacity());
        }
        if (entity.getDinghyColor() == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, entity.getDinghyColor());
        }
        final Integer _tmp;
        if (entity.getDinghyCovered() == null) {
          _tmp = null;
        } else {
          _tmp = entity.getDinghyCovered() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(28);
        } else {
          statement.bindLong(28, _tmp);
        }
        // Placeholder 29 is the WHERE id and carries the same value as placeholder 1. The row's id
        // is therefore set to itself, and the update targets the row whose insert conflicted.
        statement.bindString(29, entity.getId());
      }
    });
  }

  /**
   * Completable.fromCallable runs the callable on the subscribing thread each time it is
   * subscribed. Subscribing twice deletes twice, and the second run matches no row.
   */
  @Override
  public Completable delete(final AircraftProfile item) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @NonNull
      public Void call() throws Exception {
        // A child span is opened only when a Sentry span is active on this thread. Otherwise _span
        // stays null and every span call below is skipped.
        final io.sentry.ISpan _parent = Sentry.getSpan();
        final io.sentry.ISpan _span;
        if (_parent != null) {
          _span = _parent.startChild("db.sql.room", "com.dalrenex.marvin.app.settings.profiles.AircraftProfileDao");
        } else {
          _span = null;
        }
        // The transaction is ended in the finally block. If handle throws,
        // setTransactionSuccessful is never reached, the delete rolls back and the exception
        // reaches the subscriber as onError.
        __db.beginTransaction();
        try {
          __deletionAdapterOfAircraftProfile.handle(item);
          __db.setTransactionSuccessful();
          if (_span != null) {
            // The span gets an OK status only on the success path. After an exception it is
            // finished with no status set.
            _span.setStatus(SpanStatus.OK);
          }
          // A Void callable must return null; fromCallable then completes without a value.
          return null;
        } finally {
          // Runs on both success and failure, so the transaction is always closed before the span
          // is finished.
          __db.endTransaction();
          if (_span != null) {
            _span.finish();
          }
        }
      }
    });
  }

  /**
   * All items share one transaction, so a failure on any item rolls back every earlier item in the
   * same call. An empty array starts and commits an empty transaction.
   */
  @Override
  public Completable upsert(final AircraftProfile... items) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @NonNull
      public Void call() throws Exception {
        final io.sentry.ISpan _parent = Sentry.getSpan();
        final io.sentry.ISpan _span;
        if (_parent != null) {
          _span = _parent.startChild("db.sql.room", "com.dalrenex.marvin.app.settings.profiles.AircraftProfileDao");
        } else {
          _span = null;
        }
        __db.beginTransaction();
        try {
          // For each item, an insert is tried first. An item that conflicts on its key is written
          // with the full-row UPDATE instead.
          __upsertionAdapterOfAircraftProfile.upsert(items);
          __db.setTransactionSuccessful();
          if (_span != null) {
            _span.setStatus(SpanStatus.OK);
          }
          return null;
        } finally {
          __db.endTransaction();
          if (_span != null) {
            _span.finish();
          }
        }
      }
    });
  }

  @Override
  public Observable<List<AircraftProfile>> all() {
    // SQLite matches table names case-insensitively, so the lowercase name here reaches the
    // AircraftProfile table that the write statements use.
    final String _sql = "SELECT * FROM aircraftProfile";
    // The query has no arguments (count 0). This one statement is reused on every re-run of the
    // callable below and is released only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false flag means each run is not wrapped in a transaction. The table array tells Room to
    // run call again after any committed change to aircraftProfile, such as an upsert or delete
    // from this class.
    return RxRoom.createObservable(__db, false, new String[] {"aircraftProfile"}, new Callable<List<AircraftProfile>>() {
      @Override
      @NonNull
      public List<AircraftProfile> call() throws Exception {
        final io.sentry.ISpan _parent = Sentry.getSpan();
        final io.sentry.ISpan _span;
        if (_parent != null) {
          _span = _parent.startChild("db.sql.room", "com.dalrenex.marvin.app.settings.profiles.AircraftProfileDao");
        } else {
          _span = null;
        }
        // The cursor is read directly, without being copied first and with no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name rather than position, so the column order of SELECT * does
          // not matter. A column missing from the table makes getColumnIndexOrThrow throw an
          // IllegalArgumentException before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCallsign = CursorUtil.getColumnIndexOrThrow(_cursor, "callsign");
          final int _cursorIndexOfRegistration = CursorUtil.getColumnIndexOrThrow(_cursor, "registration");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfManufacturer = CursorUtil.getColumnIndexOrThrow(_cursor, "manufacturer");
          final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
          final int _cursorIndexOfColour = CursorUtil.getColumnIndexOrThrow(_cursor, "colour");
          final int _cursorIndexOfPerformanceCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "performanceCategory");
          final int _cursorIndexOfWakeCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "wakeCategory");
          final int _cursorIndexOfFuelUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "fuelUnit");
          final int _cursorIndexOfCruiseBurn = CursorUtil.getColumnIndexOrThrow(_cursor, "cruiseBurn");
          final int _cursorIndexOfCruiseTas = CursorUtil.getColumnIndexOrThrow(_cursor, "cruiseTas");
          final int _cursorIndexOfEquipment = CursorUtil.getColumnIndexOrThrow(_cursor, "equipment");
          final int _cursorIndexOfCom = CursorUtil.getColumnIndexOrThrow(_cursor, "com");
          final int _cursorIndexOfDat = CursorUtil.getColumnIndexOrThrow(_cursor, "dat");
          final int _cursorIndexOfSurveillance = CursorUtil.getColumnIndexOrThrow(_cursor, "surveillance");
          final int _cursorIndexOfAdsBEquipment = CursorUtil.getColumnIndexOrThrow(_cursor, "adsBEquipment");
          final int _cursorIndexOfAdsCEquipment = CursorUtil.getColumnIndexOrThrow(_cursor, "adsCEquipment");
          final int _cursorIndexOfEmergencyRadios = CursorUtil.getColumnIndexOrThrow(_cursor, "emergencyRadios");
          final int _cursorIndexOfSurvivalEquipment = CursorUtil.getColumnIndexOrThrow(_cursor, "survivalEquipment");
          final int _cursorIndexOfLifeJackets = CursorUtil.getColumnIndexOrThrow(_cursor, "lifeJackets");
          final int _cursorIndexOfPbn = CursorUtil.getColumnIndexOrThrow(_cursor, "pbn");
          final int _cursorIndexOfSts = CursorUtil.getColumnIndexOrThrow(_cursor, "sts");
          final int _cursorIndexOfRmk = CursorUtil.getColumnIndexOrThrow(_cursor, "rmk");
          final int _cursorIndexOfNumberOfDinghies = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfDinghies");
          final int _cursorIndexOfDinghyCapacity = CursorUtil.getColumnIndexOrThrow(_cursor, "dinghyCapacity");
          final int _cursorIndexOfDinghyColor = CursorUtil.getColumnIndexOrThrow(_cursor, "dinghyColor");
          final int _cursorIndexOfDinghyCovered = CursorUtil.getColumnIndexOrThrow(_cursor, "dinghyCovered");
          // The list is pre-sized to the row count. An empty table skips the loop and emits an
          // empty list rather than null.
          final List<AircraftProfile> _result = new ArrayList<AircraftProfile>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final AircraftProfile _item;
            final String _tmpId;
            // The id is read with no isNull check, matching the non-null bind on the write side.
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpCallsign;
            // Nullable columns are tested with isNull first, so a NULL comes back as null rather
            // than as a driver-chosen default.
            if (_cursor.isNull(_cursorIndexOfCallsign)) {
              _tmpCallsign = null;
            } else {
              _tmpCallsign = _cursor.getString(_cursorIndexOfCallsign);
            }
            final String _tmpRegistration;
            if (_cursor.isNull(_cursorIndexOfRegistration)) {
              _tmpRegistration = null;
            } else {
              _tmpRegistration = _cursor.getString(_cursorIndexOfRegistration);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpManufacturer;
            if (_cursor.isNull(_cursorIndexOfManufacturer)) {
              _tmpManufacturer = null;
            } else {
              _tmpManufacturer = _cursor.getString(_cursorIndexOfManufacturer);
            }
            final String _tmpModel;
            if (_cursor.isNull(_cursorIndexOfModel)) {
              _tmpModel = null;
            } else {
              _tmpModel = _cursor.getString(_cursorIndexOfModel);
            }
            final String _tmpColour;
            if (_cursor.isNull(_cursorIndexOfColour)) {
              _tmpColour = null;
            } else {
              _tmpColour = _cursor.getString(_cursorIndexOfColour);
            }
            // Enum text is read without a null check and parsed by the switch mappers. An
            // unrecognised value such as "Z" throws an IllegalArgumentException out of call, which
            // ends the Observable with an error.
            final PerformanceCategory _tmpPerformanceCategory;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfPerformanceCategory);
            _tmpPerformanceCategory = __PerformanceCategory_stringToEnum(_tmp);
            final WakeCategory _tmpWakeCategory;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfWakeCategory);
            _tmpWakeCategory = __WakeCategory_stringToEnum(_tmp_1);
            final FuelUnit _tmpFuelUnit;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfFuelUnit);
            _tmpFuelUnit = __FuelUnit_stringToEnum(_tmp_2);
            // Read with getFloat to undo the double widening done at bind time.
            final Float _tmpCruiseBurn;
            if (_cursor.isNull(_cursorIndexOfCruiseBurn)) {
              _tmpCruiseBurn = null;
            } else {
              _tmpCruiseBurn = _cursor.getFloat(_cursorIndexOfCruiseBurn);
            }
            final Integer _tmpCruiseTas;
            if (_cursor.isNull(_cursorIndexOfCruiseTas)) {
              _tmpCruiseTas = null;
            } else {
              _tmpCruiseTas = _cursor.getInt(_cursorIndexOfCruiseTas);
            }
            // List columns are decoded by the same converter that encoded them, the mirror image
            // of bind placeholders 13 and 17 to 23.
            final List<EquipmentItem> _tmpEquipment;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfEquipment);
            _tmpEquipment = __profileTypeConverters.equipmentStringToList(_tmp_3);
            final String _tmpCom;
            if (_cursor.isNull(_cursorIndexOfCom)) {
              _tmpCom = null;
            } else {
              _tmpCom = _cursor.getString(_cursorIndexOfCom);
            }
            final String _tmpDat;
            if (_cursor.isNull(_cursorIndexOfDat)) {
              _tmpDat = null;
            } else {
              _tmpDat = _cursor.getString(_cursorIndexOfDat);
            }
            final SurveillanceEquipment _tmpSurveillance;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfSurveillance);
            _tmpSurveillance = __SurveillanceEquipment_stringToEnum(_tmp_4);
            final List<AdsBEquipment> _tmpAdsBEquipment;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfAdsBEquipment);
            _tmpAdsBEquipment = __profileTypeConverters.adsbEquipmentStringToList(_tmp_5);
            final List<AdsCEquipment> _tmpAdsCEquipment;
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfAdsCEquipment);
            _tmpAdsCEquipment = __profileTypeConverters.adscEquipmentStringToList(_tmp_6);
            final List<RadioType> _tmpEmergencyRadios;
            final String _tmp_7;
            _tmp_7 = _cursor.getString(_cursorIndexOfEmergencyRadios);
            _tmpEmergencyRadios = __profileTypeConverters.radioTypeStringToList(_tmp_7);
            final List<SurvivalEquipmentType> _tmpSurvivalEquipment;
            final String _tmp_8;
            _tmp_8 = _cursor.getString(_cursorIndexOfSurvivalEquipment);
            _tmpSurvivalEquipment = __profileTypeConverters.survivalStringToList(_tmp_8);
            final List<LifeJacketType> _tmpLifeJackets;
            final String _tmp_9;
            _tmp_9 = _cursor.getString(_cursorIndexOfLifeJackets);
            _tmpLifeJackets = __profileTypeConverters.lifeJacketStringToList(_tmp_9);
            final List<PBNEquipment> _tmpPbn;
            final String _tmp_10;
            _tmp_10 = _cursor.getString(_cursorIndexOfPbn);
            _tmpPbn = __profileTypeConverters.pbnStringToList(_tmp_10);
            final List<STSReason> _tmpSts;
            final String _tmp_11;
            _tmp_11 = _cursor.getString(_cursorIndexOfSts);
            _tmpSts = __profileTypeConverters.stsStringToList(_tmp_11);
            final String _tmpRmk;
            if (_cursor.isNull(_cursorIndexOfRmk)) {
              _tmpRmk = null;
            } else {
              _tmpRmk = _cursor.getString(_cursorIndexOfRmk);
            }
            final Integer _tmpNumberOfDinghies;
            if (_cursor.isNull(_cursorIndexOfNumberOfDinghies)) {
              _tmpNumberOfDinghies = null;
            } else {
              _tmpNumberOfDinghies = _cursor.getInt(_cursorIndexOfNumberOfDinghies);
            }
            final Integer _tmpDinghyCapacity;
            if (_cursor.isNull(_cursorIndexOfDinghyCapacity)) {
              _tmpDinghyCapacity = null;
            } else {
              _tmpDinghyCapacity = _cursor.getInt(_cursorIndexOfDinghyCapacity);
            }
            final String _tmpDinghyColor;
            if (_cursor.isNull(_cursorIndexOfDinghyColor)) {
              _tmpDinghyColor = null;
            } else {
              _tmpDinghyColor = _cursor.getString(_cursorIndexOfDinghyColor);
            }
            // Reverses the 1/0/NULL encoding: NULL gives null, 0 gives false, and any other
            // number, for example 2, gives true.
            final Boolean _tmpDinghyCovered;
            final Integer _tmp_12;
            if (_cursor.isNull(_cursorIndexOfDinghyCovered)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getInt(_cursorIndexOfDinghyCovered);
            }
            if (_tmp_12 == null) {
              _tmpDinghyCovered = null;
            } else {
              _tmpDinghyCovered = _tmp_12 != 0;
            }
            // Arguments are positional and follow the column order above, so they must match
            // AircraftProfile's constructor order exactly.
            _item = new AircraftProfile(_tmpId,_tmpCallsign,_tmpRegistration,_tmpType,_tmpManufacturer,_tmpModel,_tmpColour,_tmpPerformanceCategory,_tmpWakeCategory,_tmpFuelUnit,_tmpCruiseBurn,_tmpCruiseTas,_tmpEquipment,_tmpCom,_tmpDat,_tmpSurveillance,_tmpAdsBEquipment,_tmpAdsCEquipment,_tmpEmergencyRadios,_tmpSurvivalEquipment,_tmpLifeJackets,_tmpPbn,_tmpSts,_tmpRmk,_tmpNumberOfDinghies,_tmpDinghyCapacity,_tmpDinghyColor,_tmpDinghyCovered);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor and span are closed after every run, including a failed one. No span status
          // is set on this read path.
          _cursor.close();
          if (_span != null) {
            _span.finish();
          }
        }
      }

      // When the callable is garbage-collected, the pooled query is handed back to
      // RoomSQLiteQuery. Until then the same statement serves every re-emission.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Writes each constant as its own name, which must equal the text that
   * __PerformanceCategory_stringToEnum accepts. Any constant missing from the case list reaches
   * default and throws.
   */
  private String __PerformanceCategory_enumToString(@NonNull final PerformanceCategory _value) {
    switch (_value) {
      case A: return "A";
      case B: return "B";
      case C: return "C";
      case D: return "D";
      case E: return "E";
      case H: return "H";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * Same name-for-name mapping, for example WakeCategory.J becomes "J". The text must stay in step
   * with __WakeCategory_stringToEnum.
   */
  private String __WakeCategory_enumToString(@NonNull final WakeCategory _value) {
    switch (_value) {
      case L: return "L";
      case M: return "M";
      case H: return "H";
      case J: return "J";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * Multi-word constants keep their underscores, for example IMPERIAL_GALLON is stored as
   * "IMPERIAL_GALLON".
   */
  private String __FuelUnit_enumToString(@NonNull final FuelUnit _value) {
    switch (_value) {
      case LITRE: return "LITRE";
      case GALLON: return "GALLON";
      case POUND: return "POUND";
      case KILOGRAM: return "KILOGRAM";
      case IMPERIAL_GALLON: return "IMPERIAL_GALLON";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * Ten cases, each written as its one-letter constant name; the read mapper below accepts the
   * same ten strings.
   */
  private String __SurveillanceEquipment_enumToString(@NonNull final SurveillanceEquipment _value) {
    switch (_value) {
      case N: return "N";
      case A: return "A";
      case C: return "C";
      case E: return "E";
      case H: return "H";
      case I: return "I";
      case L: return "L";
      case P: return "P";
      case S: return "S";
      case X: return "X";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * Matching is exact and case-sensitive, so "a" throws while "A" returns PerformanceCategory.A. A
   * null argument throws a NullPointerException from the String switch.
   */
  private PerformanceCategory __PerformanceCategory_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "A": return PerformanceCategory.A;
      case "B": return PerformanceCategory.B;
      case "C": return PerformanceCategory.C;
      case "D": return PerformanceCategory.D;
      case "E": return PerformanceCategory.E;
      case "H": return PerformanceCategory.H;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  /**
   * The inverse of __WakeCategory_enumToString; any text other than the four names listed throws.
   */
  private WakeCategory __WakeCategory_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "L": return WakeCategory.L;
      case "M": return WakeCategory.M;
      case "H": return WakeCategory.H;
      case "J": return WakeCategory.J;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  /**
   * Accepts only the exact names written by __FuelUnit_enumToString, for example "POUND". "pound"
   * or "LITER" throws.
   */
  private FuelUnit __FuelUnit_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "LITRE": return FuelUnit.LITRE;
      case "GALLON": return FuelUnit.GALLON;
      case "POUND": return FuelUnit.POUND;
      case "KILOGRAM": return FuelUnit.KILOGRAM;
      case "IMPERIAL_GALLON": return FuelUnit.IMPERIAL_GALLON;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  /**
   * Accepts the ten one-letter names written by __SurveillanceEquipment_enumToString; any other
   * text throws.
   */
  private SurveillanceEquipment __SurveillanceEquipment_stringToEnum(
      @NonNull final String _value) {
    switch (_value) {
      case "N": return SurveillanceEquipment.N;
      case "A": return SurveillanceEquipment.A;
      case "C": return SurveillanceEquipment.C;
      case "E": return SurveillanceEquipment.E;
      case "H": return SurveillanceEquipment.H;
      case "I": return SurveillanceEquipment.I;
      case "L": return SurveillanceEquipment.L;
      case "P": return SurveillanceEquipment.P;
      case "S": return SurveillanceEquipment.S;
      case "X": return SurveillanceEquipment.X;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  /**
   * An empty list means the database builder does not have to supply any converter instance,
   * because the field above creates its own ProfileTypeConverters.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
