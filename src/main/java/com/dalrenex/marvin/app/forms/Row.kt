/*
 * Sealed base for every form row, so a when over Row can be exhaustive; all three string resource
 * ids are optional.
 */
package com.dalrenex.marvin.app.forms

import androidx.annotation.StringRes

sealed class Row(
  @StringRes override val labelRes: Int? = null,
  @StringRes override val summaryRes: Int? = null,
  @StringRes override val helpTextRes: Int? = null,
  override val isEnabled: Boolean = true
) : FormItem
