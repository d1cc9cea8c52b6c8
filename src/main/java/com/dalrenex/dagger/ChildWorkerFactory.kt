/*
 * Base for per-worker factories; workerClass lets InjectingWorkerFactory pick the factory whose
 * class name WorkManager asks for.
 */
package com.dalrenex.dagger

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

abstract class ChildWorkerFactory<T : ListenableWorker>(val workerClass: Class<T>) {

    abstract fun create(context: Context, workerParameters: WorkerParameters): T
}
