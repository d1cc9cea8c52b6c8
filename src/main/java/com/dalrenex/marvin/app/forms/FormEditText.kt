/*
 * Wraps an edit text and an optional action button inside a form row, exposing hint, input type,
 * IME options, text and minimum lines as properties that write straight through to the inflated
 * views. Styled attributes seed these values during construction, and the observable properties
 * push later changes to the views through their update functions. Text edits are reported through
 * textChangedAction, and setCustomAction sets the button's icon and click handler together.
 */
package com.dalrenex.marvin.app.forms

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import androidx.core.view.isVisible
import com.dalrenex.android.layoutInflater
import com.dalrenex.android.observableIfChanged
import com.dalrenex.android.readStyledAttributes
import com.dalrenex.marvin.R
import com.dalrenex.marvin.databinding.FormEditTextBinding
import kotlin.properties.Delegates

class FormEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FormRow(context, attrs, defStyleAttr) {

    var textChangedAction: (() -> Unit)? = null

    var hint: String? by Delegates.observableIfChanged(null) { updateHint() }

    /**
     * Both null and -1 mean no icon, which hides the action button.
     */
    private var customActionIcon: Int? by Delegates.observableIfChanged(null) { updateCustomActionIcon() }
    private var customActionClickListener: (() -> Unit)? = null

    var inputType: Int? by Delegates.observableIfChanged(null) { updateInputType() }
    var imeOptions: Int? by Delegates.observableIfChanged(null) { updateImeOptions() }

    /**
     * Must stay declared before the init block, because property initializers and init blocks run
     * in order and the attribute reads there call setters that use these views.
     */
    private val binding: FormEditTextBinding = FormEditTextBinding.inflate(
        context.layoutInflater, this
    )

    var text: CharSequence?
        get() = binding.editText.text
        set(value) {
            binding.editText.setText(value)
            // Puts the cursor after the last character, so setting "ABC" leaves the selection at
            // 3.
            binding.editText.setSelection(binding.editText.length())
        }

    init {
        context.readStyledAttributes(
            attributeSet = attrs,
            R.styleable.FormEditText,
            defStyleAttr = defStyleAttr
        ) {
            hint = getString(R.styleable.FormEditText_android_hint)
            text = getString(R.styleable.FormEditText_android_text)
            // An absent attribute falls back to the default, so inputType is non-null once
            // construction finishes.
            inputType = getInt(
                R.styleable.FormEditText_android_inputType,
                INPUT_TYPE_DEFAULT
            )
            imeOptions = getInt(
                R.styleable.FormEditText_android_imeOptions,
                IME_OPTIONS_DEFAULT
            )
        }

        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Runs after every edit, including text assigned through the text property, since
                // setText notifies watchers; the action is still null while the init block sets
                // the initial text.
                textChangedAction?.invoke()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        binding.customActionButton.setOnClickListener {
            customActionClickListener?.invoke()
        }

        // Applied explicitly so that values the attribute reads never touch, such as the custom
        // action icon, still reach the views; with no icon the button starts hidden.
        updateHint()
        updateCustomActionIcon()
        updateInputType()
        updateImeOptions()
    }

    private fun updateInputType() {
        binding.editText.inputType = inputType ?: INPUT_TYPE_DEFAULT
    }

    private fun updateImeOptions() {
        binding.editText.imeOptions = imeOptions ?: IME_OPTIONS_DEFAULT
    }

    private fun updateHint() {
        binding.editText.hint = hint
    }

    private fun updateCustomActionIcon() {
        if (customActionIcon != null && customActionIcon != -1) {
            binding.customActionButton.setImageResource(customActionIcon!!)
        } else {
            binding.customActionButton.setImageDrawable(null)
        }

        // Visibility follows whether an image ended up on the button, so clearing the icon also
        // hides the button.
        binding.customActionButton.isVisible = binding.customActionButton.drawable != null
    }

    var minLines: Int
        get() = binding.editText.minLines
        set(value) {
            binding.editText.minLines = value
        }

    fun setCustomAction(iconRes: Int?, clickListener: (() -> Unit)?) {
        customActionIcon = iconRes
        customActionClickListener = clickListener
    }

    /**
     * Null text becomes an empty string, so callers never get null.
     */
    fun formValue() = text?.toString() ?: ""

    /**
     * Yields null for empty, non-numeric or out-of-range text, such as "12A" or "3000000000"; "-7"
     * parses to -7.
     */
    fun integerValue(): Int? = try {
        text?.toString()?.toInt()
    } catch (e: NumberFormatException) {
        null
    }
}

/** The form callers' setter; a member would clash with the `text` property's setter. */
fun FormEditText.setText(value: CharSequence?) {
    // Goes through the property setter, so the cursor also moves to the end.
    text = value
}

// Single-line text in capitals without suggestions
private const val INPUT_TYPE_DEFAULT = InputType.TYPE_CLASS_TEXT or
        InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS or
        InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS

// "Next" action without the fullscreen extract UI
private const val IME_OPTIONS_DEFAULT = EditorInfo.IME_ACTION_NEXT or
        EditorInfo.IME_FLAG_NO_EXTRACT_UI
