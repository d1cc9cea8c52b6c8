/*
 * Binds the confirmed-task dialog layout: a ConstraintLayout root holding a LinearLayout, two
 * Buttons, a TextView, a PropellerView and a ViewAnimator. inflate creates the layout unattached,
 * optionally adds it to a parent, and calls bind. bind resolves the six children by id in a fixed
 * order. It returns a binding only when every child is found; otherwise it throws, naming the
 * first id it could not find.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrenex.marvin.R;
import com.dalrenex.marvin.ui.widget.PropellerView;

public final class ConfirmedTaskDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final Button confirmedTaskDialogClose;

  @NonNull
  public final Button confirmedTaskDialogConfirm;

  @NonNull
  public final TextView confirmedTaskDialogMessage;

  @NonNull
  public final PropellerView confirmedTaskDialogProgress;

  @NonNull
  public final ViewAnimator confirmedTaskDialogViewAnimator;

  private ConfirmedTaskDialogFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout buttonLayout, @NonNull Button confirmedTaskDialogClose,
      @NonNull Button confirmedTaskDialogConfirm, @NonNull TextView confirmedTaskDialogMessage,
      @NonNull PropellerView confirmedTaskDialogProgress,
      @NonNull ViewAnimator confirmedTaskDialogViewAnimator) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.confirmedTaskDialogClose = confirmedTaskDialogClose;
    this.confirmedTaskDialogConfirm = confirmedTaskDialogConfirm;
    this.confirmedTaskDialogMessage = confirmedTaskDialogMessage;
    this.confirmedTaskDialogProgress = confirmedTaskDialogProgress;
    this.confirmedTaskDialogViewAnimator = confirmedTaskDialogViewAnimator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmedTaskDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmedTaskDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. With attachToParent true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.confirmed_task_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast to ConstraintLayout only at construction, after every lookup succeeds. A
   * missing child therefore shows up as a NullPointerException first, and a wrong root type with
   * all children present shows up as a ClassCastException.
   */
  @NonNull
  public static ConfirmedTaskDialogFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on a miss, id holds the missing view's id.
    int id;
    missingId: {
      id = R.id.buttonLayout;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      // These ids use underscore resource names while the fields use camel case. A failure message
      // shows the underscore name.
      id = R.id.confirmed_task_dialog_close;
      Button confirmedTaskDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (confirmedTaskDialogClose == null) {
        break missingId;
      }

      id = R.id.confirmed_task_dialog_confirm;
      Button confirmedTaskDialogConfirm = ViewBindings.findChildViewById(rootView, id);
      if (confirmedTaskDialogConfirm == null) {
        break missingId;
      }

      id = R.id.confirmed_task_dialog_message;
      TextView confirmedTaskDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (confirmedTaskDialogMessage == null) {
        break missingId;
      }

      id = R.id.confirmed_task_dialog_progress;
      PropellerView confirmedTaskDialogProgress = ViewBindings.findChildViewById(rootView, id);
      if (confirmedTaskDialogProgress == null) {
        break missingId;
      }

      id = R.id.confirmed_task_dialog_view_animator;
      ViewAnimator confirmedTaskDialogViewAnimator = ViewBindings.findChildViewById(rootView, id);
      if (confirmedTaskDialogViewAnimator == null) {
        break missingId;
      }

      return new ConfirmedTaskDialogFragmentBinding((ConstraintLayout) rootView, buttonLayout,
          confirmedTaskDialogClose, confirmedTaskDialogConfirm, confirmedTaskDialogMessage,
          confirmedTaskDialogProgress, confirmedTaskDialogViewAnimator);
    }
    // id holds the first unresolved id. For example, if the progress view is absent, the four
    // lookups before it succeed and id is R.id.confirmed_task_dialog_progress, whose resource name
    // ends the message. The view animator is then not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
