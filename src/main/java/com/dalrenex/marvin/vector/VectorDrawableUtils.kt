package com.dalrenex.marvin.vector

import android.content.Context
import android.graphics.drawable.Drawable

import androidx.annotation.DrawableRes
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

/**
 * Creates a mutated [VectorDrawableCompat] with its bounds set.
 * @param context The [Context] used to create the [Drawable].
 * @param resource The ID of the resource in drawable/ directory used to create the drawable.
 * @param centre Whether the drawable should be centred on `(0,0)` or have its top-left corner
 * there.
 * @param scaleFactor The scale factor to be applied on top of the intrinsic size of the drawable.
 */
@Suppress("WeakerAccess")
@JvmOverloads
fun createVectorDrawable(
        context: Context,
        @DrawableRes resource: Int,
        centre: Boolean = true,
        scaleFactor: Float = 1f
): Drawable {

    // create() returns null if the resource can't be loaded, and !! turns that into an exception.
    // mutate() keeps later state changes from reaching other drawables that share this resource's
    // state.
    @Suppress("NAME_SHADOWING")
    val resource = VectorDrawableCompat.create(context.resources, resource, null)!!
            .mutate()

    val imageWidth = (resource.intrinsicWidth * scaleFactor)
    val imageHeight = (resource.intrinsicHeight * scaleFactor)

    when {
        centre -> {
            // Each half is truncated, so an odd size loses a pixel. A width of 25 gives bounds
            // -12..12, which is 24 wide, centred on (0,0).
            val inner = (imageWidth / 2).toInt()
            val outer = (imageHeight / 2).toInt()
            resource.setBounds(-inner, -outer, inner, outer)
        }
        else -> {
            resource.setBounds(0, 0, imageWidth.toInt(), imageHeight.toInt())
        }
    }

    return resource
}
