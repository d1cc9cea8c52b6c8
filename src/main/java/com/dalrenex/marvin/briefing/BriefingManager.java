/*
 * Fetches briefing text over HTTP and keeps useful results in a BriefingCache that is saved as
 * JSON in device-specific SharedPreferences. The constructor loads and cleans the saved cache. The
 * worldwide, area and NOTAM fetches each wrap a blocking request in an Observable subscribed on
 * the io scheduler. Each one stores its result under the code it was given, unless the body starts
 * with INVALID, and then rewrites the whole cache to preferences. cachedLocationBriefing reads
 * that same cache without any network call and discards entries older than six hours, removing
 * them and saving again.
 */
package com.dalrenex.marvin.briefing;

import android.content.SharedPreferences;
import android.text.format.DateUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dalrenex.core.inject.DeviceSpecificPrefs;
import com.dalrenex.marvin.ersadb.AirfieldEntry;
import com.dalrenex.marvin.ersadb.ErsaDB;
import com.dalrenex.marvin.ersadb.ErsaDBManager;
import com.dalrenex.marvin.ifis.IfisCredentials;
import com.dalrenex.marvin.okhttp.NoCache;
import com.dalrenex.marvin.rx.FromCallableKt;
import com.dalrenex.marvin.rx.OptionalKt;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Date;

