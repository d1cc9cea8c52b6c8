/*
 * Provides the app's SharedPreferences to Dagger under distinct qualifiers: one encrypted store
 * and four plain files. Each plain file is also wrapped in a KxSharedPreferences under the same
 * qualifier. If building the encrypted store fails, its keystore master key is deleted and its
 * file cleared, then one more attempt is made. No provider is scoped, so each injection calls its
 * provider again.
 */
package com.dalrenex.core.inject

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences.create
import androidx.security.crypto.MasterKeys
import androidx.security.crypto.MasterKeys.getOrCreate
import com.dalrenex.marvin.rx.KxSharedPreferences
import dagger.Module
import dagger.Provides
import java.security.KeyStore

private const val ENCRYPTED_PREFS_NAME = "secure"

private const val ANDROID_KEYSTORE = "AndroidKeyStore"
/**
 * Must equal the alias getOrCreate uses; otherwise the recovery deletes nothing and the retry
 * meets the same key.
 */
private const val MASTER_KEY_ALIAS = "_androidx_security_master_key_"

@Module
class SharedPreferencesModule {

    /**
     * Catches any Throwable, Errors included, so every failure of the first attempt goes through
     * recovery.
     */
    @EncryptedPrefs
    @SuppressLint("ApplySharedPref")
    @Provides fun encryptedSharedPreferences(
        context: Context
    ): SharedPreferences = try {
        context.createEncryptedPreferences()
    } catch (throwable: Throwable) {
        // The master key is unusable: delete it and the stored preferences, then try once more
        KeyStore.getInstance(ANDROID_KEYSTORE).run {
            // An AndroidKeyStore instance must be loaded before deleteEntry can be called.
            load(null)
            deleteEntry(MASTER_KEY_ALIAS)
        }

        // Values encrypted under the deleted key can no longer be read, so the file is wiped.
        // commit is synchronous, hence the lint suppression.
        context.getSharedPreferences(ENCRYPTED_PREFS_NAME, Context.MODE_PRIVATE)
            .edit()
            .clear()
            .commit()

        // A second failure is not retried. It is thrown as IllegalStateException carrying the
        // cause.
        try {
            context.createEncryptedPreferences()
        } catch (t: Throwable) {
            throw IllegalStateException("Couldn't recover encrypted shared preferences.", t)
        }
    }

    /**
     * Keys use deterministic AES256-SIV, so the same name always maps to the same stored entry;
     * values use AES256-GCM.
     */
    private fun Context.createEncryptedPreferences(): SharedPreferences = getOrCreate(MasterKeys.AES256_GCM_SPEC)
        .let {
            create(
                ENCRYPTED_PREFS_NAME,
                it,
                this,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            )
        }

    @SmallPrefs
    @Provides fun sharedPreferences(context: Context): SharedPreferences {
        return context.getSharedPreferences("marvin", Context.MODE_PRIVATE)
    }

    @SmallPrefs
    @Provides fun kxSharedPreferences(
        @SmallPrefs prefs: SharedPreferences
    ) = KxSharedPreferences(prefs)

    @ErsaDbPrefs
    @Provides fun ersaDbSharedPreferences(context: Context): SharedPreferences {
        return context.getSharedPreferences("ersadb", Context.MODE_PRIVATE)
    }

    @ErsaDbPrefs @Provides fun ersaDbKxSharedPreferences(
        @ErsaDbPrefs prefs: SharedPreferences
    ) = KxSharedPreferences(prefs)

    @CredentialsPrefs
    @Provides fun credentialsSharedPreferences(context: Context): SharedPreferences {
        return context.getSharedPreferences("credentials", Context.MODE_PRIVATE)
    }

    @CredentialsPrefs @Provides fun kxCredentialsSharedPreferences(
        @CredentialsPrefs prefs: SharedPreferences
    ) = KxSharedPreferences(prefs)

    @DeviceSpecificPrefs
    @Provides fun deviceSpecificSharedPreferences(context: Context): SharedPreferences {
        return context.getSharedPreferences("deviceSpecific", Context.MODE_PRIVATE)
    }

    @DeviceSpecificPrefs @Provides fun kxDeviceSpecificSharedPreferences(
        @DeviceSpecificPrefs prefs: SharedPreferences
    ) = KxSharedPreferences(prefs)
}
