/*
 * Shows a dialog that cannot be cancelled, holding a progress layout and an optional message. The
 * message comes from either a string resource or a plain string, and each is kept in an observable
 * property. Changing either property calls updateMessage. That call does nothing until the binding
 * exists, so onContentViewCreated renders the message once the view has been inflated. If the
 * fragment is re-created from saved state, it dismisses itself in onCreate.
 */
package com.dalrenex.marvin.app

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import com.dalrenex.android.setTextOrHide
import com.dalrenex.android.show
import com.dalrenex.core.DialogLayout
import com.dalrenex.marvin.databinding.ProgressDialogFragmentBinding
import com.dalrenex.marvin.inject.DialogFragmentInjector
import kotlin.properties.Delegates

open class ProgressDialogFragment : BaseDialogFragment() {



    companion object {

        fun show(activity: FragmentActivity) =
                ProgressDialogFragment().also {
                    it.show(activity.supportFragmentManager)
                }

    }

    ///////
    //// Code for managing layout
    ///////

    private var _binding: ProgressDialogFragmentBinding? = null

    final override val layout: DialogLayout get() =
            DialogLayout.FIXED_WIDTH

    final override fun onCreateContentView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        val binding = ProgressDialogFragmentBinding.inflate(inflater, container, false)
        // The binding is kept so that updateMessage can reach messageView later, when the message
        // changes after inflation.
        _binding = binding
        return binding.root
    }

    final override fun onContentViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onContentViewCreated(view, savedInstanceState)
        updateMessage()
    }

    ///////
    //// Code for managing and saving state
    ///////

    private var messageString: String? by Delegates.observable<String?>(null) { _, old, new ->
        if (old != new) {
            updateMessage()
        }
    }

    /**
     * A value of -1 marks that no resource is set; updateMessage only uses values above zero.
     */
    private var messageResource: Int by Delegates.observable(-1) { _, old, new ->
        if (old != new) {
            updateMessage()
        }
    }

    ////////
    //// Lifecycle functions
    ////////

    override fun onCreate(savedInstanceState: Bundle?) {
        setStyle(STYLE_NO_TITLE, 0)
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // Don't restore the dialog - just close it, since this dialog
            // should only ever be opened once at a time
            dismiss()
        }
        // Make sure the dialog cannot be canceled accidentally
        isCancelable = false
        // Each assignment here also fires updateMessage, which does nothing at this point because
        // onCreate runs before the view is inflated.
        if (savedInstanceState != null) {
            messageString = savedInstanceState.getString("message")
            messageResource = savedInstanceState.getInt("messageResource")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("message", messageString)
        outState.putInt("messageResource", messageResource)
    }

    override fun onDestroyView() {
        // Clearing the binding makes later message changes skip the view instead of touching one
        // that has been destroyed.
        _binding = null
        super.onDestroyView()
    }

    ///////
    //// Functions for updating state
    ///////

    fun setMessage(@StringRes messageResource: Int) {
        // Each assignment re-renders the view. Clearing the string first means that once the
        // resource is set, no stale string is left as a fallback.
        messageString = null
        this.messageResource = messageResource
    }

    fun setMessage(message: String) {
        messageResource = -1
        messageString = message
    }

    private fun updateMessage() {
        _binding?.messageView?.apply {



            // For example, a messageResource of -1 or 0 falls through to messageString.
            val message = if (messageResource > 0) {
                getString(messageResource)
            } else {
                messageString
            }

            setTextOrHide(message)
        }
    }


    override fun inject(injector: DialogFragmentInjector) {
        injector.inject(this)
    }

}