import javax.inject.Inject;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BriefingManager {
    private static final Logger log = LoggerFactory.getLogger(BriefingManager.class);

    private static final String PREFS_KEY = "briefing.cache";
    /**
     * Six hours in milliseconds, 6 × 3,600,000 = 21,600,000, which fits in an int; cached
     * briefings older than this are dropped when read.
     */
    private static final int BRIEFING_MAX_STALENESS_MILLIS = (int)(6 * DateUtils.HOUR_IN_MILLIS);
    private static final String SHARED_SECRET = "SHARED_SECRET_PLACEHOLDER";
    private static final String COUNTRY_NZ = "NZ";

    /**
     * Field-injected, so it is not set while the constructor runs; only the worldwide request
     * reads it.
     */
    @Inject IfisCredentials ifisCredentials;

    private final Gson mGson = new Gson();
    private final OkHttpClient mHttpClient;
    private final ErsaDBManager mErsaDBManager;
    private final SharedPreferences mPrefs;

    /**
     * Starts empty, so a missing or unparseable saved cache still leaves a usable object.
     */
    private BriefingCache mCache = new BriefingCache();

    @Inject
    public BriefingManager(
            @NoCache OkHttpClient httpClient,
            @DeviceSpecificPrefs SharedPreferences prefs,
            ErsaDBManager ersaDBManager
    ) {
        mHttpClient = httpClient;
        mErsaDBManager = ersaDBManager;
        mPrefs = prefs;

        // Runs before ifisCredentials is injected, and loadCache does not use that field.
        loadCache();
    }

    private void loadCache() {
        // A null default means nothing was ever saved, and the empty cache stays in place.
        String json = mPrefs.getString(PREFS_KEY, null);

        if (json != null) {
            try {
                mCache = mGson.fromJson(json, BriefingCache.class);

                // The cache is cleaned as soon as it is parsed, before any lookup can read it.
                mCache.clean();
            } catch (JsonSyntaxException e) {
                log.warn("Syntax error loading cache; clearing cache", e);

                // Clears every key in these preferences, not only PREFS_KEY; mCache was never
                // reassigned because fromJson threw, so the initial empty cache remains.
                mPrefs.edit().clear().apply();
            }
        }
    }

    private void saveCache() {
        // Writes the whole cache each time, with apply, which saves in the background and does not
        // report a failure.
        mPrefs.edit().putString(PREFS_KEY, mGson.toJson(mCache)).apply();
    }

    public Observable<Briefing> cachedLocationBriefing(final String airportCode) {
        // No subscribeOn is applied here, unlike the three fetch methods, so any expiry save runs
        // in the subscribing context.
        return OptionalKt.filterNotNull(
                FromCallableKt.tryFromCallable(() -> OptionalKt.toOptional(getCachedBriefing(airportCode))));
    }

    private Briefing getCachedBriefing(String airportCode) {
        Briefing retVal = mCache.getBriefing(airportCode);

        // Is it too old?
        if (briefingOlderThan(retVal, BRIEFING_MAX_STALENESS_MILLIS)) {
            mCache.removeBriefing(airportCode);

            saveCache();

            return null;
        }

        return retVal;
    }

    private static boolean briefingOlderThan(Briefing briefing, int ms) {
        // The null check comes first so getRetrieved is never called on null; with six hours, a
        // briefing retrieved at 09:00 is still returned at 14:59 and dropped once the clock passes
        // 15:00.
        return briefing == null ||
                briefing.getRetrieved().getTime() < System.currentTimeMillis() - ms;
    }

    public Observable<Briefing> worldWideLocationBriefing(AirfieldEntry location) {
        return FromCallableKt.tryFromCallable(() -> getWorldWideLocationBriefing(location))
                .subscribeOn(Schedulers.io());
    }

    public Observable<Briefing> areaBriefing(String location) {
        return FromCallableKt.tryFromCallable(() -> getAreaBriefing(location))
                .subscribeOn(Schedulers.io());
    }

    public Observable<Briefing> notamBriefing(String location) {
        return FromCallableKt.tryFromCallable(() -> getNotamBriefing(location))
                .subscribeOn(Schedulers.io());
    }

    private Briefing getWorldWideLocationBriefing(AirfieldEntry location) throws Exception {
        // Sign the request with a SHA-256 of the shared secret and location code.
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        // getBytes uses the platform default charset, and only the location code is signed, not
        // the country or area fields.
        byte[] hash = digest.digest((SHARED_SECRET + location.getCode()).getBytes());
        BigInteger bigInt = new BigInteger(1, hash);
        // new BigInteger(1, hash) reads the bytes as unsigned, and %064x left-pads with zeros, so
        // a hash with a leading zero byte still yields exactly 64 hex digits.
        String signature = String.format("%064x", bigInt);

        FormBody.Builder body = new FormBody.Builder()
                .add("src", "DalreNex-Android")
                .add("format", "html")
                .add("country", location.getCountry())
                .add("area", Integer.toString(location.getArfor()))
                .add("loc", location.getCode())
                .add("s", signature);

        Request.Builder request = new Request.Builder()
                .url("https://naips/worldbrief")
                .post(body.build());

        // Credentials required for NZ.
        if (COUNTRY_NZ.equalsIgnoreCase(location.getCountry()) && ifisCredentials.isLoggedIn()) {
            final String userAndPassword = ifisCredentials.getUsername() + ":" + ifisCredentials.getPassword();
            // NO_WRAP keeps the encoded value on one header line, and NO_PADDING drops the
            // trailing '=' characters.
            request.addHeader("ifis-credentials", "Basic " + Base64.encodeToString(userAndPassword.getBytes(), Base64.NO_WRAP | Base64.NO_PADDING));
        }

        Response response = mHttpClient.newCall(request.build()).execute();

        // The finally closes the response on both the error and success paths, after the body has
        // been read into a string.
        try {
            if (!response.isSuccessful()) {
                throw new BriefingException("HTTP " + response.code());
            }

            Briefing briefing = new Briefing();
            briefing.setRetrieved(new Date());
            briefing.setBriefing(response.body().string().trim());

            // Bodies starting with INVALID are still returned but not cached, so an earlier entry
            // for this code, if any, stays in the cache.
            if (!briefing.getBriefing().startsWith("INVALID")) {
                // Keyed by the airfield code, the same key that cachedLocationBriefing looks up.
                mCache.putBriefing(location.getCode(), briefing);

                saveCache();
            }

            return briefing;
        } finally {
            response.close();
        }
    }

    private Briefing getNotamBriefing(String location) throws Exception {
        // Sign the request with a SHA-256 of the shared secret and area.
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        // Only the area string passed in is signed, again with the platform default charset.
        byte[] hash = digest.digest((SHARED_SECRET + location).getBytes());
        BigInteger bigInt = new BigInteger(1,hash);
        String signature = String.format("%064x", bigInt);

        Request request = new Request.Builder()
                .url("https://naips/nz/notams?area=" + location + "&s=" + signature)
                .build();

        Response response = mHttpClient.newCall(request).execute();

        try {
            if (!response.isSuccessful()) {
                throw new BriefingException("HTTP " + response.code());
            }

            Briefing briefing = new Briefing();
            briefing.setRetrieved(new Date());
            briefing.setBriefing(response.body().string().trim());

            if (!briefing.getBriefing().startsWith("INVALID")) {
                // Keyed by the raw area string, in the same cache map that holds airfield codes.
                mCache.putBriefing(location, briefing);

                saveCache();
            }

            return briefing;
        } finally {
            response.close();
        }
    }

    private Briefing getAreaBriefing(String areaCode) throws Exception {
        // Credentials for this request come from the user-selected database's config values, not
        // from ifisCredentials.
        ErsaDB db = mErsaDBManager.getUserSelectedDatabase();

        FormBody.Builder body = new FormBody.Builder()
                .add("user", db.getConfig("naips_username"))
                .add("password", db.getConfig("naips_password"))
                .add("met", "true")
                .add("hon", "true")
                .add("ntm", "true")
                .add("sigmet", "true")
                .add("duration", "PT24H")
                .add("area", areaCode);

        Request request = new Request.Builder()
                .url("https://naips/area")
                .post(body.build())
                .build();

        Response response = mHttpClient.newCall(request).execute();
        // A failed status becomes an IOException here, rather than the BriefingException thrown by
        // the other two fetches.
        if (response.isSuccessful()) {
            Briefing briefing = new Briefing();
            briefing.setRetrieved(new Date());
            String text = response.body().string().trim();
            // Only this fetch wraps the stored text as HTML.
            briefing.setBriefing(wrapPlainText(text));

            // The INVALID test uses the unwrapped text, because the wrapped string always starts
            // with the html tag.
            if (!text.startsWith("INVALID")) {
                mCache.putBriefing(areaCode, briefing);

                saveCache();
            }

            return briefing;
        } else {
            throw new IOException("HTTP " + response.code());
        }
    }

    private String wrapPlainText(String text) {
        // The pre element keeps the text's line breaks and spacing when it is shown as HTML.
        return "<html><head><title>Title</title></head><body><pre>\n" +
                       text + "\n" +
                "</pre></body></html>";
    }
}
