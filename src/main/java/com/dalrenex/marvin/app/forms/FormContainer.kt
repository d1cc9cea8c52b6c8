/*
 * Base Android view for one form field: it inflates the given layout into itself, then shows a
 * label, a summary and a help button, each hidden when its text is null or empty. Setting any of
 * the three text properties re-runs that part's update method. Every update method ends by calling
 * the open updateLabelContainer hook, so subclasses can rearrange the label row after any change.
 * Tapping the help button opens a dialog showing the current help text as HTML.
 */
package com.dalrenex.marvin.app.forms

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.dalrenex.android.layoutInflater
import com.dalrenex.android.observableIfChanged
import com.dalrenex.android.hostLifecycleOwner
import com.dalrenex.android.readStyledAttributes
import com.dalrenex.android.toHtml
import com.dalrenex.marvin.R
import com.dalrenex.marvin.databinding.FormHelpDialogBinding
import com.dalrenex.marvin.dialogs.Dialogs
import com.dalrenex.marvin.inject.injector
import javax.inject.Inject
import kotlin.properties.Delegates

/**
 * A base form container.
 */
abstract class FormContainer @JvmOverloads constructor(
    @LayoutRes layoutId: Int, context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * The label to display.
     */
    var label: String? by Delegates.observableIfChanged(null) { updateLabel() }

    /**
     * An optional summary string.
     */
    var summary: String? by Delegates.observableIfChanged(null) { updateSummary() }

    /**
     * The help text to display.
     */
    var helpText: String? by Delegates.observableIfChanged(null) { updateHelpIcon() }

    /**
     * Number of top level children in this view.
     */
    protected val rootLayoutChildCount: Int

    /**
     * The help icon button view.
     */
    protected val helpButton: View by lazy { findViewById(R.id.helpButton) }

    /**
     * The label text view.
     */
    protected val labelTextView: TextView by lazy { findViewById(R.id.labelTextView) }

    /**
     * The summary text view.
     */
    protected val summaryTextView: TextView by lazy { findViewById(R.id.summaryTextView) }

    /**
     * The container around the `labelTextView` and `helpButton`.
     */
    protected val labelContainerLayout: ViewGroup? by lazy { findViewById(R.id.labelContainerLayout) }

    @Inject
    internal lateinit var dialogs: Dialogs

    init {
        inject()
        inflate(context, layoutId, this)
        // Taken right after inflation, so it counts only this layout's top-level children and not
        // views a subclass adds later.
        rootLayoutChildCount = childCount
        // The view properties are lazy findViewById lookups, so the update callbacks fired by
        // these assignments can only run after the inflate above.
        context.readStyledAttributes(attrs, R.styleable.FormContainer, defStyleAttr) {
            label = getString(R.styleable.FormContainer_android_label)
            summary = getString(R.styleable.FormContainer_android_summary)
            helpText = getString(R.styleable.FormContainer_helpText)
        }

        // The lambda reads helpText on each tap, so later changes to the property show up in the
        // dialog.
        helpButton.setOnClickListener { showHelpDialog(helpText) }

        // Applying all three explicitly makes the views match the current values even when the XML
        // supplied none of the attributes.
        updateLabel()
        updateSummary()
        updateHelpIcon()
    }

    internal fun updateLabel() {
        labelTextView.text = label
        // An empty string hides the label just as null does, e.g. label "" gives GONE.
        labelTextView.visibility = if (label.isNullOrEmpty()) View.GONE else View.VISIBLE
        updateLabelContainer()
    }

    internal fun updateSummary() {
        summaryTextView.text = summary
        summaryTextView.visibility = if (summary.isNullOrEmpty()) View.GONE else View.VISIBLE
        updateLabelContainer()
    }

    internal fun updateHelpIcon() {
        helpButton.visibility = if (helpText.isNullOrEmpty()) View.GONE else View.VISIBLE
        updateLabelContainer()
    }

    /**
     * Update the children of `labelContainerLayout`.
     */
    protected open fun updateLabelContainer() {}

    private fun showHelpDialog(text: String?) {
        val binding = FormHelpDialogBinding.inflate(context.layoutInflater)
        // A null help text leaves the dialog text null instead of failing.
        binding.helpTextView.text = text?.toHtml()
        dialogs.newBuilder(context, hostLifecycleOwner)
            .setView(binding.root)
            .setPositiveButton(com.dalrenex.marvin.core.R.string.ok, null)
            .show()
    }

    private fun inject() {
        injector.inject(this)
    }
}
