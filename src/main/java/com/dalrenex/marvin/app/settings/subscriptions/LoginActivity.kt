/*
 * Runs the sign-in screen, where three buttons open a user-id sign-in dialog, a start-trial dialog
 * asking for full name and email, or a user-id recovery request. Each remote step runs in a Task,
 * and WorkerTask subclasses show the busy state while running and clear it on either outcome, with
 * most of them opening MainActivity and finishing on success. A failure whose
 * SubscriptionException code is PASSWORD_REQUIRED opens a password dialog that signs in again with
 * lastAttemptedUserId, so doSignIn or recovery must have stored that id first, and it is kept
 * across recreation through the saved state. Dialogs are built in onCreateDialog, keyed by the
 * companion ids.
 */
package com.dalrenex.marvin.app.settings.subscriptions

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.google.android.material.textfield.TextInputLayout
import com.lorlano.concurrent.Task
import com.dalrenex.android.isValidEmail
import com.dalrenex.android.setOnBarInsetsListener
import com.dalrenex.marvin.app.BaseActivity
import com.dalrenex.marvin.app.MainActivity
import com.dalrenex.marvin.core.R
import com.dalrenex.marvin.databinding.LoginActivityBinding
import com.dalrenex.marvin.dialogs.Dialogs
import com.dalrenex.marvin.inject.ActivityInjector
import com.dalrenex.marvin.subscriptions.SubscriptionException
import com.dalrenex.marvin.subscriptions.SubscriptionManager
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import org.slf4j.LoggerFactory

private const val EXTRA_REASON = "reason"

private const val KEY_USER_ID = "userId"

private const val KEY_LAST_ATTEMPTED_USER_ID = "lastAttemptedUserId"

private const val KEY_MESSAGE = "message"

private const val DIALOG_SIGN_IN = 1
private const val DIALOG_BEGIN_TRIAL = 2
private const val DIALOG_ERROR = 3
private const val DIALOG_USER_ID_RECOVERED = 4
private const val DIALOG_PASSWORD_REQUIRED = 5

class LoginActivity : BaseActivity() {

    companion object {
        /**
         * Ids passed to showDialog and matched in onCreateDialog. Activity keeps a dialog built
         * for an id and reuses it on later showDialog calls with that id.
         */
        private const val DIALOG_ID_INVALID_USER_ID = 1
        private const val DIALOG_ID_TRIAL = 2
        private const val DIALOG_ID_ERROR = 3
        private const val DIALOG_ID_USER_ID = 4
        private const val DIALOG_PASSWORD = 5
        private const val KEY_LAST_ATTEMPTED_USER_ID = "lastAttemptedUserId"
        private const val KEY_REASON = "reason"

        @JvmStatic
        fun start(context: Context) {
            // A null reason stores a null extra, which onCreate reads back as null, so no error
            // dialog appears.
            startWithReason(context, null)
        }

        @JvmStatic
        fun startWithReason(
            context: Context,
            reason: String?,
        ) {
            context.startActivity(Intent(context, LoginActivity::class.java).putExtra(KEY_REASON, reason))
        }
    }

    private lateinit var binding: LoginActivityBinding

    @Inject
    internal lateinit var subscriptionManager: SubscriptionManager

    @Inject
    internal lateinit var dialogs: Dialogs

    private val log = LoggerFactory.getLogger(LoginActivity::class.java.simpleName)
    /**
     * User id of the latest sign-in attempt. The password dialog and its forgot-password button
     * act on it.
     */
    private var lastAttemptedUserId: String? = null

    override val useThemePreference: Boolean
        get() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LoginActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Pads the root by the bar insets so content stays clear of the system bars.
        binding.root.setOnBarInsetsListener { insets ->
            setPadding(insets.left, insets.top, insets.right, insets.bottom)
        }

        supportActionBar?.hide()

        // Restores the id so a password dialog shown after recreation still knows which user to
        // sign in.
        if (savedInstanceState != null) {
            lastAttemptedUserId = savedInstanceState.getString(KEY_LAST_ATTEMPTED_USER_ID)
        }

        // A reason passed through startWithReason is shown as an error dialog over the login
        // screen whenever the intent carries it.
        intent.getStringExtra(KEY_REASON)?.let { reason ->
            dialogs.newBuilder(this, this)
                .setTitle(R.string.error)
                .setMessage(reason)
                .setPositiveButton(android.R.string.ok) { _, _ -> /* no-op */ }
                .setIcon(R.drawable.ic_warning)
                .show()
        }

