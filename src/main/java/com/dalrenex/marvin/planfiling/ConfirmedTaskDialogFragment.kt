/*
 * A dialog base class that walks through three states: confirm, working and result. Confirming
 * runs the subclass's call() in a Task. The Task stores the outcome in the result or throwable
 * field, then moves the dialog to RESULT, which shows the message or the error. The current state
 * lives in `state` and is drawn again on every onResume, so the views match the state after the
 * fragment returns to the foreground. A pre-confirmed argument starts the task as soon as the
 * content view exists. The close button posts ClosedEvent, and every dismissal posts
 * DismissedEvent.
 */
package com.dalrenex.marvin.planfiling

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.annotation.StringRes
import com.lorlano.concurrent.Task
import com.dalrenex.android.doOnStarted
import com.dalrenex.core.DialogLayout
import com.dalrenex.marvin.app.BaseDialogFragment
import com.dalrenex.marvin.core.R
import com.dalrenex.marvin.databinding.ConfirmedTaskDialogFragmentBinding
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * A dialog that requests confirmation before performing a task, then shows the task execution and the task's result.
 *
 */
abstract class ConfirmedTaskDialogFragment : BaseDialogFragment() {
    private var _binding: ConfirmedTaskDialogFragmentBinding? = null
    /**
     * Throws if used before onCreateContentView or after onDestroyView, so state rendering must
     * stay within the view's lifetime.
     */
    private val binding get() = _binding!!
    private var preConfirmed = false
    private var result: Result? = null
    private var throwable: Throwable? = null
    private val log: Logger = LoggerFactory.getLogger(ConfirmedTaskDialogFragment::class.simpleName!!)

    /**
     * Result object returned from `call()` method
     */
    class Result(val message: String)

    /**
     * Event posted to the bus when the dialog is closed
     */
    class ClosedEvent

    /**
     * Event posted to the bus for every dismissal regardless of source (touch, keyboard, button push, etc)
     */
    class DismissedEvent

    /**
     * State the dialog can be in.
     */
    private enum class State {
        /**
         * The initial state shows the subclass's confirmation message and labels the close button
         * Cancel.
         */
        CONFIRM {
            override fun updateViews(f: ConfirmedTaskDialogFragment) {
                with(f.binding) {
                    confirmedTaskDialogMessage.text = f.confirmationMessage
                    confirmedTaskDialogConfirm.isEnabled = true
                    confirmedTaskDialogConfirm.isEnabled = true
                    confirmedTaskDialogConfirm.visibility = View.VISIBLE
                    confirmedTaskDialogClose.setText(R.string.cancel)
                    f.changeBusy(false)
                    f.setTitle(R.string.confirm)
                }
            }
        },
        /**
         * Both buttons are disabled while the task runs, so it cannot be confirmed twice or closed
         * midway.
         */
        WORKING {
            override fun updateViews(f: ConfirmedTaskDialogFragment) {
                with(f.binding) {
                    confirmedTaskDialogConfirm.isEnabled = false
                    confirmedTaskDialogClose.isEnabled = false
                    f.changeBusy(true)
                    f.setTitle(f.busyTitle)
                }
            }
        },
        /**
         * A throwable takes priority over a result when both fields are set.
         */
        RESULT {
            override fun updateViews(f: ConfirmedTaskDialogFragment) {
                val t = f.throwable
                val r = f.result

                val message: String?
                when {
                    t != null -> {
                        // A handled throwable returns before any view change. The views keep their
                        // WORKING look unless the handler dismisses the dialog.
                        if (f.handleThrowable(t)) return
                        message = t.message
                        f.setTitle(R.string.error)
                    }
                    r != null -> {
                        message = r.message
                        f.setTitle(R.string.complete)
                    }
                    else -> {
                        // Reaching RESULT with neither field set means the task's callbacks never
                        // stored an outcome.
                        throw IllegalStateException("mThrowable and mResult both null in RESULT state")
                    }
                }
                with(f.binding) {
                    confirmedTaskDialogMessage.text = message
                    confirmedTaskDialogConfirm.visibility = View.GONE
                    confirmedTaskDialogClose.isEnabled = true
                    confirmedTaskDialogClose.setText(R.string.close)
                    f.changeBusy(false)
                }
            }
        };

