/*
 * Binds the progress dialog layout, whose root must be a ConstraintLayout, to its message TextView
 * and its PropellerView. inflate builds the layout, adds it to a parent only when asked, and hands
 * the inflated root to bind. bind fails with a NullPointerException naming the first of the two
 * ids it cannot find.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrenex.marvin.R;
import com.dalrenex.marvin.ui.widget.PropellerView;

public final class ProgressDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView messageView;

  @NonNull
  public final PropellerView progressView;

  private ProgressDialogFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView messageView, @NonNull PropellerView progressView) {
    this.rootView = rootView;
    this.messageView = messageView;
    this.progressView = progressView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root is detached and the caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout parameters. Attaching is done by addView, so bind always
    // sees the layout's own top view.
    View root = inflater.inflate(R.layout.progress_dialog_fragment, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressDialogFragmentBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found when the block is left early.
    int id;
    missingId: {
      id = R.id.messageView;
      TextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.progressView;
      PropellerView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      // The cast comes after both lookups, so a root of another class throws ClassCastException
      // rather than the missing-id exception.
      return new ProgressDialogFragmentBinding((ConstraintLayout) rootView, messageView,
          progressView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
