package com.dalrenex.coil

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import coil.ImageLoader
import coil.imageLoader
import coil.request.Disposable
import coil.request.ImageRequest

/**
 * Enqueues a request for [data] on [imageLoader] (Coil's singleton by default). With a
 * [lifecycleOwner], the request waits while it is below STARTED and is cancelled when it is
 * destroyed.
 */
fun Context.load(
    data: Any?,
    lifecycleOwner: LifecycleOwner? = null,
    imageLoader: ImageLoader = this.imageLoader,
    builder: ImageRequest.Builder.() -> Unit = {},
): Disposable = load(this, data, lifecycleOwner, imageLoader, builder)

@JvmName("loadFor")
fun load(
    context: Context,
    data: Any?,
    lifecycleOwner: LifecycleOwner? = null,
    imageLoader: ImageLoader = context.imageLoader,
    builder: ImageRequest.Builder.() -> Unit = {},
): Disposable {
    val request = ImageRequest.Builder(context)
        .data(data)
        .lifecycle(lifecycleOwner)
        .apply(builder)
        .build()
    return imageLoader.enqueue(request)
}
