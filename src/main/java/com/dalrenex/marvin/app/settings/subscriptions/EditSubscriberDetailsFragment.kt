/*
 * Shows a dialog where a subscriber edits their user id, email and nickname, starting from the
 * Subscriber given to create and read back through SubscriberArgument. Every text change in any
 * field reruns validate, which marks bad fields and enables the save button only when the input
 * passes and differs from the starting values. onSaveClick validates again, trims the fields and
 * hands them to SubscriptionManager inside a DialogTask, then posts UserUpdatedEvent when the edit
 * call returns. The view binding exists only between onCreateContentView and onDestroyView.
 */
package com.dalrenex.marvin.app.settings.subscriptions

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dalrenex.android.isValidEmail
import com.dalrenex.marvin.ErrorHandler
import com.dalrenex.marvin.app.BaseDialogFragment
import com.dalrenex.marvin.app.DialogTask
import com.dalrenex.marvin.core.R
import com.dalrenex.marvin.databinding.SubscriptionsEditSubscriberDetailsBinding
import com.dalrenex.marvin.inject.DialogFragmentInjector
import com.dalrenex.marvin.subscriptions.SubscriptionManager
import com.dalrenex.marvin.subscriptions.model.Subscriber
import org.slf4j.LoggerFactory

class EditSubscriberDetailsFragment : BaseDialogFragment() {
    private var _binding: SubscriptionsEditSubscriberDetailsBinding? = null
    /**
     * Throws if read before onCreateContentView or after onDestroyView, because _binding is null
     * outside that window.
     */
    private val binding get() = _binding!!
    /**
     * The three original fields hold the values shown when the view was built, and validate
     * compares the live text against them to decide whether anything changed.
     */
    private var originalEmail: String? = null
    private var originalUserId: String? = null
    private var originalNickname: String? = null

    /**
     * Read from the fragment arguments on each access, and throws if the arguments or the stored
     * Subscriber are missing, so the fragment must be made through create.
     */
    private val subscriber: Subscriber by SubscriberArgument(ARG_SUBSCRIBER)

    private val log = LoggerFactory.getLogger(EditSubscriberDetailsFragment::class.java.simpleName)

    /**
     * Both must be assigned before a save is attempted, because reading an unassigned lateinit
     * throws.
     */
    internal lateinit var errorHandler: ErrorHandler
    internal lateinit var subscriptionManager: SubscriptionManager

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SubscriptionsEditSubscriberDetailsBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onContentViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onContentViewCreated(view, savedInstanceState)
        dialog?.setTitle(R.string.edit_subscriber_details)

        // Each original value is captured before it is placed in its field, so validate later has
        // a baseline to compare against.
        arguments?.run {
            originalUserId = subscriber.username
            binding.userIdEditText.run {
                setText(originalUserId)
                // Puts the cursor after the prefilled user id.
                setSelection(length())
            }

            originalEmail = subscriber.email
            binding.emailEditText.setText(
                originalEmail
            )

            originalNickname = subscriber.handle
            binding.nicknameEditText.setText(
                originalNickname
            )
        }

        // The current-password field appears only for subscribers that have a password, and
        // validate and onSaveClick check the same flag, so a hidden field is neither required nor
        // sent.
        binding.currentPasswordInputLayout.visibility =
            if (subscriber.hasPassword)
                View.VISIBLE
            else
                View.GONE

