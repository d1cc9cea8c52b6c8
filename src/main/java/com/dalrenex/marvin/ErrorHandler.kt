package com.dalrenex.marvin

import android.app.Activity
import android.app.Dialog
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.dalrenex.marvin.core.R
import com.dalrenex.marvin.dialogs.Dialogs
import org.slf4j.LoggerFactory

/**
 * [ErrorHandler] provides an API on top of [Errors] and [Dialogs] to
 * show an alert dialog or message.
 *
 * ```
 * class SomeFragment : Fragment() {
 *
 *    @Inject
 *    internal lateinit var errors: ErrorHandler
 *    
 *    fun doSomething() {
 *       doSomethingAsync()
 *          .subscribe(onError = { e -> errors.showDialog(e, activity) })
 *    }
 * }
 * ```
 */
class ErrorHandler(
   private val errors: Errors,
   private val dialogs: Dialogs,
   private val toasts: Toasts
) {
   
   /**
    * Only one error dialog at a time: a new one dismisses the previous one.
    */
   private var dialog: Dialog? = null
   private val log = LoggerFactory.getLogger(ErrorHandler::class.simpleName!!)
   
   fun showToast(t: Throwable) = toasts.showToast(t)

   /**
    * Shows an error dialog. If the provided [activity] is null, destroyed, or finishing,
    * a toast will be shown instead. Parent-fragments are ignored in favor of [activity].
    */
   fun showDialog(t: Throwable, fragment: Fragment) {
      val activity = fragment.activity
      when {
         activity == null -> showToast(t)
         // The view lifecycle is used while a view exists, so the dialog follows the view rather
         // than the fragment.
         fragment.view != null -> showDialog(t, activity, fragment.viewLifecycleOwner)
         else -> showDialog(t, activity, fragment)
      }
   }

   /**
    * Shows an error dialog. If the provided [activity] is destroyed, finishing, or not a
    * [LifecycleOwner], a toast will be shown instead.
    */
   fun showDialog(t: Throwable, activity: Activity) {
      // Activities that are not a LifecycleOwner pass null and get a toast.
      showDialog(t, activity, activity as? LifecycleOwner)
   }
   
   private fun showDialog(t: Throwable, activity: Activity, owner: LifecycleOwner?) {
      // The old dialog is dismissed before the checks, so it is gone even when a toast is shown
      // instead.
      dialog?.dismiss()
      dialog = null
      if (activity.isFinishing || activity.isDestroyed || owner == null) {
         showToast(t)
      }
      else {
         try {
            val message = errors.getMessage(t)
            dialog = dialogs.newBuilder(activity, owner)
               .setTitle(errors.getTitle())
               .setMessage(message)
               .setPositiveButton(R.string.ok, null)
               .setOnDismissListener {
                  // A late dismiss from an older dialog must not clear the reference to the newer
                  // one.
                  if (dialog == it) {
                     dialog = null
                  }
               }
               .show()
         }
         catch (e: WindowManager.BadTokenException) {
            log.error(
               "Failed to show error dialog, activity: ${activity::class.java}, " +
                  "falling back to toast",
               e
            )
            showToast(t)
         }
      }
   }
}
