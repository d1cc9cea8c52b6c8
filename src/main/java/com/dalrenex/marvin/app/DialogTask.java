/*
 * Runs a background Task while a cancelable loading dialog is shown, then passes the outcome to
 * hooks that subclasses can override. The constructor wraps a Task whose callbacks forward to this
 * class: call() does the work, the dialog is shown under a per-instance tag when work starts, and
 * it is looked up by that tag and dismissed when work ends. Canceling the dialog cancels the task
 * with interruption allowed. Failures that onFailure does not handle go to the ErrorHandler's
 * dialog, using getActivity(). Subclasses supply call() and getActivity() and start the work with
 * execute().
 */
package com.dalrenex.marvin.app;

import android.app.Activity;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.lorlano.concurrent.Task;
import com.dalrenex.android.FragmentKt;
import com.dalrenex.marvin.ErrorHandler;

import java.util.UUID;

public abstract class DialogTask<T> {

  private final Task<T> mTask;
  private final FragmentManager mFragmentManager;
  private final String mUniqueTag;
  private final ErrorHandler mErrorHandler;

  protected DialogTask(FragmentManager fragmentManager, ErrorHandler errorHandler) {
    mFragmentManager = fragmentManager;
    mErrorHandler = errorHandler;
    // A random UUID tag stops concurrent DialogTasks from finding or dismissing each other's
    // dialogs.
    mUniqueTag = UUID.randomUUID().toString();

    mTask = new Task<T>() {
      @Override
      protected T call() throws Throwable {
        return DialogTask.this.call();
      }

      @Override
      protected void onWorkStarted() throws Throwable {
        LoadingDialogFragment fragment = new LoadingDialogFragment();
        // The dialog is shown before the cancel listener is attached, and it is later found only
        // by its tag, not through this reference.
        FragmentKt.showSafely(fragment, mFragmentManager, mUniqueTag);
        fragment.setOnCancelListener(new LoadingDialogFragment.OnCancelListener() {
          @Override
          public void onCancel(LoadingDialogFragment dialog) {
            // Calls the wrapping Task's cancel and allows running work to be interrupted.
            cancel(true);
          }
        });
      }

      @Override
      protected void onWorkEnded() throws Throwable {
        // Returns null if the dialog was never added or has already been removed, which the check
        // below tolerates.
        DialogFragment dialogFragment = (DialogFragment) mFragmentManager.findFragmentByTag(mUniqueTag);
        if (dialogFragment != null) {
          dialogFragment.dismiss();
        }
      }

      @Override
      protected void onSuccess(T result) throws Throwable {
        DialogTask.this.onSuccess(result);
      }

      @Override
      protected void onFailure(Throwable t) throws Throwable {
        if (!DialogTask.this.onFailure(t)) {
          mErrorHandler.showDialog(t, DialogTask.this.getActivity());
        }
      }

      @Override
      protected void onCanceled() throws Throwable {
        DialogTask.this.onCanceled();
      }

      @Override
      protected void onFinally() throws Throwable {
        DialogTask.this.onFinally();
      }
    };
  }

  protected void onSuccess(T result) throws Throwable {
  }

  /**
   * Called when this fails with a non null throwable.
   *
   * @return true if the error was handled and the error UI should not be displayed
   */
  protected boolean onFailure(Throwable t) throws Throwable {
    return false;
  }

  protected void onCanceled() throws Throwable {
  }

  protected void onFinally() throws Throwable {
  }

  protected abstract T call() throws Throwable;
  protected abstract Activity getActivity();

  public final DialogTask<T> execute() {
    mTask.execute();
    return this;
  }

  public final boolean cancel() {
    return mTask.cancel();
  }

  public final boolean cancel(boolean mayInterruptIfRunning) {
    return mTask.cancel(mayInterruptIfRunning);
  }

  public final boolean isCanceled() {
    return mTask.isCanceled();
  }

  public final boolean isExecuted() {
    return mTask.isExecuted();
  }
}