        abstract fun updateViews(f: ConfirmedTaskDialogFragment)

    }

    private var state = State.CONFIRM
    protected abstract val confirmButtonLabel: String
    protected abstract val confirmationMessage: String
    protected abstract val busyTitle: String

    /**
     * Called on a background thread to perform the task the dialog represents.
     */
    @Throws(Exception::class)
    protected abstract fun call(): Result

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, preConfirmed stays false and the user must press confirm.
        arguments?.getBoolean(KEY_PRE_CONFIRMED, false)?.let { preConfirmed = it }
    }

    override val layout: DialogLayout get() {
        return DialogLayout.FIXED_WIDTH
    }

    override fun onCreateContentView(inflater: LayoutInflater, content: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ConfirmedTaskDialogFragmentBinding.inflate(inflater, content, false)
        return binding.root
    }

    @CallSuper
    override fun onContentViewCreated(contentView: View, savedInstanceState: Bundle?) {
        super.onContentViewCreated(contentView, savedInstanceState)

        binding.confirmedTaskDialogConfirm.setText(confirmButtonLabel)
        // With preConfirmed set, the task starts here, before the click listeners below are
        // attached.
        if (preConfirmed) onConfirmClick()
        dialog?.apply {
            setTitle(R.string.confirm)
            // Taps outside the dialog do not dismiss it.
            setCanceledOnTouchOutside(false)
        }
        binding.confirmedTaskDialogConfirm.setOnClickListener { onConfirmClick() }
        binding.confirmedTaskDialogClose.setOnClickListener {
            // ClosedEvent is posted only for the close button, after dismiss. Any dismissal, this
            // one included, also posts DismissedEvent from onDismiss.
            dismiss()
            bus.post(ClosedEvent())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding means views from a destroyed layout are no longer held.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Redraws the stored state. This covers a new view and any state change that happened
        // while the fragment was not showing.
        state.updateViews(this)
    }

    private fun changeBusy(busy: Boolean) {
        // For example, busy true selects child 1 (the busy view) and false selects child 0. The
        // animator is only set when the child differs, so repeated redraws leave the current child
        // alone.
        val child = if (busy) 1 else 0
        if (child != binding.confirmedTaskDialogViewAnimator.displayedChild) {
            binding.confirmedTaskDialogViewAnimator.displayedChild = child
        }
    }

    private fun setTitle(s: String) {
        dialog?.setTitle(s)
    }

    private fun setTitle(@StringRes stringRes: Int) {
        setTitle(getString(stringRes))
    }

    @CallSuper
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        bus.post(DismissedEvent())
    }

    private fun onConfirmClick() {
        log.debug("ConfirmedTaskDialogFragment confirmed")
        object : Task<Result>() {
            override fun onPreExecute() {
                // The state change to WORKING is made through doOnStarted, and onResume redraws it
                // later as well.
                doOnStarted {
                    state = State.WORKING
                    state.updateViews(this as ConfirmedTaskDialogFragment)
                }
            }

            @Throws(Exception::class)
            override fun call(): Result {
                return this@ConfirmedTaskDialogFragment.call()
            }

            override fun onSuccess(result: Result) {
                // Only one of onSuccess and onFailure runs per execution. onFinally, which runs
                // afterwards, reads the field it set.
                this@ConfirmedTaskDialogFragment.result = result
            }

            override fun onFailure(e: Throwable) {
                throwable = e
            }

            override fun onFinally() {
                doOnStarted {
                    state = State.RESULT
                    state.updateViews(this as ConfirmedTaskDialogFragment)
                }
            }
        }.execute()
    }

    /**
     * The default leaves every failure to be shown as its message under an error title.
     */
    protected open fun handleThrowable(throwable: Throwable): Boolean {
        return false
    }

    companion object {
        @JvmStatic
        protected fun setPreConfirmed(args: Bundle, preConfirmed: Boolean) {
            args.putBoolean(KEY_PRE_CONFIRMED, preConfirmed)
        }
    }
}

private const val KEY_PRE_CONFIRMED = "preConfirmed"
