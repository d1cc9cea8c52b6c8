/*
 * Base dialog that shows username and password fields, runs a subclass-supplied login check off
 * the main thread when OK is tapped, and either dismisses on success or shows an error. The view
 * binding lives between onCreateContentView and onDestroyView. Each login subscription is tied to
 * the view lifecycle, so it is disposed when the view is destroyed.
 */
package com.dalrenex.marvin.app

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider

import com.dalrenex.marvin.Errors
import com.dalrenex.marvin.core.R
import com.dalrenex.marvin.core.databinding.LoginDialogFragmentBinding

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

import javax.inject.Inject

import org.slf4j.LoggerFactory

abstract class LoginDialogFragment : BaseDialogFragment() {
  ////////////////////////////////////////////////////////////////////////////////////////////////
  // Instance State
  ////////////////////////////////////////////////////////////////////////////////////////////////

  internal val log = LoggerFactory.getLogger(LoginDialogFragment::class.simpleName!!)

  /**
   * Turns a login failure into the text shown under the fields.
   */
  @Inject internal lateinit var errors: Errors

  ////////////////////////////////////////////////////////////////////////////////////////////////
  // View Binding
  ////////////////////////////////////////////////////////////////////////////////////////////////

  private var _binding: LoginDialogFragmentBinding? = null
  /**
   * Throws if read before onCreateContentView or after onDestroyView.
   */
  protected val binding: LoginDialogFragmentBinding get() = _binding!!

  ////////////////////////////////////////////////////////////////////////////////////////////////
  // Interface Implementations
  ////////////////////////////////////////////////////////////////////////////////////////////////

  final override fun onCreateContentView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // Inflated without attaching to the container; only the root view is returned.
    _binding = LoginDialogFragmentBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onContentViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onContentViewCreated(view, savedInstanceState)

    // Runs after layout, so the error view's measured width is known; fixing it keeps later error
    // text from changing that width.
    binding.root.post {
      binding.loginDialogError.width = binding.loginDialogError.measuredWidth
    }

    binding.loginDialogFragmentCancelButton.setOnClickListener { dismiss() }
    binding.loginDialogFragmentOkButton.setOnClickListener {
      // A null field text ends the click without a login attempt.
      val username = binding.loginDialogFragmentUsernameEditText.text?.toString() ?: return@setOnClickListener
      val password = binding.loginDialogFragmentPasswordEditText.text?.toString() ?: return@setOnClickListener
      log.info("Attempting sign in: username={}", username)
      performLogin(username, password)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe {
          // Runs on the main thread, where the click subscribes: it clears the old error, hides
          // the fields behind the progress view and blocks repeat taps.
          binding.loginDialogError.text = null
          binding.loginDialogFragmentTextEntryContainer.visibility = View.INVISIBLE
          binding.loginDialogProgress.visibility = View.VISIBLE
          binding.loginDialogFragmentOkButton.isEnabled = false
        }
        .doAfterTerminate {
          // Restores the form after success or error, on the main thread because it follows
          // observeOn.
          binding.loginDialogFragmentTextEntryContainer.visibility = View.VISIBLE
          binding.loginDialogProgress.visibility = View.GONE
          binding.loginDialogFragmentOkButton.isEnabled = true
        }
        .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
        .subscribe(
          { credentialsOk ->
            if (credentialsOk) {
              dismiss()
            } else {
              // A false result means the check ran but rejected the credentials.
              binding.loginDialogError.text = getString(R.string.error_invalid_username_or_password)
            }
          },
          { throwable ->
            log.warn("Error logging in.", throwable)
            binding.loginDialogError.text = errors.getMessage(throwable)
          }
        )
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Dropping the binding lets the destroyed view hierarchy be released while the fragment lives
    // on.
    _binding = null
  }

  ////////////////////////////////////////////////////////////////////////////////////////////////
  // Methods
  ////////////////////////////////////////////////////////////////////////////////////////////////

  abstract fun performLogin(username: String, password: String): Single<Boolean>
}
