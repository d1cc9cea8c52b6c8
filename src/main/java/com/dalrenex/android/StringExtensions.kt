/*
 * String and CharSequence helpers for HTML rendering, case handling, a loose email check and
 * building styled text. The appendStyled builder is the core of the styling helpers, and
 * applyColor wraps a fresh builder around it.
 */
package com.dalrenex.android

import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan

import androidx.annotation.ColorInt

import java.util.Locale
import java.util.regex.Pattern

fun String.toHtml(): CharSequence {
    // The legacy HTML parse can leave surrounding whitespace, and trim removes it from the
    // resulting CharSequence.
    return Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY).trim()
}


// Replaces the last occurrence by reversing, replacing the first match, and reversing back.
fun String.replaceLast(oldValue: String, newValue: String, ignoreCase: Boolean = false): String {
    // "a-b-c".replaceLast("-", "+") reverses to "c-b-a", becomes "c+b-a", and reverses back to
    // "a-b+c".
    return reversed().replaceFirst(oldValue.reversed(), newValue.reversed(), ignoreCase).reversed()
}


fun String.capitalize(): String {
    // The whole string is lowercased first, so "hELLO" becomes "Hello". Locale.ROOT keeps the
    // result the same on every device locale.
    return lowercase(Locale.ROOT).replaceFirstChar {
        it.uppercase(Locale.ROOT)
    }
}

private val EMAIL_PATTERN = Pattern.compile(".+@.+\\..+")

val CharSequence?.isValidEmail
    get() = this != null && EMAIL_PATTERN.matcher(this).find()
@JvmName("isValidEmailOf") fun CharSequence?.isValidEmail(): Boolean = isValidEmail

fun SpannableStringBuilder.appendStyled(
    text: CharSequence,
    color: Int? = null,
    style: Int? = null,
): SpannableStringBuilder {
    // The old length marks where the new text starts, so the spans cover only the appended text.
    val start = length
    append(text)
    style?.let { setSpan(StyleSpan(it), start, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) }
    color?.let { setSpan(ForegroundColorSpan(it), start, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) }
    return this
}

fun CharSequence.applyColor(@ColorInt color: Int): CharSequence =
    SpannableStringBuilder().appendStyled(this, color = color)
