/*
 * A ConstraintLayout that shows an error's title and message with a retry button, and on long
 * press swaps to a stack trace panel that can be shared as plain text. Assigning throwable derives
 * the three private text properties, and each of those writes its value into the inflated binding
 * from its delegate callback. Title and message can also come from XML attributes. Saved state
 * keeps the derived texts, not the throwable, so after a restore throwable is null while the texts
 * stay.
 */
package com.dalrenex.marvin.app.widget

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.transition.TransitionManager
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ShareCompat
import androidx.core.os.bundleOf
import com.google.android.material.R.attr
import com.dalrenex.android.getAttrDrawable
import com.dalrenex.android.layoutInflater
import com.dalrenex.android.observableIfChanged
import com.dalrenex.android.readStyledAttributes
import com.dalrenex.android.unwrap
import com.dalrenex.android.versionCode
import com.dalrenex.android.versionName
import com.dalrenex.marvin.Errors
import com.dalrenex.marvin.R
import com.dalrenex.marvin.databinding.ErrorViewBinding
import com.dalrenex.marvin.inject.injector
import javax.inject.Inject
import kotlin.properties.Delegates

private const val KEY_SUPER_STATE = "superState"
private const val KEY_MESSAGE = "message"
private const val KEY_TITLE = "title"
private const val KEY_STACKTRACE = "stacktrace"

class ErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Injected only outside edit mode, so in the layout editor this lateinit stays unset and
     * assigning a non-null throwable there would throw on access.
     */
    @Inject
    internal lateinit var errors: Errors

    private var title by Delegates.observableIfChanged<CharSequence?>(null) { _, _, value ->
        binding.titleView.text = value
    }

    private var message by Delegates.observableIfChanged<CharSequence?>(null) { _, _, value ->
        binding.messageView.text = value
    }

    private var stacktrace by Delegates.observableIfChanged<CharSequence?>(null) { _, _, value ->
        binding.stacktraceView.text = value
    }

    /**
     * A null throwable clears all three texts, because each let returns null. getTitle takes no
     * argument, so the title does not depend on the throwable.
     */
    var throwable by Delegates.observableIfChanged<Throwable?>(null) { _, _, throwable ->
        title = throwable?.let { errors.getTitle() }
        message = throwable?.let { errors.getMessage(it) }
        stacktrace = throwable?.stackTraceToString()
    }

    /**
     * Any reassignment, including back to null, reapplies the retry button visibility.
     */
    var onRetryListener by Delegates.observableIfChanged<(() -> Unit)?>(null) { _, _, _ ->
        setRetryVisibility()
    }

    /**
     * The delegate callbacks above read binding, so this initializer has to run before the init
     * block assigns title and message. Kotlin runs initializers in textual order, which is why
     * init sits below this line.
     */
    private val binding = ErrorViewBinding.inflate(context.layoutInflater, this)

    init {

        if (!isInEditMode) {
            injector.inject(this)
        }

        context.readStyledAttributes(attrs, R.styleable.ErrorView, defStyleAttr) {
            title = getString(R.styleable.ErrorView_title)
            message = getString(R.styleable.ErrorView_message)
        }

        with(binding) {

            retryButton.setOnClickListener {
                onRetryListener?.invoke()
            }

            submitButton.setOnClickListener {
                share()
            }
        }

        setOnLongClickListener {
            toggleStackTrace()
            true
        }

        // Gives the whole view touch feedback, which is the only visible cue for the long press.
        foreground = context.getAttrDrawable(attr.selectableItemBackgroundBorderless)
    }

    /**
     * onRetryListener is not saved and must be set again after recreation.
     */
    override fun onSaveInstanceState(): Parcelable {
        return bundleOf(
            KEY_SUPER_STATE to super.onSaveInstanceState(),
            KEY_TITLE to title,
            KEY_MESSAGE to message,
            KEY_STACKTRACE to stacktrace
        )
    }

    override fun onRestoreInstanceState(parcelable: Parcelable) {
        // The cast assumes the Parcelable is the Bundle built by onSaveInstanceState.
        val bundle = parcelable as Bundle
        val superState = if (Build.VERSION.SDK_INT >= 33) {
            bundle.getParcelable(KEY_SUPER_STATE, Parcelable::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable<Parcelable>(KEY_SUPER_STATE)
        }
        super.onRestoreInstanceState(superState)

        title = bundle.getCharSequence(KEY_TITLE)
        message = bundle.getCharSequence(KEY_MESSAGE)
        stacktrace = bundle.getCharSequence(KEY_STACKTRACE)
    }

    private fun share() {
        // If no Activity is found through the context, the share does nothing.
        val activity = context.unwrap { it is Activity } as? Activity
        if (activity != null) {
            ShareCompat.IntentBuilder(activity)
                .setType("text/plain")
                .setSubject(formatShareSubject())
                .setText(stacktrace)
                .startChooser()
        }
    }

    private fun formatShareSubject(): String {
        // With versionName 2.1 and versionCode 40, the subject ends in "2.1 (40) stack trace".
        return resources.getString(R.string.rwy) +
                " " + context.versionName +
                " (" + context.versionCode + ")" +
                " stack trace"
    }

    private fun toggleStackTrace() {
        // This animates every visibility change made below in the same pass. The scroll view's
        // current visibility decides the direction of the swap.
        TransitionManager.beginDelayedTransition(this)

        with(binding) {
            if (stacktraceScrollView.visibility != View.VISIBLE) {
                stacktraceScrollView.visibility = View.VISIBLE
                stacktraceTitleView.visibility = View.VISIBLE
                submitButton.visibility = View.VISIBLE
                titleView.visibility = View.GONE
                messageView.visibility = View.GONE
                retryButton.visibility = View.GONE
            } else {
                stacktraceScrollView.visibility = View.GONE
                stacktraceTitleView.visibility = View.GONE
                submitButton.visibility = View.GONE
                titleView.visibility = View.VISIBLE
                messageView.visibility = View.VISIBLE
                // Restored through setRetryVisibility rather than VISIBLE, so the button stays
                // INVISIBLE when no listener is set.
                setRetryVisibility()
            }
        }
    }

    private fun setRetryVisibility() {
        binding.retryButton.visibility = if (onRetryListener != null) View.VISIBLE else View.INVISIBLE
    }
}
