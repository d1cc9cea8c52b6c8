/*
 * Progress dialog that forwards a dialog cancel to an optional listener and passes itself to it.
 * With no listener set, this method does nothing further. DialogTask uses the listener to cancel
 * its running task.
 */
package com.dalrenex.marvin.app;

import android.content.DialogInterface;

public class LoadingDialogFragment extends ProgressDialogFragment {

  public interface OnCancelListener {
    void onCancel(LoadingDialogFragment dialog);
  }

  private OnCancelListener mOnCancelListener;

  @Override
  public void onCancel(DialogInterface dialog) {
    if (mOnCancelListener != null) {
      mOnCancelListener.onCancel(this);
    }
  }

  public OnCancelListener getOnCancelListener() {
    return mOnCancelListener;
  }

  public void setOnCancelListener(OnCancelListener onCancelListener) {
    mOnCancelListener = onCancelListener;
  }
}
