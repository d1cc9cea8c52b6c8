/*
 * Provides one Room database file named "profiles" to Dagger, scoped as a singleton so all DAOs
 * share it.
 */
package com.dalrenex.marvin.app.settings.user

import android.content.Context
import androidx.room.Room
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
internal class UserModule {

    @Provides
    @Singleton
    fun userDatabase(context: Context): UserDatabase {
        return Room.databaseBuilder(context, UserDatabase::class.java, "profiles").build()
    }
}
