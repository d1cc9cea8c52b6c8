package com.dalrenex.marvin.printing

import android.text.TextUtils

/**
 * Escapes this text for use inside an HTML element, keeping its line breaks.
 */
fun String.formatHtml(): String = TextUtils.htmlEncode(this).replace("\n", "<br/>")
