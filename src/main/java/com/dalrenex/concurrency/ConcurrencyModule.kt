package com.dalrenex.concurrency

import com.dalrenex.marvin.kotlin.threadFactory

import dagger.Module
import dagger.Provides
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.inject.Singleton

@Module
class ConcurrencyModule {

    /**
     * The app's shared background executor: threads are made as tasks arrive and idle ones are
     * reused.
     */
    @Provides
    @Singleton
    fun provideExecutorService(): ExecutorService =
        Executors.newCachedThreadPool(threadFactory("Background Thread %d"))
}
