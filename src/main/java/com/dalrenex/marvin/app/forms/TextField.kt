package com.dalrenex.marvin.app.forms

import android.widget.Button
import android.widget.TextView
import androidx.annotation.StringRes

/**
 * The three callbacks join data-class equality by reference, so rows built with separate lambda
 * instances are not equal.
 */
data class TextField(
    @StringRes override val labelRes: Int? = null,
    @StringRes override val summaryRes: Int? = null,
    @StringRes override val helpTextRes: Int? = null,
    override val isEnabled: Boolean = true,
    @StringRes val hintRes: Int? = null,
    val bindText: (TextView) -> Unit,
    val bindCustomAction: (Button) -> Unit,
    val saveText: (String) -> Unit,
    val inputType: Int? = null,
    val imeOptions: Int? = null,
) : Row(labelRes, summaryRes, helpTextRes)
