/*
 * Binds the map_help_dialog_fragment layout, rooted in a ConstraintLayout, to an ImageView, a
 * RecyclerView, two TextViews and a Barrier. The static inflate methods create the tree and hand
 * it to bind, which fetches the five children by id in a set order. The binding is built only when
 * every lookup returns a view. Otherwise the first missing id is reported in a
 * NullPointerException.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrenex.marvin.R;

public final class MapHelpDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every field here, it is final and never null once bind has returned a binding.
   */
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final RecyclerView helpRecyclerView;

  @NonNull
  public final TextView moreHelpView;

  @NonNull
  public final Barrier titleBarrier;

  @NonNull
  public final TextView titleView;

  private MapHelpDialogFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull RecyclerView helpRecyclerView,
      @NonNull TextView moreHelpView, @NonNull Barrier titleBarrier, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.helpRecyclerView = helpRecyclerView;
    this.moreHelpView = moreHelpView;
    this.titleBarrier = titleBarrier;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapHelpDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapHelpDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; parent, if given, only supplies layout params until the optional addView
    // below.
    View root = inflater.inflate(R.layout.map_help_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapHelpDialogFragmentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // If backButton is missing, the block breaks at the first check, so the error names backButton
    // even when other views are also missing.
    missingId: {
      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.helpRecyclerView;
      RecyclerView helpRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (helpRecyclerView == null) {
        break missingId;
      }

      id = R.id.moreHelpView;
      TextView moreHelpView = ViewBindings.findChildViewById(rootView, id);
      if (moreHelpView == null) {
        break missingId;
      }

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

      // The ConstraintLayout cast runs only after all five lookups succeed, so a root of another
      // type throws ClassCastException instead of the missing-view error.
      return new MapHelpDialogFragmentBinding((ConstraintLayout) rootView, backButton,
          helpRecyclerView, moreHelpView, titleBarrier, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // String.concat appends the resource name, for example producing a message ending in
    // id/titleView when only titleView is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
