package com.dalrenex.marvin

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.annotation.StringRes
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

/**
 * [Toasts] provides a common interface for displaying toast messages.
 */
@Singleton
class Toasts @Inject constructor(
   private val context: Context,
   private val errors: Errors
) {
   
   /**
    * Posts to the main thread, so the reference is cleared there.
    */
   private val uiHandler = Handler(Looper.getMainLooper())
   private var toast: Toast? = null
   // Drops the reference to the last toast once it has had time to show
   private val clearReferenceRunnable = Runnable { toast = null }
   
   fun showToast(@StringRes i: Int) {
      val string = context.getString(i)
      showToast(string)
   }
   
   fun showToast(e: Throwable) {
      showToast(errors.getMessage(e))
   }
   
   fun showToast(msg: CharSequence) {
      // A pending clear from an earlier toast would otherwise null out this new toast too early.
      uiHandler.removeCallbacks(clearReferenceRunnable)
      // Cancelling the current toast stops toasts from queueing up behind one another.
      toast?.cancel()
      toast = null
      toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT)
      // After 5 s the reference is dropped, so a later call has nothing to cancel.
      uiHandler.postDelayed(clearReferenceRunnable, TimeUnit.SECONDS.toMillis(5))
      toast?.show()
   }
}
