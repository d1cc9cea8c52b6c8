/*
 * Gathers device and app descriptors as plain strings: hardware model, OS version, a device class
 * label, a hashed device id, locale, package name and app version. Only mContext is kept, and each
 * getter reads Build, Settings, Locale or the package manager again on every call, so the results
 * follow the device's current state.
 */
package com.dalrenex.marvin.subscriptions;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.dalrenex.android.ContextKt;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Identifiers {

    private static final Logger log = LoggerFactory.getLogger(Identifiers.class);
    private final Context mContext;

    public Identifiers(Context context) {
        mContext = context;
    }

    public String getModel() {
        // Manufacturer, model and product are joined by "; ", and Arrays.toString adds the ABI
        // list in brackets, e.g. [arm64-v8a, armeabi-v7a].
        return android.os.Build.MANUFACTURER + "; " + Build.MODEL + "; " + Build.PRODUCT + "; " + Arrays.toString(Build.SUPPORTED_ABIS);
    }

    public String getOSVersion() {
        // Locale.US keeps the SDK number in ASCII digits whatever the device locale is; release 13
        // with SDK 33 gives "13; 33".
        return String.format(Locale.US, "%s; %d", Build.VERSION.RELEASE, Build.VERSION.SDK_INT);
    }

    public String getType() {
        // The label follows only the large-device check: true gives "iPad", false gives "iPhone".
        return isLargeDevice() ? "iPad" : "iPhone";
    }

    public boolean isLargeDevice() {
        return ContextKt.isLargeDevice(mContext);
    }

    public String getUDID() {
        // Generated from a set of device attributes (ANDROID_ID, model, manufacturer) hashed to MD5.

        final MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            log.error("Digest algorithm not found for UDID", e);
            // A missing MD5 is treated as impossible, so it is logged and raised as an
            // AssertionError rather than as a checked exception.
            throw new AssertionError(e);
        }

        final String androidId = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null or blank ANDROID_ID is left out of the hash, and the id then depends only on
        // model, manufacturer and the fixed string.
        if (androidId != null && !androidId.trim().isEmpty()) {
            digest.update(androidId.getBytes());
        }
        digest.update(android.os.Build.MODEL.getBytes());
        digest.update(android.os.Build.MANUFACTURER.getBytes());

        // Fixed placeholder MAC address
        digest.update("02:00:00:00:00:00".getBytes());

        // Signum 1 reads the 16-byte digest as a positive number. Leading zero digits are dropped,
        // so a digest whose first byte is 0x0a yields 31 hex characters instead of 32.
        return new BigInteger(1, digest.digest()).toString(16);
    }

    public String getLanguage() {
        return Locale.getDefault().toString();
    }

    public String getAppPackageName() {
        return mContext.getPackageName();
    }

    public String getAppVersion() {
        String packageName = mContext.getPackageName();
        PackageInfo packageInfo;
        try {
            packageInfo = mContext.getPackageManager().getPackageInfo(packageName, 0);
            // Joins version code and version name, e.g. code 42 and name 1.2 give "42; 1.2". The
            // PackageInfo is needed only for the name.
            return String.format(Locale.US, "%d; %s", ContextKt.getVersionCode(mContext), packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            log.error("Could not find package for ourselves ({})", packageName, e);
            // If the app's own package cannot be found, this returns an empty string instead of
            // throwing.
            return "";
        }
    }
}