        // The watchers are added after the fields are filled, so the setText calls above do not
        // trigger validate, and validation first runs on the user's first edit.
        binding.run {
            editSubscriberSave.setOnClickListener { onSaveClick() }

            userIdEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) = Unit

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // Rerunning validation on every change keeps the error markers and the save
                    // button's enabled state in step with the text.
                    validate()
                }

                override fun afterTextChanged(s: Editable?) = Unit

            })

            emailEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) = Unit

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    validate()
                }

                override fun afterTextChanged(s: Editable?) = Unit

            })

            nicknameEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) = Unit

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    validate()
                }

                override fun afterTextChanged(s: Editable?) = Unit

            })

            currentPasswordEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) = Unit

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    validate()
                }

                override fun afterTextChanged(s: Editable?) = Unit

            })
        }
    }

    private fun onSaveClick() {
        log.debug("onSaveClick")
        // Nothing is saved unless the same checks that drive the button pass at click time.
        if (!validate())
            return

        // trim { it <= ' ' } drops leading and trailing spaces and control characters, so a user
        // id typed as "  ann " is sent as "ann".
        val userId = binding.userIdEditText.text.toString().trim { it <= ' ' }
        val email = binding.emailEditText.text.toString().trim { it <= ' ' }
        val nickname = binding.nicknameEditText.text.toString().trim { it <= ' ' }
        // Stays null when the subscriber has no password, matching the hidden field.
        val currentPassword = if (subscriber.hasPassword) {
            binding.currentPasswordEditText.text.toString().trim { it <= ' ' }
        } else {
            null
        }

        log.debug("onEditSubscriberSave userId={} email={} nickname={}", userId, email, nickname)

        object: DialogTask<Unit>(parentFragmentManager, errorHandler) {
            override fun call() {
                saveDetails()
            }

            override fun getActivity(): Activity = requireActivity()

            private fun saveDetails() {
                subscriptionManager.editSubscriberDetails(userId, nickname, email, null, currentPassword)
                // Posted only after editSubscriberDetails returns without throwing, so receivers
                // hear only of edits whose call completed.
                bus.post(UserUpdatedEvent)
            }
        }.execute()
    }

    /**
     * Returns true only when every field check passes and at least one of user id, email or
     * nickname differs from its original value, and sets the save button's enabled state to that
     * same result.
     */
    private fun validate(): Boolean {
        var valid = true

        if (binding.userIdEditText.text.toString().trim { it <= ' ' }.isNotEmpty()) {
            binding.userIdTextInputLayout.error = null
        } else {
            // An error of a single space puts the layout into its error state without readable
            // message text.
            binding.userIdTextInputLayout.error = " "
            valid = false
        }

        val email = binding.emailEditText.text.toString()
        // An empty email passes, so the email may be cleared, and only non-empty text must pass
        // isValidEmail.
        if (binding.emailEditText.length() != 0 && !email.isValidEmail()) {
            binding.emailTextInputLayout.error = " "
            valid = false
        } else {
            binding.emailTextInputLayout.error = null
        }

        if (subscriber.hasPassword) {
            val currentPassword = binding.currentPasswordEditText.text?.toString() ?: ""
            if (currentPassword.isEmpty()) {
                binding.currentPasswordInputLayout.error = " "
                valid = false
            } else {
                binding.currentPasswordInputLayout.error = null
            }
        }

        // Compares untrimmed text, so "ann" edited to "ann " counts as a change and enables save,
        // and the trimmed "ann" is then sent. Typing a password alone does not count as a change.
        valid = valid && (originalUserId != binding.userIdEditText.text.toString() || originalEmail != binding.emailEditText.text.toString() || originalNickname != binding.nicknameEditText.text.toString())

        binding.editSubscriberSave.isEnabled = valid

        return valid
    }

    override fun onDestroyView() {
        // Cleared before super so the fragment drops its view references once the view is
        // destroyed.
        _binding = null
        super.onDestroyView()
    }

    override fun inject(injector: DialogFragmentInjector) = injector.inject(this)

    /**
     * Carries no data, so receivers learn only that an edit call completed.
     */
    object UserUpdatedEvent

    companion object {
        /**
         * Stores the subscriber under ARG_SUBSCRIBER, the key the subscriber delegate reads back.
         */
        fun create(subscriber: Subscriber): EditSubscriberDetailsFragment {
            return EditSubscriberDetailsFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_SUBSCRIBER, subscriber)
                }
            }
        }
    }
}

private const val ARG_SUBSCRIBER = "subscriber"
