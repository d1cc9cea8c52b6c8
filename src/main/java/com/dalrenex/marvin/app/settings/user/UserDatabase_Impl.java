/*
 * Concrete Room implementation of UserDatabase. It builds the SQLite open helper that creates,
 * migrates and validates the AircraftProfile, PilotProfile and RangeRing tables at schema version
 * 3, and sets up the invalidation tracker over those tables. It also hands out one lazily created
 * DAO of each kind. When a connection opens, RoomOpenHelper runs the delegate: createAllTables for
 * a new file, or the auto-migrations from getAutoMigrations for older files, followed by
 * onValidateSchema. A column change therefore has to be made consistently in the CREATE
 * statements, the validation maps and a migration.
 */
package com.dalrenex.marvin.app.settings.user;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.dalrenex.marvin.app.settings.profiles.AircraftProfileDao;
import com.dalrenex.marvin.app.settings.profiles.AircraftProfileDao_Impl;
import com.dalrenex.marvin.app.settings.profiles.PilotProfileDao;
import com.dalrenex.marvin.app.settings.profiles.PilotProfileDao_Impl;
import com.dalrenex.marvin.app.settings.waypoints.RangeRingDao;
import com.dalrenex.marvin.app.settings.waypoints.RangeRingDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class UserDatabase_Impl extends UserDatabase {
  /**
   * Each DAO field is volatile so that the unlocked null check in its accessor sees an instance
   * fully built under the lock.
   */
  private volatile AircraftProfileDao _aircraftProfileDao;

  private volatile PilotProfileDao _pilotProfileDao;

  private volatile RangeRingDao _rangeRingDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 3 given to the delegate is the schema version that RoomOpenHelper compares with the
    // file's stored version. That comparison decides between creating, migrating or leaving the
    // file as is.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The type and NOT NULL flag of each column here must agree with the TableInfo.Column
        // entries in onValidateSchema. A mismatch makes schema validation fail.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AircraftProfile` (`id` TEXT NOT NULL, `callsign` TEXT, `registration` TEXT, `type` TEXT, `manufacturer` TEXT, `model` TEXT, `colour` TEXT, `performanceCategory` TEXT NOT NULL, `wakeCategory` TEXT NOT NULL, `fuelUnit` TEXT NOT NULL, `cruiseBurn` REAL, `cruiseTas` INTEGER, `equipment` TEXT NOT NULL, `com` TEXT, `dat` TEXT, `surveillance` TEXT NOT NULL, `adsBEquipment` TEXT NOT NULL, `adsCEquipment` TEXT NOT NULL, `emergencyRadios` TEXT NOT NULL, `survivalEquipment` TEXT NOT NULL, `lifeJackets` TEXT NOT NULL, `pbn` TEXT NOT NULL, `sts` TEXT NOT NULL, `rmk` TEXT, `numberOfDinghies` INTEGER, `dinghyCapacity` INTEGER, `dinghyColor` TEXT, `dinghyCovered` INTEGER, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PilotProfile` (`id` TEXT NOT NULL, `name` TEXT, `phone` TEXT, `personalCallsign` TEXT, `remark` TEXT, PRIMARY KEY(`id`))");
        // Same statement as in UserDatabase_AutoMigration_2_3_Impl, so new and migrated files end
        // up with identical RangeRing tables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RangeRing` (`id` TEXT NOT NULL, `waypointId` TEXT, `waypointName` TEXT, `waypointLat` REAL, `waypointLon` REAL, `size` INTEGER NOT NULL, `enabled` INTEGER NOT NULL, `style` TEXT NOT NULL, `color` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // room_master_table keeps a single row under the fixed id 42; INSERT OR REPLACE overwrites
        // that row instead of adding another. RoomOpenHelper compares the stored hash on open with
        // the first hash passed to its constructor below, so the two strings must stay equal.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7d9800c249d3fe84d109a6903d7d4ca6')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the three entity tables, then notifies each registered callback of the
        // destructive migration using the same database handle.
        _db.execSQL("DROP TABLE IF EXISTS `AircraftProfile`");
        _db.execSQL("DROP TABLE IF EXISTS `PilotProfile`");
        _db.execSQL("DROP TABLE IF EXISTS `RangeRing`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open connection first, then prepares the invalidation tracker on it, and only
        // then runs the user onOpen callbacks. Anything those callbacks do through this database
        // therefore finds both already set up.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes any FTS content sync triggers left in the file before migrations change the
        // schema.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected layout of AircraftProfile: 28 columns, with id as the only primary key column
        // (position 1) and NOT NULL flags matching the CREATE statement. TableInfo.read loads what
        // SQLite actually holds, and equals compares the two layouts. The first table that differs
        // returns a failure naming the entity class with both the expected and the found layouts,
        // and the later tables are not checked.
        final HashMap<String, TableInfo.Column> _columnsAircraftProfile = new HashMap<String, TableInfo.Column>(28);
        _columnsAircraftProfile.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAircraftProfile.put("callsign", new TableInfo.Column("callsign", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAircraftProfile.put("registration", new TableInfo.Column("registration", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAircraftProfile.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAircraftProfile.put("manufacturer", new TableInfo.Column("manufacturer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAircraftProfile.put("model", new TableInfo.Column("model", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAircraftProfile.put("colour", new TableInfo.Column("colour", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAircraftProfile.put("performanceCategory", new TableInfo.Column("performanceCategory", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAircraftProfile.put("wakeCategory", new TableInfo.Column("wakeCategory", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAircraftProfile.put("fuelUnit", new TableInfo.Column("fuelUnit", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAircraftProfile.put("cruiseBurn", new TableInfo.Column("cruiseBurn", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAircraftProfile.put("cruiseTas", new TableInfo.Column("cruiseTas", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAircraftProfile.put("equipment", new TableInfo.Column("equipment", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAircraftProfile.put("com", new TableInfo.Column("com", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAircraftProfile.put("dat", new TableInfo.Column("dat", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAircraftProfile.put("surveillance", new TableInfo.Column("surveillance", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAircraftProfile.put("adsBEquipment", new TableInfo.Column("adsBEquipment", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAircraftProfile.put("adsCEquipment", new TableInfo.Column("adsCEquipment", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAircraftProfile.put("emergencyRadios", new TableInfo.Column("emergencyRadios", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAircraftProfile.put("survivalEquipment", new TableInfo.Column("survivalEquipment", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAircraftProfile.put("lifeJackets", new TableInfo.Column("lifeJackets", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAircraftProfile.put("pbn", new TableInfo.Column("pbn", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAircraftProfile.put("sts", new TableInfo.Column("sts", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAircraftProfile.put("rmk", new TableInfo.Column("rmk", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAircraftProfile.put("numberOfDinghies", new TableInfo.Column("numberOfDinghies", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAircraftProfile.put("dinghyCapacity", new TableInfo.Column("dinghyCapacity", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAircraftProfile.put("dinghyColor", new TableInfo.Column("dinghyColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAircraftProfile.put("dinghyCovered", new TableInfo.Column("dinghyCovered", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets mean the table is expected to have no foreign keys and no indices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysAircraftProfile = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAircraftProfile = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAircraftProfile = new TableInfo("AircraftProfile", _columnsAircraftProfile, _foreignKeysAircraftProfile, _indicesAircraftProfile);
        final TableInfo _existingAircraftProfile = TableInfo.read(_db, "AircraftProfile");
        if (! _infoAircraftProfile.equals(_existingAircraftProfile)) {
          return new RoomOpenHelper.ValidationResult(false, "AircraftProfile(com.dalrenex.marvin.app.settings.profiles.AircraftProfile).\n"
                  + " Expected:\n" + _infoAircraftProfile + "\n"
                  + " Found:\n" + _existingAircraftProfile);
        }
        // Same check for PilotProfile's 5 columns. It runs only if AircraftProfile matched.
        final HashMap<String, TableInfo.Column> _columnsPilotProfile = new HashMap<String, TableInfo.Column>(5);
        _columnsPilotProfile.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPilotProfile.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPilotProfile.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPilotProfile.put("personalCallsign", new TableInfo.Column("personalCallsign", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPilotProfile.put("remark", new TableInfo.Column("remark", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPilotProfile = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPilotProfile = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPilotProfile = new TableInfo("PilotProfile", _columnsPilotProfile, _foreignKeysPilotProfile, _indicesPilotProfile);
        final TableInfo _existingPilotProfile = TableInfo.read(_db, "PilotProfile");
        if (! _infoPilotProfile.equals(_existingPilotProfile)) {
          return new RoomOpenHelper.ValidationResult(false, "PilotProfile(com.dalrenex.marvin.app.settings.profiles.PilotProfile).\n"
                  + " Expected:\n" + _infoPilotProfile + "\n"
                  + " Found:\n" + _existingPilotProfile);
        }
        // RangeRing check with 9 columns. Files brought up by the 2→3 migration are validated
        // against this map too, so it must match that migration's statement.
        final HashMap<String, TableInfo.Column> _columnsRangeRing = new HashMap<String, TableInfo.Column>(9);
        _columnsRangeRing.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRangeRing.put("waypointId", new TableInfo.Column("waypointId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRangeRing.put("waypointName", new TableInfo.Column("waypointName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRangeRing.put("waypointLat", new TableInfo.Column("waypointLat", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRangeRing.put("waypointLon", new TableInfo.Column("waypointLon", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRangeRing.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRangeRing.put("enabled", new TableInfo.Column("enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRangeRing.put("style", new TableInfo.Column("style", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRangeRing.put("color", new TableInfo.Column("color", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRangeRing = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRangeRing = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRangeRing = new TableInfo("RangeRing", _columnsRangeRing, _foreignKeysRangeRing, _indicesRangeRing);
        final TableInfo _existingRangeRing = TableInfo.read(_db, "RangeRing");
        if (! _infoRangeRing.equals(_existingRangeRing)) {
          return new RoomOpenHelper.ValidationResult(false, "RangeRing(com.dalrenex.marvin.app.settings.waypoints.RangeRing).\n"
                  + " Expected:\n" + _infoRangeRing + "\n"
                  + " Found:\n" + _existingRangeRing);
        }
        // Reached only when all three tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "7d9800c249d3fe84d109a6903d7d4ca6", "5342d5d53a90b363e6ab148543c847a1");
    // The factory only builds the helper from the database name and this callback. Creation,
    // migration and validation happen when a connection is first opened, not here.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so the tracker watches exactly the three entity
    // tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "AircraftProfile","PilotProfile","RangeRing");
  }

  @Override
  public void clearAllTables() {
    // assertNotMainThread throws on the main thread unless main-thread queries were allowed on the
    // builder.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All three deletes share one transaction, so a failure partway through leaves every table
      // as it was.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `AircraftProfile`");
      _db.execSQL("DELETE FROM `PilotProfile`");
      _db.execSQL("DELETE FROM `RangeRing`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint writes the changes into the main file
      // and VACUUM shrinks it. SQLite rejects VACUUM inside a transaction, so it is skipped while
      // an outer transaction is still open on this connection.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation needs, so Room can check
    // at initialisation that every required converter was supplied.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(AircraftProfileDao.class, AircraftProfileDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PilotProfileDao.class, PilotProfileDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RangeRingDao.class, RangeRingDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration here needs a spec class, so the set is empty and the spec map passed to
    // getAutoMigrations goes unused.
    HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // Listed as 1→2 and then 2→3, so a file at version 1 reaches version 3 by running both in
    // turn.
    List<Migration> _autoMigrations = new ArrayList<Migration>();
    _autoMigrations.add(new UserDatabase_AutoMigration_1_2_Impl());
    _autoMigrations.add(new UserDatabase_AutoMigration_2_3_Impl());
    return _autoMigrations;
  }

  @Override
  public AircraftProfileDao aircraftProfileDao() {
    // Double-checked lazy creation: the fast path reads the volatile field without locking, and
    // the second check under this database's monitor ensures only one AircraftProfileDao_Impl is
    // built when threads race.
    if (_aircraftProfileDao != null) {
      return _aircraftProfileDao;
    } else {
      synchronized(this) {
        if(_aircraftProfileDao == null) {
          _aircraftProfileDao = new AircraftProfileDao_Impl(this);
        }
        return _aircraftProfileDao;
      }
    }
  }

  @Override
  public PilotProfileDao pilotProfileDao() {
    // Same pattern. It shares the monitor on this database with the other DAO accessors, so their
    // first creations are serialised with each other.
    if (_pilotProfileDao != null) {
      return _pilotProfileDao;
    } else {
      synchronized(this) {
        if(_pilotProfileDao == null) {
          _pilotProfileDao = new PilotProfileDao_Impl(this);
        }
        return _pilotProfileDao;
      }
    }
  }

  @Override
  public RangeRingDao rangeRingDao() {
    // Same double-checked creation for the RangeRing DAO.
    if (_rangeRingDao != null) {
      return _rangeRingDao;
    } else {
      synchronized(this) {
        if(_rangeRingDao == null) {
          _rangeRingDao = new RangeRingDao_Impl(this);
        }
        return _rangeRingDao;
      }
    }
  }
}
