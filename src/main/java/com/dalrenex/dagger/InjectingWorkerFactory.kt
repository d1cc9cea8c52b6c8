/*
 * Lets WorkManager build workers through injected ChildWorkerFactory instances, matching on the
 * worker's fully qualified class name.
 */
package com.dalrenex.dagger

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters

class InjectingWorkerFactory(
    private val workerFactories: Set<@JvmSuppressWildcards ChildWorkerFactory<*>>
) : WorkerFactory() {

    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? {
        // Returns null when no factory matches, which lets WorkManager fall back to its default
        // worker creation.
        val factory = workerFactories.find { it.workerClass.name == workerClassName }
        return factory?.create(appContext, workerParameters)
    }
}
