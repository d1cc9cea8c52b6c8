@file:JvmName("ResourcesKt")

package com.dalrenex.android

import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Paint.ANTI_ALIAS_FLAG
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat

import com.dalrenex.java.toRadians

/**
 * Get a drawable, possibly tinted, from this resource.
 */
fun Resources.getDrawableCompat(@DrawableRes id: Int, theme: Resources.Theme? = null): Drawable? =
    ResourcesCompat.getDrawable(this, id, theme)

/**
 * Get a bitmap from this resource.
 */
fun Resources.getBitmap(@DrawableRes id: Int): Bitmap {
    // Throws NullPointerException if the id resolves to no drawable.
    val drawable = ResourcesCompat.getDrawable(this, id, null)!!
    // The bitmap takes the drawable's intrinsic size. createBitmap throws when that size is -1 or
    // 0.
    val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    drawable.setBounds(0, 0, canvas.width, canvas.height)
    drawable.draw(canvas)
    return bitmap
}

/**
 * Draw a border around this bitmap with the given color.
 */
fun Bitmap.addBorder(@ColorInt color: Int) {
    val paint = Paint(ANTI_ALIAS_FLAG)
    // Canvas(this) throws IllegalStateException unless this bitmap is mutable.
    val canvas = Canvas(this)
    // Keeps a copy of the pixels, because this bitmap is cleared and then redrawn from the copy.
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    Canvas(bitmap).drawBitmap(this, 0f, 0f, paint) // create stateful copy of bitmap
    canvas.drawColor(0, PorterDuff.Mode.CLEAR)
    // draw stateful border that for some reason requires drawing the target bitmap nine times ¯\_(ツ)_/¯
    val border = Math.cos(toRadians(45f).toDouble()).toFloat() * 1.5f
    paint.setShadowLayer(1f, 0f, 0f, Color.BLACK)
    paint.setInverseMultiplyFilter(color)
    canvas.drawBitmap(bitmap, -border, -border, paint)
    canvas.drawBitmap(bitmap, 0f, -1.5f, paint)
    canvas.drawBitmap(bitmap, border, -border, paint)
    canvas.drawBitmap(bitmap, 1.5f, 0f, paint)
    canvas.drawBitmap(bitmap, border, border, paint)
    canvas.drawBitmap(bitmap, 0f, 1.5f, paint)
    canvas.drawBitmap(bitmap, -border, border, paint)
    canvas.drawBitmap(bitmap, -1.5f, 0f, paint)
    paint.clearShadowLayer()
    paint.colorFilter = null
    // The last, unfiltered draw puts the original on top, so only the rim of the offset copies
    // shows as the border.
    canvas.drawBitmap(bitmap, 0f, 0f, paint) // draw target bitmap stateful with transparency
    // Frees the temporary copy. This bitmap keeps the result.
    bitmap.recycle()
}

/**
 * Is device width larger than height.
 */
fun Resources.isLandscape(): Boolean {
    return configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
}
val Resources.isLandscape: Boolean @JvmName("isLandscapeOf") get() = isLandscape()
@JvmName("isLandscapeFor") fun isLandscape(resources: Resources): Boolean = resources.isLandscape()

@JvmName("getBitmapFor") fun getBitmap(resources: Resources, @DrawableRes id: Int): Bitmap = resources.getBitmap(id)
