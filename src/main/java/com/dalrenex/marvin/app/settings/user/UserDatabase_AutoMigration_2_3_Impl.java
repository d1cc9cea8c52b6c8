/*
 * Moves the user database from schema version 2 to 3 by creating the RangeRing table. The
 * statement matches the RangeRing definition in UserDatabase_Impl's createAllTables and
 * onValidateSchema, so a migrated file passes the same schema check as a newly created one.
 */
package com.dalrenex.marvin.app.settings.user;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class UserDatabase_AutoMigration_2_3_Impl extends Migration {
  public UserDatabase_AutoMigration_2_3_Impl() {
    super(2, 3);
  }

  @Override
  public void migrate(SupportSQLiteDatabase db) {
    db.execSQL("CREATE TABLE IF NOT EXISTS `RangeRing` (`id` TEXT NOT NULL, `waypointId` TEXT, `waypointName` TEXT, `waypointLat` REAL, `waypointLon` REAL, `size` INTEGER NOT NULL, `enabled` INTEGER NOT NULL, `style` TEXT NOT NULL, `color` INTEGER NOT NULL, PRIMARY KEY(`id`))");
  }
}
