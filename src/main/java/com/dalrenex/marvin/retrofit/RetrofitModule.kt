/*
 * Supplies two Retrofit builders for injection, each with an RxJava 3 call adapter whose calls run
 * on the io scheduler. They differ only in which qualified OkHttpClient they wrap, so callers
 * choose one by qualifier.
 */
package com.dalrenex.marvin.retrofit

import com.dalrenex.marvin.okhttp.ForceCacheWhenOffline
import com.dalrenex.marvin.okhttp.NoCache
import dagger.Module
import dagger.Provides
import io.reactivex.rxjava3.schedulers.Schedulers.io
import okhttp3.OkHttpClient
import retrofit2.Retrofit.Builder
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory.createWithScheduler

@Module
class RetrofitModule {

    @Provides
    fun retrofitBuilder(@NoCache httpClient: OkHttpClient): Builder =
        Builder()
            .addCallAdapterFactory(createWithScheduler(io()))
            .client(httpClient)

    @Provides
    @ForceCacheWhenOffline
    fun forceCacheWhenOfflineRetrofitBuilder(@ForceCacheWhenOffline httpClient: OkHttpClient): Builder =
        Builder()
            .addCallAdapterFactory(createWithScheduler(io()))
            .client(httpClient)
}
