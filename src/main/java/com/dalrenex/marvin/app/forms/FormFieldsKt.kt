/*
 * Builds form row descriptions through factory functions that forward their arguments to the
 * matching row types, renaming enabled to isEnabled and supplying defaults for optional resources.
 * Each row carries a bind lambda that loads a value into its view and a save lambda, run with the
 * view as receiver, whose result is typed Any?. A section's rows are then re-derived so that each
 * row's enabled flag also reflects the section's flag.
 */
@file:JvmName("FormFieldsKt")

package com.dalrenex.marvin.app.forms

import android.widget.SpinnerAdapter
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.dalrenex.marvin.planfiling.RouteDescriptionView
import com.dalrenex.marvin.ui.MultiChoiceItem

/**
 * Unless bindCustomAction is given, the field clears the view's icon and listener, leaving the
 * action button hidden; inputType, imeOptions and minLines stay null when omitted.
 */
fun textField(
    @StringRes labelRes: Int? = null,
    @StringRes summaryRes: Int? = null,
    @StringRes helpTextRes: Int? = null,
    enabled: Boolean = true,
    @StringRes hintRes: Int? = null,
    @DrawableRes customActionIcon: Int? = null,
    bindText: FormEditText.() -> Unit,
    bindCustomAction: (FormEditText) -> Unit = { view -> view.setCustomAction(null, null) },
    saveText: FormEditText.() -> Any?,
    inputType: Int? = null,
    imeOptions: Int? = null,
    minLines: Int? = null
) = TextField(
    labelRes = labelRes,
    summaryRes = summaryRes,
    helpTextRes = helpTextRes,
    isEnabled = enabled,
    hintRes = hintRes,
    customActionIcon = customActionIcon,
    bindText = bindText,
    bindCustomAction = bindCustomAction,
    saveText = saveText,
    inputType = inputType,
    imeOptions = imeOptions,
    minLines = minLines
)

fun checkBoxField(
    @StringRes labelRes: Int? = null,
    @StringRes summaryRes: Int? = null,
    @StringRes helpTextRes: Int? = null,
    enabled: Boolean = true,
    bindChecked: FormCheckBox.() -> Unit,
    saveChecked: FormCheckBox.() -> Any?
) = CheckBoxField(
    labelRes = labelRes,
    summaryRes = summaryRes,
    helpTextRes = helpTextRes,
    isEnabled = enabled,
    bindChecked = bindChecked,
    saveChecked = saveChecked
)

fun spinnerField(
    @StringRes labelRes: Int? = null,
    @StringRes summaryRes: Int? = null,
    @StringRes helpTextRes: Int? = null,
    enabled: Boolean = true,
    adapter: SpinnerAdapter,
    bindSelectedItem: FormSpinner.() -> Unit,
    saveSelectedItem: FormSpinner.() -> Any?
) = SpinnerField(
    labelRes = labelRes,
    summaryRes = summaryRes,
    helpTextRes = helpTextRes,
    isEnabled = enabled,
    adapter = adapter,
    bindSelectedItem = bindSelectedItem,
    saveSelectedItem = saveSelectedItem
)

/**
 * T must be an enum that also implements MultiChoiceItem, and the adapter argument fixes which
 * one.
 */
fun <T> multiChoiceField(
    @StringRes labelRes: Int? = null,
    @StringRes summaryRes: Int? = null,
    @StringRes helpTextRes: Int? = null,
    enabled: Boolean = true,
    adapter: FormMultiChoiceView.MultiChoiceItemAdapter<T>,
    bindSelection: FormMultiChoiceView.() -> Unit,
    saveSelection: FormMultiChoiceView.() -> Any?
) where T : Enum<T>, T : MultiChoiceItem = MultiChoiceField(
    labelRes = labelRes,
    summaryRes = summaryRes,
    helpTextRes = helpTextRes,
    isEnabled = enabled,
    adapter = adapter,
    bindSelection = bindSelection,
    saveSelection = saveSelection
)

fun dateTimeField(
    @StringRes labelRes: Int? = null,
    @StringRes summaryRes: Int? = null,
    @StringRes helpTextRes: Int? = null,
    enabled: Boolean = true,
    @StringRes dialogTitleRes: Int? = null,
    dateEnabled: Boolean = true,
    timeEnabled: Boolean = true,
    bindDateTime: FormDateView.() -> Unit,
    saveDateTime: FormDateView.() -> Any?
) = DateTimeField(
    labelRes = labelRes,
    summaryRes = summaryRes,
    helpTextRes = helpTextRes,
    isEnabled = enabled,
    dialogTitleRes = dialogTitleRes,
    dateEnabled = dateEnabled,
    timeEnabled = timeEnabled,
    bindDateTime = bindDateTime,
    saveDateTime = saveDateTime
)

/**
 * Takes no label, summary or help resources, only the enabled flag and the route point lambdas.
 */
fun routeDescriptionField(
    enabled: Boolean = true,
    bindSignificantPoints: RouteDescriptionView.() -> Unit,
    saveSignificantPoints: RouteDescriptionView.() -> Any?
) = RouteDescriptionField(
    isEnabled = enabled,
    bindSignificantPoints = bindSignificantPoints,
    saveSignificantPoints = saveSignificantPoints
)

/**
 * Each branch copies the row with only isEnabled replaced; because the when is an expression with
 * no else, every Row subtype needs a branch here.
 */
private fun Row.withEnabledState(enabled: Boolean) = when (this) {
    is TextField -> copy(isEnabled = enabled)
    is CheckBoxField -> copy(isEnabled = enabled)
    is SpinnerField -> copy(isEnabled = enabled)
    is MultiChoiceField -> copy(isEnabled = enabled)
    is DateTimeField -> copy(isEnabled = enabled)
    is RouteDescriptionField -> copy(isEnabled = enabled)
}

/**
 * A row stays enabled only when both it and its section are enabled, so an enabled row in a
 * disabled section comes out disabled; rows are copied, leaving the section's own list unchanged.
 */
val Section.rowsWithEnabledState: List<Row>
    get() = rows.map { it.withEnabledState(isEnabled && it.isEnabled) }
