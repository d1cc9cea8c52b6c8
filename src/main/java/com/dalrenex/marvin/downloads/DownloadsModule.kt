/*
 * Wires the download subsystem into Dagger: it binds the background worker factory, scheduler,
 * system manager and storage monitor, and provides the shared download thread pool, an HTTP
 * client, the subfolder name and the SQL driver factory. The download client is built from the
 * no-cache client with a retry interceptor added. As a result, each request through it is retried
 * on I/O errors, with growing pauses, for as long as the device reports internet access. Requests
 * that fail while offline, or that use up their retries, rethrow the last I/O error to the caller.
 */
package com.dalrenex.marvin.downloads

import com.dalrenex.dagger.ChildWorkerFactory
import com.dalrenex.marvin.connectivity.Connectivity
import com.dalrenex.marvin.dagger.Initializer
import com.dalrenex.marvin.downloads.store.AndroidSqliteDriverFactory
import com.dalrenex.marvin.downloads.store.SqlDriverFactory
import com.dalrenex.marvin.downloads.store.StorageMonitor
import com.dalrenex.marvin.kotlin.threadFactory
import com.dalrenex.marvin.okhttp.NoCache
import dagger.Module
import dagger.Provides
import java.io.IOException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit.SECONDS
import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import org.slf4j.LoggerFactory

@Module
abstract class DownloadsModule {

    internal abstract fun bindWorkerFactory(workerFactory: BackgroundDownloadWorkerFactory): ChildWorkerFactory<*>

    internal abstract fun bindBackgroundDownloads(scheduler: BackgroundDownloadScheduler): Initializer

    abstract fun bindDownloadSystemManager(downloadSystemManager: DownloadSystemManager): Initializer

    abstract fun bindStorageMonitor(storageMonitor: StorageMonitor): Initializer

    abstract fun bindStorageFolders(storageFolders: AndroidStorageFolders): StorageFolders

    companion object {
        @Provides
        @Singleton
        @Downloads
        fun provideExecutorService(): ExecutorService {
            // Three worker threads, held as one singleton, so at most three download tasks
            // submitted here run at once.
            return Executors.newFixedThreadPool(
                3/*core pool size*/,
                threadFactory("Download Thread %d")
            )
        }

        /** We attach our own interceptor to the download requests. */
        @Provides
        @Singleton
        @Downloads
        fun provideDownloadsClient(
            @NoCache okHttpClient: OkHttpClient,
            @Downloads interceptor: Interceptor
        ): OkHttpClient {
            // newBuilder keeps the no-cache client's settings and shares its connection pool, so
            // only the interceptor differs.
            return okHttpClient.newBuilder()
                .addInterceptor(interceptor).build()
        }

        /**
         * Not scoped, so each injection creates a fresh interceptor, but the singleton client
         * above asks for it only once.
         */
        @Provides
        @Downloads
        fun provideRetryInterceptor(connectivity: Connectivity): Interceptor {
            return object : Interceptor {

                @Suppress("PrivatePropertyName")
                private val log = LoggerFactory.getLogger("RetryInterceptor")

                private val maxRetryCount = 3
                private val retryBackoffDelay = SECONDS.toMillis(5)

                /**
                 * Allows up to four attempts in total. The pauses grow linearly, 5 s, 10 s and 15
                 * s, so a request that always fails waits about 30 s before the last error is
                 * thrown.
                 */
                override fun intercept(chain: Interceptor.Chain): Response {
                    val request = chain.request()

                    var tryCount = 0
                    var lastException: IOException? = null
                    while (tryCount <= maxRetryCount) {
                        try {
                            return chain.proceed(request)
                        } catch (exception: IOException) {
                            lastException = exception
                            log.debug("Got exception for ${request.url}.", exception)

                            // By this point three retries have already been made, so this fourth
                            // failure is passed on unchanged.
                            if (tryCount >= maxRetryCount) {
                                log.debug("Hit max retries for ${request.url}.", exception)
                                throw exception
                            }

                            // Without connectivity, retrying cannot help, so the error is thrown
                            // at once with no pause.
                            if (!connectivity.isInternetAvailable()) {
                                throw exception
                            }

                            try {
                                // The counter is incremented before the multiply, so the first
                                // retry waits 1 × 5000 ms.
                                val delay = ++tryCount * retryBackoffDelay
                                log.debug("Retry[$tryCount] ${request.url} in ${delay}ms.", exception)
                                Thread.sleep(delay)
                            } catch (ex: InterruptedException) {
                            }
                        }
                    }
                    log.debug("Failed to succeed for ${request.url}.", lastException)
                    throw lastException!!
                }
            }
        }

        @Provides
        @Singleton
        @DownloadedSubDir
        fun downloadedSubdirName(): String {
            return "downloaded"
        }

        @Provides
        @Singleton
        fun sqlDriverFactory(): SqlDriverFactory = AndroidSqliteDriverFactory(false)
    }
}
