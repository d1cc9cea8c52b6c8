/*
 * Groups an ordered list of rows under optional label, summary and help text; it holds no rows by
 * default.
 */
package com.dalrenex.marvin.app.forms

data class Section(
  override val labelRes: Int? = null,
  override val summaryRes: Int? = null,
  override val helpTextRes: Int? = null,
  override val isEnabled: Boolean = true,
  val rows: List<Row> = emptyList()
) : FormItem
