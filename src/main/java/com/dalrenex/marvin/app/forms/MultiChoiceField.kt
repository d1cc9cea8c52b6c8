/*
 * A form row for a multi-choice control: items come from adapter, while two lambdas run with a
 * FormMultiChoiceView receiver, one to bind and one returning a saved value.
 */
package com.dalrenex.marvin.app.forms

data class MultiChoiceField(
  override val labelRes: Int? = null,
  override val summaryRes: Int? = null,
  override val helpTextRes: Int? = null,
  override val isEnabled: Boolean = true,
  val adapter: FormMultiChoiceView.MultiChoiceItemAdapter<*>,
  val bindSelection: FormMultiChoiceView.() -> Unit,
  val saveSelection: FormMultiChoiceView.() -> Any?
) : Row(labelRes, summaryRes, helpTextRes)