        // The DIALOG_ID_INVALID_USER_ID id opens the single-field user-id entry dialog.
        binding.loginSignIn.setOnClickListener { showDialog(DIALOG_ID_INVALID_USER_ID) }
        binding.loginStartTrial.setOnClickListener { showDialog(DIALOG_ID_TRIAL) }
        binding.loginRecoverId.setOnClickListener { onRecoverUserIdClick() }
    }

    override fun inject(injector: ActivityInjector) {
        injector.inject(this)
    }

    private fun doSignIn(userId: CharSequence) {
        if (userId.isEmpty()) return
        // Stored before the task starts so a PASSWORD_REQUIRED failure can reuse it in the
        // password dialog.
        lastAttemptedUserId = userId.toString().trim { it <= ' ' }

        object : WorkerTask() {
            override fun call() {
                // If signIn throws a SubscriptionException with code PASSWORD_REQUIRED,
                // WorkerTask.onFailure routes it to showErrorDialog, which opens the password
                // dialog.
                subscriptionManager.signIn(userId.toString().trim { it <= ' ' }, null)
            }

            override fun onSuccess() {
                goToMainActivity()
            }
        }.execute()
    }

    private fun onRecoverUserIdClick() {
        // Typed as Task<String> so onSuccess receives the recovered username, which WorkerTask's
        // Unit result could not carry.
        object : Task<String>() {
            override fun onPreExecute() {
                setBusyUi(true)
            }

            override fun call(): String {
                val usernameResponse = subscriptionManager.recoverUserId()
                val username = usernameResponse.username
                // A non-ok response or a missing username both fail the task with the response's
                // own exception, which onFailure hands to showErrorDialog.
                if (!usernameResponse.isOk || username == null) {
                    throw usernameResponse.subscriptionException
                }
                // Set before signIn so a PASSWORD_REQUIRED failure of this sign-in leaves the
                // password dialog with the recovered id.
                lastAttemptedUserId = username
                subscriptionManager.signIn(username, null)
                return username
            }

            override fun onFailure(e: Throwable) {
                setBusyUi(false)
                showErrorDialog(e)
            }

            /**
             * The busy state is cleared here, so the screen stays usable if the dialog that
             * follows is dismissed instead of pressing Continue, which goes to MainActivity.
             */
            override fun onSuccess(usernameResponse: String) {
                setBusyUi(false)
                log.info("RecoverUserId success: Username: {}", usernameResponse)
                val dlgBundle = Bundle()
                dlgBundle.putString("userId", usernameResponse)
                showDialog(DIALOG_ID_USER_ID, dlgBundle)
            }
        }.execute()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_LAST_ATTEMPTED_USER_ID, lastAttemptedUserId)
    }

    override fun onCreateDialog(
        id: Int,
        args: Bundle?,
    ): Dialog? =
        when (id) {
            DIALOG_ID_INVALID_USER_ID -> {
                createTextEntryDialog(
                    R.string.sign_in,
                    R.string.enter_user_id,
                    R.string.sign_in,
                    TextEntryDialogField(R.string.user_id, InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS),
                ) { s, _ ->
                    doSignIn(s)
                }
            }
            DIALOG_ID_TRIAL -> {
                createTextEntryDialog(
                    R.string.start_trial,
                    R.string.start_trial_dialog_message,
                    R.string.start_trial,
                    TextEntryDialogField(R.string.full_name, InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME),
                    TextEntryDialogField(R.string.email, InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS),
                ) { s, email ->

                    val fullName = s.trim()
                    // Splits on single spaces, so "Abc  Def" with two spaces yields three parts,
                    // one of them empty. Any result of two or more parts passes the name-count
                    // check.
                    val names = fullName.split(' ')

                    // Shows an error dialog over the entry dialog. The superclass result is
                    // discarded because this local function returns Unit.
                    fun showError(
                        id: Int,
                        args: Bundle?,
                        stringRes: Int,
                    ) {
                        dialogs.newBuilder(this, this)
                            .setTitle(R.string.error)
                            .setMessage(stringRes)
                            .setNeutralButton(getString(R.string.cancel), null)
                            .show()
                        super.onCreateDialog(id, args)
                    }

                    // "Abc" gives one part and the two-names error. "Ab Cd" gives two parts but
                    // only 5 characters, so the length error. "Abc Def" has 7 characters and moves
                    // on to the email check, then doStartTrial.
                    if (names.size < 2) {
                        showError(id, args, R.string.start_trial_dialog_full_name_atleast_two_names)
                    } else if (names.size >= 2 && fullName.length < 6) {
                        showError(id, args, R.string.start_trial_dialog_full_name_error)
                    } else if (email == null || !email.isValidEmail) {
                        showError(id, args, R.string.start_trial_dialog_email_error)
                    } else {
                        doStartTrial(email, fullName)
                    }
                }
            }
            DIALOG_ID_ERROR -> {
                // The message comes from the bundle built in showErrorDialog. The dialog is shown
                // directly, and the superclass result for the id is returned.
                val name = args?.getString("message")
                dialogs.newBuilder(this, this)
                    .setTitle(R.string.error)
                    .setMessage(name)
                    .setNeutralButton(getString(R.string.cancel), null)
                    .show()
                super.onCreateDialog(id, args)
            }
            DIALOG_ID_USER_ID -> {
                val userId = args?.getString("userId")
                // Built but not shown here, because showDialog shows the returned dialog. Continue
                // leads to MainActivity, since recovery has already signed the user in.
                dialogs.newBuilder(this, this)
                    .setTitle(R.string.user_id_recovered)
                    .setMessage(getString(R.string.you_have_been_signed_in_using, userId))
                    .setPositiveButton(getString(R.string.s_continue)) { _, _ -> goToMainActivity() }
                    .create()
            }
            // Opened from showErrorDialog on PASSWORD_REQUIRED. Forgot password does nothing while
            // no attempted id is stored.
            DIALOG_PASSWORD -> {
                createTextEntryDialog(
                    R.string.enter_password,
                    R.string.enter_password_message,
                    R.string.sign_in,
                    TextEntryDialogField(R.string.password, InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD),
                    neutral = R.string.forgot_password,
                    neutralAction = {
                        lastAttemptedUserId?.let { doForgotPassword(it) }
                    },
                ) { s, _ ->
                    doSignInWithPassword(s)
                }
            }
            else -> super.onCreateDialog(id, args)
        }

    @SuppressLint("InflateParams")
    private fun createTextEntryDialog(
        @StringRes title: Int,
        @StringRes message: Int,
        @StringRes positive: Int,
        field1: TextEntryDialogField,
        field2: TextEntryDialogField? = null,
        @StringRes neutral: Int? = null,
        neutralAction: (() -> Unit)? = null,
        submitAction: (String, String?) -> Unit,
    ): Dialog {
        // Inflated without a parent because the AlertDialog supplies the container, and the lint
        // check for that is suppressed above.
        val contentView = LayoutInflater.from(this).inflate(com.dalrenex.marvin.R.layout.edit_text_dialog, null)
        val editText1 = contentView.findViewById<EditText>(com.dalrenex.marvin.R.id.editTextDialogInputEditText1)
        val inputLayout1 = contentView.findViewById<TextInputLayout>(com.dalrenex.marvin.R.id.editTextDialogInputLayout1)
        val editText2 = contentView.findViewById<EditText>(com.dalrenex.marvin.R.id.editTextDialogInputEditText2)
        val inputLayout2 = contentView.findViewById<TextInputLayout>(com.dalrenex.marvin.R.id.editTextDialogInputLayout2)
        editText1.setSingleLine()
        editText1.inputType = field1.inputType
        inputLayout1.hint = resources.getString(field1.hintResId)

        // With a second field, the first field's keyboard action moves to the next field and only
        // the second submits. With one field, the first field submits directly.
        if (field2 != null) {
            editText1.imeOptions = EditorInfo.IME_ACTION_NEXT
            inputLayout2.visibility = View.VISIBLE
            inputLayout2.hint = resources.getString(field2.hintResId)

            editText2.setSingleLine()
            editText2.imeOptions = EditorInfo.IME_ACTION_DONE
            editText2.inputType = field2.inputType
        } else {
            editText1.imeOptions = EditorInfo.IME_ACTION_DONE
            inputLayout2.visibility = View.GONE
        }

        // Guards against submitting twice until the dialog is dismissed
        val isSubmitting = AtomicBoolean()
        val builder = dialogs.newBuilder(this, this)
        builder.setTitle(title)
        builder.setMessage(message)
        builder.setView(contentView)
        builder.setPositiveButton(positive) { _, _ ->
            val v1 = editText1.text?.toString()
            val v2 = editText2.text?.toString()
            // submitAction runs only when the text is readable, including the second field's when
            // it exists, and no submit has happened since the last dismiss. getAndSet tests and
            // sets the flag in one step.
            if (v1 != null && (field2 == null || v2 != null) && !isSubmitting.getAndSet(true)) {
                submitAction(v1, v2)
            }
        }

        if (neutral != null) {
            builder.setNeutralButton(neutral) { _, _ ->
                neutralAction?.invoke()
            }
        }

        // Activity reuses a managed dialog for its id, so this flag lives as long as the dialog.
        // Resetting it on dismiss lets a reopened dialog submit again.
        builder.setOnDismissListener {
            isSubmitting.set(false)
        }
        builder.setNegativeButton(R.string.cancel, null)
        val dialog = builder.create()
        // Both fields get the handler. The second is hidden in single-field dialogs, so it cannot
        // take focus or fire an action there.
        submitOnEnter(editText1, dialog)
        submitOnEnter(editText2, dialog)
        return dialog
    }

    private fun submitOnEnter(
        editText: EditText,
        dialog: AlertDialog,
    ) {
        // DONE presses the positive button, so keyboard submission takes the same guarded path.
        // Other actions such as NEXT return false and keep their default behavior.
        editText.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
                    true
                }
                else -> false
            }
        }
    }

    /**
     * Hint string and input type for one entry field.
     */
    data class TextEntryDialogField(
        @StringRes val hintResId: Int,
        val inputType: Int,
    )

    private fun doStartTrial(
        email: String,
        fullName: String,
    ) {
        object : WorkerTask() {
            override fun call() {
                subscriptionManager.startTrial(email.trim(), fullName.trim())
            }

            override fun onSuccess() {
                goToMainActivity()
            }
        }.execute()
    }

    private fun doForgotPassword(userId: CharSequence) {
        if (userId.isEmpty()) return
        // Shows a confirmation once forgotPassword returns. Unlike the other WorkerTask uses, it
        // stays on this screen.
        object : WorkerTask() {
            override fun call() {
                subscriptionManager.forgotPassword(userId.toString().trim { it <= ' ' })
            }

            override fun onSuccess() {
                dialogs.newBuilder(this@LoginActivity, this@LoginActivity)
                    .setMessage(R.string.forgot_password_requested)
                    .setPositiveButton(android.R.string.ok) { _, _ -> /* no-op */ }
                    .show()
            }
        }.execute()
    }

    private fun doSignInWithPassword(password: CharSequence) {
        if (password.isEmpty()) return

        object : WorkerTask() {
            override fun call() {
                // Reads the id stored by doSignIn or recovery, and the !! throws if none is
                // stored.
                subscriptionManager.signIn(lastAttemptedUserId!!, password.toString())
            }

            override fun onSuccess() {
                goToMainActivity()
            }
        }.execute()
    }

    /**
     * Final overrides fix the busy-state handling for every subclass, leaving call and the
     * no-argument onSuccess to each subclass.
     */
    private abstract inner class WorkerTask : Task<Unit>() {
        final override fun onWorkStarted() {
            setBusyUi(true)
        }

        final override fun onFailure(e: Throwable) {
            setBusyUi(false)
            showErrorDialog(e)
        }

        /**
         * The Unit result is dropped, and the busy state is cleared before the subclass action,
         * which may finish the activity.
         */
        final override fun onSuccess(unit: Unit?) {
            setBusyUi(false)
            onSuccess()
        }

        abstract fun onSuccess()
    }

    /**
     * Disabling all three buttons while busy stops them from starting a second task over a running
     * one.
     */
    private fun setBusyUi(busy: Boolean) {
        if (busy) {
            binding.loginLoading.visibility = View.VISIBLE
        } else {
            binding.loginLoading.visibility = View.GONE
        }

        binding.loginSignIn.isEnabled = !busy
        binding.loginStartTrial.isEnabled = !busy
        binding.loginRecoverId.isEnabled = !busy
    }

    private fun goToMainActivity() {
        startActivity(Intent(this, MainActivity::class.java))
        // finish removes the login screen, so Back from MainActivity does not return here.
        finish()
    }

    private fun showErrorDialog(t: Throwable) {
        // A PASSWORD_REQUIRED code opens the password prompt instead of an error, and other
        // SubscriptionExceptions show their message. Any other Throwable is only logged, so no
        // dialog appears, though the caller has already cleared the busy state.
        if (t is SubscriptionException) {
            if ("PASSWORD_REQUIRED" == t.code) {
                showDialog(DIALOG_PASSWORD, null)
            } else {
                showDialog(DIALOG_ID_ERROR, Bundle().apply { putString("message", t.message) })
            }
        } else {
            log.error("Error", t)
        }
    }
}
