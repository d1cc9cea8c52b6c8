/*
 * Adds one DevTool to the multibound set that empties the disk cache of the @DiskCache OkHttp
 * client.
 */
package com.dalrenex.marvin.devtools.cache

import com.dalrenex.marvin.devtools.core.DevTool
import com.dalrenex.marvin.okhttp.DiskCache
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import okhttp3.OkHttpClient

@Module
class ClearCacheModule {
    /**
     * A client built without a cache is skipped by ?., yet the action still reports true.
     */
    @Provides @IntoSet
    internal fun provideClearCache(
            @DiskCache client: OkHttpClient
    ): DevTool = DevTool(
            title = { "Clear Cache" },
            summary = { "Clears the OkHttp cache used by @DiskCache clients." },
            buttonLabel = { "Clear" },
            action = {
                val cache = client.cache
                cache?.evictAll()
                true
            }
    )
}
