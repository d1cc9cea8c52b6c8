/*
 * Builds a scrollable form from the sections a subclass returns, inflating section and row views
 * on a background dispatcher while a progress bar shows, then attaching them on the main thread.
 * Each created view carries its form item in its tag. A per-type binder inflates that view from a
 * layout and later binds it, detaching the view's change action before pushing values in and
 * reattaching it afterwards. Rebinding walks the attached sections and their content children, and
 * runs after inflation and whenever the edit-enabled flag changes. The binding exists only between
 * onCreateView and onDestroyView.
 */
package com.dalrenex.marvin.app.forms

import android.os.Bundle
import android.view.InflateException
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.core.view.children
import androidx.lifecycle.lifecycleScope
import androidx.transition.TransitionManager
import com.dalrenex.marvin.R
import com.dalrenex.marvin.app.BaseFragment
import com.dalrenex.marvin.databinding.FormFragmentBinding
import com.dalrenex.marvin.planfiling.RouteDescriptionView
import com.dalrenex.marvin.ui.DEFAULT_TRANSITION
import kotlin.properties.Delegates
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.slf4j.Logger
import org.slf4j.LoggerFactory

abstract class FormFragment : BaseFragment() {

    private var _binding: FormFragmentBinding? = null
    /**
     * Named after FormFragment itself, so every subclass logs under the same logger.
     */
    private val log: Logger = LoggerFactory.getLogger(FormFragment::class.simpleName!!)

    /**
     * No binding lambda, so binding a section only runs the shared bindItem step.
     */
    private val sectionBinder = FormItemBinder<Section, FormSection>(R.layout.form_section_field)

    private val textFieldBinder = FormItemBinder<TextField, FormEditText>(
        layoutRes = R.layout.form_edit_text_field,
        { formEditText, textField ->
            formEditText.textChangedAction = null
            // Unlike minLines below, a null hintRes sets the hint to null rather than keeping the
            // previous one.
            formEditText.hint = textField.hintRes?.let { getString(it) }
            formEditText.inputType = textField.inputType
            formEditText.imeOptions = textField.imeOptions
            // A null minLines leaves whatever value the view already has, including one set by an
            // earlier bind.
            textField.minLines?.let { formEditText.minLines = it }
            textField.bindText(formEditText)
            textField.bindCustomAction(formEditText)
            // Reattached only after every value is written, so writes made during binding cannot
            // reach saveText through this action.
            formEditText.textChangedAction = { textField.saveText(formEditText) }
        }
    )

    private val checkBoxFieldBinder = FormItemBinder<CheckBoxField, FormCheckBox>(
        layoutRes = R.layout.form_checkbox_field,
        { formCheckBox, checkBoxField ->
            formCheckBox.checkedChangedAction = null
            checkBoxField.bindChecked(formCheckBox)
            formCheckBox.checkedChangedAction = { checkBoxField.saveChecked(formCheckBox) }
        }
    )

    private val multiChoiceFieldBinder = FormItemBinder<MultiChoiceField, FormMultiChoiceView>(
        layoutRes = R.layout.form_multi_choice_field,
        { formMultiChoiceView, multiChoiceField ->
            formMultiChoiceView.onSelectionChangedAction = null
            // The field's adapter is installed before bindSelection runs, so the selection is
            // applied to this field's items. The spinner binder follows the same order.
            formMultiChoiceView.adapter = multiChoiceField.adapter
            multiChoiceField.bindSelection(formMultiChoiceView)
            formMultiChoiceView.onSelectionChangedAction = {
                multiChoiceField.saveSelection(formMultiChoiceView)
            }
        }
    )

    private val spinnerFieldBinder = FormItemBinder<SpinnerField, FormSpinner>(
        layoutRes = R.layout.form_spinner_field,
        { formSpinner, spinnerField ->
            formSpinner.selectedItemChangedAction = null
            formSpinner.adapter = spinnerField.adapter
            spinnerField.bindSelectedItem(formSpinner)
            formSpinner.selectedItemChangedAction = { spinnerField.saveSelectedItem(formSpinner) }
        }
    )

    private val dateTimeFieldBinder = FormItemBinder<DateTimeField, FormDateView>(
        layoutRes = R.layout.form_date_field,
        { formDateView, dateTimeField ->
            formDateView.dateTimeChangedAction = null
            formDateView.dialogTitle = dateTimeField.dialogTitleRes?.let { getString(it) }
            formDateView.dateEnabled = dateTimeField.dateEnabled
            formDateView.timeEnabled = dateTimeField.timeEnabled
            dateTimeField.bindDateTime(formDateView)
            formDateView.dateTimeChangedAction = { dateTimeField.saveDateTime(formDateView) }
        }
    )

    private val routeDescriptionFieldBinder = FormItemBinder<RouteDescriptionField, RouteDescriptionView>(
        layoutRes = R.layout.form_route_description_field,
        { routeDescriptionView, routeDescriptionField ->
            routeDescriptionView.onSignificantPointsChangedAction = null
            routeDescriptionField.bindSignificantPoints(routeDescriptionView)
            routeDescriptionView.onSignificantPointsChangedAction = {
                routeDescriptionField.saveSignificantPoints(routeDescriptionView)
            }
        }
    )

    /**
     * Throws if read before onCreateView or after onDestroyView; rebindViews reads _binding
     * directly for that reason.
     */
    protected val binding get() = _binding!!

