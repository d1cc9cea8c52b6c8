package com.dalrenex.marvin.app.settings.user

import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.RoomDatabase
import com.dalrenex.marvin.app.settings.profiles.AircraftProfile
import com.dalrenex.marvin.app.settings.profiles.AircraftProfileDao
import com.dalrenex.marvin.app.settings.profiles.PilotProfile
import com.dalrenex.marvin.app.settings.profiles.PilotProfileDao
import com.dalrenex.marvin.app.settings.waypoints.RangeRing
import com.dalrenex.marvin.app.settings.waypoints.RangeRingDao

/**
 * Bump this whenever an entity's columns change. Opening an older database at a newer version
 * fails unless an auto-migration below covers it.
 */
private const val DATABASE_VERSION = 3

@Database(
        entities = [AircraftProfile::class, PilotProfile::class, RangeRing::class],
        version = DATABASE_VERSION,
        autoMigrations = [AutoMigration(from = 1, to = 2), AutoMigration(from = 2, to = 3)]
)
/**
 * All three entity tables share this one database.
 */
internal abstract class UserDatabase : RoomDatabase() {
    abstract fun aircraftProfileDao(): AircraftProfileDao

    abstract fun pilotProfileDao(): PilotProfileDao

    abstract fun rangeRingDao(): RangeRingDao
}
