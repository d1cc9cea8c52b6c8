/*
 * Dialog that sets a first password for a Subscriber read from its arguments, or changes the
 * password when the subscriber already has one. Every edit in the four text fields reruns
 * validate, which flags bad fields and enables the save button only when the whole form passes.
 * Saving runs a DialogTask that calls either editSubscriberDetails or createPassword, depending on
 * hasPassword. On success it posts UserUpdatedEvent on the bus; for a new password this waits
 * until a confirmation dialog is acknowledged. The view binding is only usable between
 * onCreateContentView and onDestroyView.
 */
package com.dalrenex.marvin.app.settings.subscriptions

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.dalrenex.android.isValidEmail
import com.dalrenex.marvin.ErrorHandler
import com.dalrenex.marvin.app.BaseDialogFragment
import com.dalrenex.marvin.app.DialogTask
import com.dalrenex.marvin.core.R
import com.dalrenex.marvin.databinding.SecureAccountFragmentBinding
import com.dalrenex.marvin.dialogs.Dialogs
import com.dalrenex.marvin.inject.DialogFragmentInjector
import com.dalrenex.marvin.subscriptions.SubscriptionManager
import com.dalrenex.marvin.subscriptions.model.Subscriber
import javax.inject.Inject
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * create and the subscriber delegate must use the same key, or reading subscriber throws.
 */
private const val ARG_SUBSCRIBER = "subscriber"

/**
 * Dialog allowing the user to set or change the password of their account.
 */
class SecureAccountFragment : BaseDialogFragment() {

	private val log: Logger = LoggerFactory.getLogger(SecureAccountFragment::class.simpleName!!)

	private var _binding: SecureAccountFragmentBinding? = null
	/**
	 * Throws if touched outside the view lifecycle, since _binding is null then.
	 */
	private val binding get() = _binding!!

	@Inject
	internal lateinit var subscriptionManager: SubscriptionManager

	@Inject
	internal lateinit var dialogs: Dialogs

	@Inject
	internal lateinit var errorHandler: ErrorHandler

	/**
	 * Read from the arguments on each access, so the fragment must be built through create.
	 */
	private val subscriber: Subscriber by ParcelableArgumentDelegate(ARG_SUBSCRIBER)

	companion object {
		fun create(subscriber: Subscriber): SecureAccountFragment = SecureAccountFragment().apply {
			arguments = Bundle().apply { putParcelable(ARG_SUBSCRIBER, subscriber) }
		}
	}