    /**
     * Rebinds only on a real change. Setting it before the view exists just stores the value,
     * because rebindViews returns early without a binding.
     */
    protected var isEditEnabled: Boolean by Delegates.observable(true) { _, old, new ->
        if (old != new) {
            rebindViews()
        }
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FormFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to the view lifecycle, so the work is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            binding.scrollView.visibility = View.GONE
            binding.progressBar.visibility = View.VISIBLE

            val sectionViews = withContext(Dispatchers.Default) {
                try {
                    // Views get contentLayout as their layout parent but are not attached, so no
                    // live view is touched off the main thread.
                    val views = inflateFormUi(binding.contentLayout)
                    // Adds 250 ms after a successful background inflation. The main-thread retry
                    // path below skips this delay.
                    delay(250)
                    views
                } catch (e: InflateException) {
                    // Some views can only be inflated on the main thread, so retry there
                    log.error("Error inflating content on background thread", e)
                    // A second InflateException here is not caught and propagates out of the
                    // coroutine.
                    withContext(Dispatchers.Main) {
                        inflateFormUi(binding.contentLayout)
                    }
                }
            }

            withContext(Dispatchers.Main) {
                TransitionManager.beginDelayedTransition(view as ViewGroup, DEFAULT_TRANSITION)
                binding.progressBar.visibility = View.GONE
                binding.scrollView.visibility = View.VISIBLE

                // Added before the sections so it appears first. rebindViews only looks at
                // FormSection children, so the header is never bound.
                val headerView = createHeaderView(binding.contentLayout)
                headerView?.let { binding.contentLayout.addView(headerView) }

                sectionViews.forEach { sectionView -> binding.contentLayout.addView(sectionView) }

                // createView only tags views, so field values first reach the views here.
                rebindViews()

                // Runs after the views are attached and bound, so overrides can read populated
                // fields.
                onFormInflated()
            }
        }
    }

    protected fun rebindViews() {
        // May be called after onDestroyView through isEditEnabled, in which case nothing happens.
        val binding = _binding ?: return

        binding
            .contentLayout
            .children
            .filterIsInstance<FormSection>()
            .forEach { formSection ->
                sectionBinder.bindView(isEditEnabled, formSection)
                // Children of any type not listed below are skipped.
                formSection.contentChildren.forEach { contentChild ->
                    when (contentChild) {
                        is FormEditText -> textFieldBinder.bindView(isEditEnabled, contentChild)
                        is FormSpinner -> spinnerFieldBinder.bindView(isEditEnabled, contentChild)
                        is FormCheckBox -> checkBoxFieldBinder.bindView(isEditEnabled, contentChild)
                        is FormMultiChoiceView -> multiChoiceFieldBinder.bindView(isEditEnabled, contentChild)
                        is FormDateView -> dateTimeFieldBinder.bindView(isEditEnabled, contentChild)
                        is RouteDescriptionView -> routeDescriptionFieldBinder.bindView(isEditEnabled, contentChild)
                    }
                }
            }
    }

    override fun onDestroyView() {
        // Cleared so the fragment holds no references to destroyed views.
        _binding = null
        super.onDestroyView()
    }

    /**
     * Can run on Dispatchers.Default, so sections() and every layout it leads to must tolerate
     * being called off the main thread. sections() is called again on each inflation.
     */
    internal fun inflateFormUi(parent: ViewGroup): List<View> {
        val sectionViews = mutableListOf<View>()

        sections().forEach { section ->
            val sectionView = sectionBinder.createView(parent, section)
            sectionViews.add(sectionView)

            section.rowsWithEnabledState.forEach { row ->
                val rowView = when (row) {
                    is TextField -> textFieldBinder.createView(sectionView, row)
                    is SpinnerField -> spinnerFieldBinder.createView(sectionView, row)
                    is CheckBoxField -> checkBoxFieldBinder.createView(sectionView, row)
                    is MultiChoiceField -> multiChoiceFieldBinder.createView(sectionView, row)
                    is DateTimeField -> dateTimeFieldBinder.createView(sectionView, row)
                    is RouteDescriptionField -> routeDescriptionFieldBinder.createView(sectionView, row)
                }
                // Rows are inflated with sectionView as their layout parent but attached through
                // addContentView, which is where rebindViews later finds them as contentChildren.
                sectionView.addContentView(rowView)
            }
        }

        // Returns a read-only copy of the accumulated list.
        return sectionViews.toList()
    }

    abstract fun sections(): List<Section>

    open fun createHeaderView(parent: ViewGroup): View? {
        return null
    }

    open fun onFormInflated() {
        // Do nothing here - subclass can override if needed
    }

    /**
     * Pairs a row layout with an optional type-specific binding that runs after the shared
     * bindItem step.
     */
    private class FormItemBinder<T : FormItem, V : ViewGroup>(
        @LayoutRes private val layoutRes: Int,
        private val binding: ((V, T) -> Unit)? = null
    ) {

        fun createView(parent: ViewGroup, row: T): V {
            // Throws ClassCastException if the layout root is not a ViewGroup. The cast to V below
            // is unchecked, so a root of the wrong subtype surfaces only later, at first use as V.
            val view = LayoutInflater.from(parent.context).inflate(layoutRes, parent, false) as ViewGroup
            view.tag = row

            @Suppress("UNCHECKED_CAST")
            return view as V
        }

        fun bindView(isEditEnabled: Boolean, viewGroup: V) {
            // Views with no FormItem tag are skipped silently.
            val formItem = viewGroup.tag as? FormItem ?: return
            viewGroup.bindItem(formItem, isEditEnabled)
            @Suppress("UNCHECKED_CAST")
            binding?.invoke(viewGroup, formItem as T)
        }
    }
}
