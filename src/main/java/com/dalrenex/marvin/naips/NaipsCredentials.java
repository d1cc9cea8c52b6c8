/*
 * Keeps the NAIPS username and password in the credentials SharedPreferences, as KxPreference
 * values under two fixed keys. save and logout always change both preferences together. isLoggedIn
 * reads the values synchronously, while credentials and loggedIn expose the same check as
 * Observables built from both preferences.
 */
package com.dalrenex.marvin.naips;

import android.content.SharedPreferences;

import com.dalrenex.core.inject.CredentialsPrefs;
import com.dalrenex.marvin.rx.KxPreference;
import com.dalrenex.marvin.rx.KxSharedPreferences;
import com.dalrenex.marvin.rx.Optional;
import com.dalrenex.marvin.rx.OptionalKt;
import com.squareup.otto.Bus;

import io.reactivex.rxjava3.core.Observable;

public class NaipsCredentials {
    private static final String KEY_USERNAME = "naips.username";
    private static final String KEY_PASSWORD = "naips.password";

    private final KxPreference<String> mUsername;
    private final KxPreference<String> mPassword;

    public NaipsCredentials(Bus bus,
                            @CredentialsPrefs SharedPreferences prefs) {
        KxSharedPreferences preferences = new KxSharedPreferences(prefs);
        // Both preferences default to the empty string, and every check in this class treats an
        // empty string as not set.
        this.mUsername = preferences.get(KEY_USERNAME, "");
        this.mPassword = preferences.get(KEY_PASSWORD, "");
    }

    public void save(String username, String password) {
        mUsername.setValue(username);
        mPassword.setValue(password);
    }

    public void logout() {
        mUsername.delete();
        mPassword.delete();
    }

    public String getUsername() {
        return mUsername.getValue();
    }

    public String getPassword() {
        return mPassword.getValue();
    }

    /**
     * Example: a username of "pilot" with an empty password gives false; both values must be
     * non-empty.
     */
    public boolean isLoggedIn() {
        return !getUsername().isEmpty() && !getPassword().isEmpty();
    }

    public Observable<Optional<Credentials>> credentials() {
        // zip pairs the username and password emissions by position, so a result appears only
        // after both observables have emitted. An empty value on either side maps to an absent
        // Optional rather than to a Credentials.
        return Observable.zip(
                mUsername.getObservable(),
                mPassword.getObservable(),
                (username, password) -> {
                    Credentials c = username.isEmpty() || password.isEmpty() ? null : new Credentials(username, password);
                    return OptionalKt.toOptional(c);
                }
        );
    }

    public Observable<Boolean> loggedIn() {
        return credentials().map(Optional::isPresent);
    }

    /**
     * Immutable pair handed out by credentials. Its constructor is package-private, so only code
     * in this package can build one.
     */
    public static final class Credentials {
        private final String mUsername;
        private final String mPassword;

        Credentials(String username, String password) {
            mUsername = username;
            mPassword = password;
        }

        public String getUsername() {
            return mUsername;
        }

        public String getPassword() {
            return mPassword;
        }
    }
}
