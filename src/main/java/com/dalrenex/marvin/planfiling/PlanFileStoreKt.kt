/*
 * Builds a FileStore for T using Gson, the directory createDirIfNecessary returns for dirName, and
 * the ".ozfp" extension.
 */
@file:JvmName("PlanFileStoreKt")

package com.dalrenex.marvin.planfiling

import android.content.Context
import com.google.gson.Gson
import com.dalrenex.marvin.util.createDirIfNecessary

/**
 * Reified T supplies T::class.java, so callers need not pass a Class object.
 */
inline fun <reified T : Any> createPlanFileStore(
    context: Context,
    gson: Gson,
    dirName: String
): FileStore<T> = FileStore(T::class.java, gson, context.createDirIfNecessary(dirName), ".ozfp")
