/*
 * A form row that shows a multi-choice selection as text and lets the user edit it in a dialog.
 * The text view is the only place the selection is kept: the selection getter parses the shown
 * text through the adapter, and the setter formats a Selection back into text and then fires
 * onSelectionChangedAction. Tapping the field opens a dialog whose checkbox toggles write into a
 * Selection.Builder seeded from the current selection, and only the positive button builds that
 * builder and assigns the result back. MultiChoiceItemAdapter ties enum constants to positions by
 * ordinal and to text by their codes.
 */
package com.dalrenex.marvin.app.forms

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.SparseBooleanArray
import com.dalrenex.android.hostLifecycleOwner
import com.dalrenex.android.layoutInflater
import com.dalrenex.android.readStyledAttributes
import com.dalrenex.marvin.R
import com.dalrenex.marvin.databinding.FormMultiChoiceViewBinding
import com.dalrenex.marvin.inject.injector
import com.dalrenex.marvin.ui.MultiChoiceItem
import java.util.regex.Pattern

class FormMultiChoiceView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FormRow(context, attrs, defStyleAttr) {

    private val binding = FormMultiChoiceViewBinding.inflate(context.layoutInflater, this)

    private var dialogTitle: String? = null

    init {
        injector.inject(this)
        context.readStyledAttributes(
            attrs, R.styleable.FormMultiChoiceView, defStyleAttr
        ) {
            dialogTitle = getString(R.styleable.FormMultiChoiceView_dialogTitle)
        }
        binding.fieldContainer.setOnClickListener {
            // A missing adapter, or one whose getCount is zero or negative, makes the tap do
            // nothing.
            if (adapter?.isEmpty == false) {
                showMultiChoiceDialog()
            }
        }
    }

    private val text: String?
        get() = binding.textView.text?.toString()

    var adapter: MultiChoiceAdapter? = null

    fun setText(text: CharSequence?) {
        binding.textView.text = text
    }

    val value: String
        get() = text ?: ""

    /**
     * Nothing is cached: each read parses the current text, so no text or no adapter gives EMPTY,
     * and swapping the adapter changes how the same text reads.
     */
    var selection: Selection
        get() {
            return text
                ?.let {
                    adapter?.parseSelection(it) ?: Selection.EMPTY
                }
                ?: Selection.EMPTY
        }
        set(value) {
            // With no adapter the text becomes empty, so the selection is dropped; the callback
            // fires on every assignment, even an unchanged one.
            setText(formatSelection(value))
            onSelectionChangedAction?.invoke()
        }

    var onSelectionChangedAction: (() -> Unit)? = null

    private fun showMultiChoiceDialog() {

        if (adapter == null) {
            return
        }

        val builder = dialogs.newBuilder(context, hostLifecycleOwner)

        if (!dialogTitle.isNullOrEmpty()) {
            builder.setTitle(dialogTitle)
        }

        // The dialog edits a builder copy of this snapshot, so cancelling leaves the text
        // untouched.
        val initialSelection = selection
        val selectionBuilder = initialSelection.newBuilder()

        val items = buildMultiChoiceItems(adapter!!, initialSelection, selectionBuilder)

        if (items.isNotEmpty()) {

            // Both arrays are indexed like items, which are indexed like adapter positions, so a
            // checkbox index is also a selection position.
            val labels = arrayOfNulls<CharSequence>(items.size)
            val checkedItems = BooleanArray(items.size)

            for (i in labels.indices) {
                labels[i] = items[i].label
                checkedItems[i] = items[i].isChecked
            }

            builder
                .setMultiChoiceItems(labels, checkedItems) { _, which, isChecked ->
                    if (which in items.indices) {
                        items[which].onClickListener(isChecked)
                    }
                }
        }

        // The positive button builds a clone of the builder, and that clone becomes the new
        // selection.
        builder
            .setPositiveButton(com.dalrenex.marvin.core.R.string.ok) { _, _ ->
                onDialogConfirmClick(selectionBuilder.build())
            }
            .setNegativeButton(com.dalrenex.marvin.core.R.string.cancel, null)
            .show()
    }

    private fun onDialogConfirmClick(selection: Selection) {
        this.selection = selection
    }

    private fun formatSelection(selection: Selection): String =
        adapter?.formatSelection(selection) ?: ""

    /**
     * Immutable map from adapter position to checked state; a position that was never put reads as
     * false.
     */
    class Selection private constructor(private val array: SparseBooleanArray) {

        fun isChecked(pos: Int) = array[pos]

        fun size(): Int = array.size()

        fun newBuilder(): Builder = Builder().putAll(this)

