package com.dalrenex.marvin.app.settings.user;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class UserDatabase_AutoMigration_1_2_Impl extends Migration {
  public UserDatabase_AutoMigration_1_2_Impl() {
    super(1, 2);
  }

  @Override
  public void migrate(SupportSQLiteDatabase db) {
    // Adds the nullable dinghy columns of AircraftProfile; existing profiles read them as null.
    // Types must match the AircraftProfile statement in createAllTables.
    db.execSQL("ALTER TABLE `AircraftProfile` ADD COLUMN `numberOfDinghies` INTEGER DEFAULT NULL");
    db.execSQL("ALTER TABLE `AircraftProfile` ADD COLUMN `dinghyCapacity` INTEGER DEFAULT NULL");
    db.execSQL("ALTER TABLE `AircraftProfile` ADD COLUMN `dinghyColor` TEXT DEFAULT NULL");
    db.execSQL("ALTER TABLE `AircraftProfile` ADD COLUMN `dinghyCovered` INTEGER DEFAULT NULL");
  }
}
