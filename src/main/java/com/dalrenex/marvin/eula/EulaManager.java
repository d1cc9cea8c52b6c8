/*
 * Records and checks acceptance of the EULA as an integer version stored in SharedPreferences
 * under one key.
 */
package com.dalrenex.marvin.eula;

import android.content.SharedPreferences;

import com.dalrenex.core.inject.SmallPrefs;

import javax.inject.Inject;

public class EulaManager {
    private static final String KEY_EULA_VERSION = "eula.acceptedVersion";

    private final SharedPreferences mPrefs;

    @Inject
    EulaManager(@SmallPrefs SharedPreferences prefs) {
        mPrefs = prefs;
    }

    void acceptEula() {
        final SharedPreferences.Editor prefsEditor = mPrefs.edit();
        prefsEditor.putInt(KEY_EULA_VERSION, 4);
        prefsEditor.apply();
    }

    public boolean hasAcceptedEula() {
        // A missing key yields -1, so an install that never accepted, or one that stored 3,
        // returns false; 4 or higher returns true.
        final int acceptedVersion = mPrefs.getInt(KEY_EULA_VERSION, -1);
        return acceptedVersion >= 4;
    }
}