	override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		_binding = SecureAccountFragmentBinding.inflate(inflater, container, false)
		return binding.root
	}

	override fun onContentViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onContentViewCreated(view, savedInstanceState)
		// hasPassword drives the title, the visibility of the current-password field, its
		// validation and which request save sends.
		val titleResId = if (subscriber.hasPassword) R.string.change_password_title else R.string.secure_account_title
		dialog?.setTitle(titleResId)

		// initialise input fields
		// the email can only be edited while no valid one is set
		binding.emailEditText.setText(subscriber.email ?: "")
		binding.emailEditText.isEnabled = !subscriber.email.isValidEmail()
		// Each of the four watchers reruns validate on every change, keeping error markers and the
		// save button in step with the input.
		binding.emailEditText.addTextChangedListener(object : TextWatcher {
			override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}
			override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
				validate()
			}

			override fun afterTextChanged(editable: Editable?) {}
		})
		binding.newPasswordEditText.addTextChangedListener(object : TextWatcher {
			override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}
			override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
				validate()
			}

			override fun afterTextChanged(editable: Editable?) {}
		})
		binding.confirmPasswordEditText.addTextChangedListener(object : TextWatcher {
			override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}
			override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
				validate()
			}

			override fun afterTextChanged(editable: Editable?) {}
		})
		binding.currentPasswordEditText.addTextChangedListener(object : TextWatcher {
			override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}
			override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
				validate()
			}

			override fun afterTextChanged(editable: Editable?) {}
		})
		// Kept in step with the hasPassword check in validate, so a hidden field never blocks
		// saving.
		binding.currentPasswordInputLayout.isVisible = subscriber.hasPassword

		binding.secureAccountSave.setOnClickListener { onSaveClick() }

		// initial validation of the form
		validate()
	}

	override fun onDestroyView() {
		// Dropping the binding releases the views; the binding getter then fails if used after
		// this.
		_binding = null
		super.onDestroyView()
	}

	/**
	 * Collects the entered data and passes it to the subscription manager.
	 */
	private fun onSaveClick() {
		log.debug("onSaveClick")
		// Guards against saving an invalid form; the call also refreshes errors and the button
		// state.
		if (!validate()) {
			validate()
			return
		}
		// Trimming removes spaces and control characters. validate trims the email the same way
		// but compares the passwords untrimmed, so "abc " typed in both fields passes and is sent
		// as "abc".
		val email = binding.emailEditText.text.toString().trim { it <= ' ' }
		// Read from the confirm field, which validate has already checked equals the new-password
		// field.
		val newPassword = binding.confirmPasswordEditText.text.toString().trim { it <= ' ' }

		log.debug("onSetPassword email={}", email)

		// call makes the request and onSuccess reacts to its completion; the task receives
		// parentFragmentManager and errorHandler.
		object : DialogTask<Unit>(parentFragmentManager, errorHandler) {
			override fun call() {
				if (subscriber.hasPassword) {
					val currentPassword = binding.currentPasswordEditText.text.toString().trim { it <= ' ' }
					subscriptionManager.editSubscriberDetails(subscriber.username, subscriber.handle, email, newPassword, currentPassword)
				} else {
					subscriptionManager.createPassword(email, newPassword)
				}
			}

			override fun onSuccess(result: Unit) {
				super.onSuccess(result)
				if (subscriber.hasPassword) {
					// Changing an existing password notifies listeners at once.
					bus.post(EditSubscriberDetailsFragment.UserUpdatedEvent)
				} else {
					// A new password shows a dialog that can't be cancelled, and the event is
					// posted only after OK is tapped.
					dialogs.newBuilder(requireContext(), viewLifecycleOwner)
						.setTitle(R.string.confirmation_required_title)
						.setMessage(R.string.confirmation_required_message)
						.setCancelable(false)
						.setPositiveButton(R.string.ok) { _, _ ->
							bus.post(EditSubscriberDetailsFragment.UserUpdatedEvent)
						}
						.show()
				}
			}

			override fun getActivity(): Activity = requireActivity()
		}.execute()
	}

	/**
	 * Validates the entered data and enables/disables the Submit button accordingly.
	 * @return `true` if the entered values are valid
	 */
	private fun validate(): Boolean {
		// Every check runs even after one fails, so each field's error marker is updated on every
		// pass.
		var isValid = true

		val email = binding.emailEditText.text.toString().trim { it <= ' ' }
		// An empty email fails validation but shows no error, so a blank form isn't flagged red on
		// opening.
		if (email.isValidEmail()) {
			binding.emailInputLayout.error = null
		} else {
			if (email.isNotEmpty()) {
				// The one-space error flags the field without readable message text.
				binding.emailInputLayout.error = " "
			}
			isValid = false
		}

		val newPassword = binding.newPasswordEditText.text?.toString() ?: ""
		val confirmPassword = binding.confirmPasswordEditText.text?.toString() ?: ""

		// Until both password fields hold text, the form is invalid but no mismatch is shown.
		if (newPassword.isEmpty() || confirmPassword.isEmpty()) {
			binding.confirmPasswordInputLayout.error = null
			isValid = false
		} else if (newPassword == confirmPassword) {
			binding.confirmPasswordInputLayout.error = null
		} else {
			// Both fields are filled and differ, for example "abc" and "abd", so the confirm field
			// is flagged.
			binding.confirmPasswordInputLayout.error = " "
			isValid = false
		}

		if (subscriber.hasPassword) {
			val currentPassword = binding.currentPasswordEditText.text?.toString() ?: ""
			if (currentPassword.isEmpty()) {
				// Unlike the email, an empty current password is flagged at once, including on the
				// initial validation.
				binding.currentPasswordInputLayout.error = " "
				isValid = false
			} else {
				binding.currentPasswordInputLayout.error = null
			}
		}

		// The save button reflects the combined result of all checks.
		binding.secureAccountSave.isEnabled = isValid
		return isValid
	}

	override fun inject(injector: DialogFragmentInjector) {
		injector.inject(this)
	}
}
