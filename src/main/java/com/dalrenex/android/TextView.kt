/*
 * Helpers that set text on a TextView and tie the visibility of it and of related views to whether
 * that text is present, plus one that adds a bullet before the text.
 */
package com.dalrenex.android

import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.style.BulletSpan
import android.view.View
import android.widget.TextView

fun TextView.setTextOrHide(text: CharSequence?, vararg otherViews: View) {
    this.text = text
    val visibility =
        if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    this.visibility = visibility
    otherViews.forEach { it.visibility = visibility }
}

fun TextView.setTextOrInvisible(text: CharSequence?, vararg otherViews: View) {
    this.text = text
    val visibility =
        if (text.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
    this.visibility = visibility
    otherViews.forEach { it.visibility = visibility }
}

/**
 * The span is set on the passed SpannableString itself, which is changed in place. The bullet gap
 * is half the text size.
 */
fun TextView.setTextWithBulletSpan(text: SpannableString, color: Int) {
    // Only API 28 and above offer the constructor with a bullet radius, here a third of the text
    // size.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        text.setSpan(
            BulletSpan(
                (this.textSize / 2f).toInt(),
                color,
                (this.textSize / 3).toInt()
            ), 0, 0, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    } else {
        text.setSpan(
            BulletSpan(
                (this.textSize / 2f).toInt(),
                color
            ), 0, 0, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    this.text = text
}