        /**
         * The loop walks internal indices, not positions, and skips entries stored as false, e.g.
         * {0:true, 2:false, 5:true} gives {0, 5}.
         */
        fun checkedPositions(): Set<Int> {
            val list = ArrayList<Int>()
            for (pos in 0 until size()) {
                if (array.valueAt(pos)) {
                    list += array.keyAt(pos)
                }
            }
            return list.toSet()
        }

        class Builder {
            private val array = SparseBooleanArray()

            fun put(pos: Int, isChecked: Boolean): Builder {
                array.put(pos, isChecked)
                return this
            }

            fun clear(): Builder {
                array.clear()
                return this
            }

            fun putAll(selection: Selection): Builder {
                for (i in 0 until selection.array.size()) {
                    val pos = selection.array.keyAt(i)
                    val isChecked = selection.array.valueAt(i)
                    array.put(pos, isChecked)
                }
                return this
            }

            /**
             * Cloning keeps later puts on this builder out of selections already built.
             */
            fun build(): Selection = Selection(array.clone())
        }

        companion object {
            val EMPTY = Selection(SparseBooleanArray())
        }
    }

    abstract class MultiChoiceAdapter {

        abstract fun getCount(): Int

        val isEmpty: Boolean get() = getCount() <= 0

        abstract fun getLabel(position: Int): String

        abstract fun formatSelection(selection: Selection): String

        abstract fun parseSelection(text: String): Selection
    }

    class MultiChoiceItemAdapter<T> @JvmOverloads constructor(
        c: Class<T>,
        private val resources: Resources,
        private val separator: String? = null,
    ) : MultiChoiceAdapter() where T : Enum<T>, T : MultiChoiceItem {

        private val constants = requireNotNull(c.enumConstants)
        /**
         * If two constants share a code, the later one wins the map entry.
         */
        private val codeToConstant = constants
            .associateBy { getCode(it) }
        /**
         * The codes are joined as alternatives in one capturing group, e.g. codes A, B, C give
         * "(A|B|C)".
         */
        private val pattern = codeToConstant
            .keys
            .buildPattern()

        private fun getCode(constant: T) = constant.code

        override fun getCount(): Int = constants.size

        override fun getLabel(position: Int): String = getLabel(constants[position])

        /**
         * Codes come out in ascending position order, with the separator only between them:
         * positions {0, 2} with codes "A" and "C" give "A,C" for separator "," and "AC" with none.
         * Positions outside the constants are dropped.
         */
        override fun formatSelection(selection: Selection) =
            buildString {
                val constants = getSelectedConstants(selection)
                constants.forEachIndexed { i, constant ->
                    val code = getCode(constant)
                    append(code)
                    if (separator != null && i < constants.size - 1) {
                        append(separator)
                    }
                }
            }

        /**
         * Every match anywhere in the text counts, so separators and other text are skipped. Each
         * code maps back to its constant's ordinal, which is also its index in constants, so "A,C"
         * gives positions {0, 2}.
         */
        override fun parseSelection(text: String): Selection {
            val builder = Selection.Builder()
            val matcher = pattern.matcher(text)
            while (matcher.find()) {
                val group = matcher.group(1)!!
                val constant = codeToConstant[group]
                if (constant != null) {
                    builder.put(constant.ordinal, true)
                }
            }
            return builder.build()
        }

        fun getSelectedConstants(selection: Selection) =
            selection
                .checkedPositions()
                .filter { it in constants.indices }
                .map { constants[it] }

        /**
         * Null entries, which can arrive from Java callers, are skipped.
         */
        fun selectionOf(items: Collection<T>) =
            Selection
                .Builder()
                .run {
                    items.forEach {
                        if (it != null) {
                            put(it.ordinal, true)
                        }
                    }
                    build()
                }

        private fun getLabel(constant: T) =
            resources.getString(constant.nameResId)

        companion object {
            private fun Set<String>.buildPattern(): Pattern {
                val str = buildString {
                    append("(")
                    this@buildPattern.forEachIndexed { i, code ->
                        append(code)
                        if (i < this@buildPattern.size - 1) {
                            append("|")
                        }
                    }
                    append(")")
                }
                return Pattern.compile(str)
            }
        }
    }

    companion object {

        /**
         * Builds one item per adapter position; toggling an item updates [selectionBuilder].
         */
        private fun buildMultiChoiceItems(
            adapter: MultiChoiceAdapter,
            selection: Selection,
            selectionBuilder: Selection.Builder
        ): List<FormMultiChoiceItem> {
            // Each item's listener captures its own i and writes into the one shared builder, so
            // toggles from the dialog add up there.
            val list = ArrayList<FormMultiChoiceItem>()
            for (i in 0 until adapter.getCount()) {
                val label = adapter.getLabel(i)
                list += FormMultiChoiceItem(
                    label = label,
                    isChecked = selection.isChecked(i),
                    onClickListener = { selectionBuilder.put(i, it) },
                )
            }
            return list
        }
    }
}
