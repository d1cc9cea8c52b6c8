/*
 * Wires the app's OkHttp clients. A singleton base client carries the interceptors, added in key
 * order; a singleton disk-cached client is built from it. Two unscoped variants are built from
 * those: one that forces cache reads when no internet-capable network is active, and one for map
 * tiles with TLS-only connection specs and shorter timeouts. Using newBuilder gives every variant
 * the base client's interceptors and timeouts unless it overrides them.
 */
package com.dalrenex.marvin.okhttp;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntKey;
import dagger.multibindings.IntoMap;
import dagger.multibindings.Multibinds;
import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.ConnectionSpec;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@Module
@SuppressWarnings("MethodMayBeStatic")
public abstract class OkHttpModule {

    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes, the upper bound on the on-disk response cache.
     */
    private static final long HTTP_CACHE_SIZE = 10 * 1024 * 1024;  // 10 MiB.
    private static final boolean HTTP_REQUEST_LOGGING = false;

    /**
     * Declares the call-interceptor map so that it can be injected even when no entry is bound;
     * this module binds only key 1.
     */
    @Multibinds
    @Call
    abstract Map<Integer, Interceptor> callInterceptorMap();

    /**
     * Key 1 sets this interceptor's place among call interceptors: lower keys are added first and
     * so run earlier on the outgoing request.
     */
    @Binds
    @IntoMap
    @IntKey(1)
    @Call
    abstract Interceptor bindDalreNexApiInterceptor(DalreNexApiInterceptor interceptor);

    @Multibinds
    @Network
    abstract Map<Integer, Interceptor> networkInterceptorMap();

    @Singleton
    @Provides
    @NoCache
    static OkHttpClient noCacheOkHttpClient(@Call Map<Integer, Interceptor> callInterceptors, @Network Map<Integer, Interceptor> networkInterceptors) {
        // One-minute connect timeout and 30-second read and write timeouts; derived clients
        // inherit these unless they override them, as the map-tiles client does.
        final OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(1, TimeUnit.MINUTES)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS);

        // Interceptors are added in ascending key order
        for (Interceptor interceptor : new TreeMap<>(callInterceptors).values()) {
            builder.addInterceptor(interceptor);
        }

        for (Interceptor interceptor : new TreeMap<>(networkInterceptors).values()) {
            builder.addNetworkInterceptor(interceptor);
        }

        return builder.build();
    }

    @Singleton
    @Provides
    @DiskCache
    static OkHttpClient okHttpClient(Application application, @NoCache OkHttpClient client) {
        // The cache lives in an "okhttp" folder under the app cache directory.
        final File httpCacheDirectory = new File(application.getCacheDir(), "okhttp");
        final Cache cache = new Cache(httpCacheDirectory, HTTP_CACHE_SIZE);

        return client.newBuilder()
                .cache(cache)
                .build();
    }

    /**
     * Unscoped, so each injection builds a new client with its own interceptor, while reusing the
     * disk cache of the singleton client.
     */
    @Provides
    @ForceCacheWhenOffline
    static OkHttpClient forceCacheWhenOfflineOkHttpClient(ConnectivityManager connectivity, @DiskCache OkHttpClient client) {
        return client.newBuilder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        final Request.Builder requestBuilder = chain.request().newBuilder();

                        final NetworkCapabilities networkCapabilities =
                                connectivity.getNetworkCapabilities(connectivity.getActiveNetwork());

                        final boolean online = networkCapabilities != null
                                && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);

                        if (!online) {
                            // FORCE_CACHE answers only from the cache; on a miss OkHttp returns a
                            // 504 response instead of using the network.
                            requestBuilder.cacheControl(CacheControl.FORCE_CACHE);
                        }

                        return chain.proceed(requestBuilder.build());
                    }
                })
                .build();
    }

    @Provides
    @MapTiles
    static OkHttpClient mapTilesOkHttpClient(@NoCache OkHttpClient client) {
        return client.newBuilder()
                .connectionSpecs(Arrays.asList(ConnectionSpec.MODERN_TLS, ConnectionSpec.COMPATIBLE_TLS))
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .build();
    }

}
