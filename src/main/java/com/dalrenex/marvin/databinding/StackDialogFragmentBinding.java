/*
 * Binds the stack_dialog_fragment layout: a ConstraintLayout root with two ImageView buttons, a
 * TextView title, a Barrier and two separate FragmentContainerView slots. inflate creates the tree
 * and hands its root to bind. bind looks up the six child IDs in order and builds the binding only
 * when all are found; otherwise it throws a NullPointerException naming the first missing ID.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrenex.marvin.R;

public final class StackDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView actionButton;

  @NonNull
  public final ImageView backButton;

  /**
   * Distinct from rootFragmentContainerLayout; each has its own ID, so each is a separate place to
   * host a fragment.
   */
  @NonNull
  public final FragmentContainerView fragmentContainerLayout;

  @NonNull
  public final FragmentContainerView rootFragmentContainerLayout;

  /**
   * A ConstraintLayout helper rather than a visible widget; it is bound like the others, so bind
   * fails if the layout lacks it.
   */
  @NonNull
  public final Barrier titleBarrier;

  @NonNull
  public final TextView titleView;

  private StackDialogFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView actionButton, @NonNull ImageView backButton,
      @NonNull FragmentContainerView fragmentContainerLayout,
      @NonNull FragmentContainerView rootFragmentContainerLayout, @NonNull Barrier titleBarrier,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.backButton = backButton;
    this.fragmentContainerLayout = fragmentContainerLayout;
    this.rootFragmentContainerLayout = rootFragmentContainerLayout;
    this.titleBarrier = titleBarrier;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StackDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StackDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params here; attaching happens in the next step, so bind always
    // gets this layout's ConstraintLayout and not the parent.
    View root = inflater.inflate(R.layout.stack_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StackDialogFragmentBinding bind(@NonNull View rootView) {
    // Keeps the ID being looked up so that, after a break, the error path can name the exact view
    // that was missing.
    int id;
    missingId: {
      id = R.id.actionButton;
      ImageView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.fragmentContainerLayout;
      FragmentContainerView fragmentContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerLayout == null) {
        break missingId;
      }

      id = R.id.rootFragmentContainerLayout;
      FragmentContainerView rootFragmentContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootFragmentContainerLayout == null) {
        break missingId;
      }

      // Example: if actionButton, backButton and both containers are found but the Barrier is
      // absent, the break leaves id at R.id.titleBarrier, which the message reports.
      id = R.id.titleBarrier;
      Barrier titleBarrier = ViewBindings.findChildViewById(rootView, id);
      if (titleBarrier == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new StackDialogFragmentBinding((ConstraintLayout) rootView, actionButton, backButton,
          fragmentContainerLayout, rootFragmentContainerLayout, titleBarrier, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
