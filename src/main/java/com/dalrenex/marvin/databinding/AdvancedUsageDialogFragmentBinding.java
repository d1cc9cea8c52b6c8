/*
 * Inflates or wraps the advanced_usage_dialog_fragment layout and holds typed references to its
 * back, copy and done buttons and its RecyclerView under a ConstraintLayout root. Both inflate
 * overloads end in bind, which is the only place the child views are looked up. The private
 * constructor stores what bind found. A caller either inflates new views or passes an already
 * inflated root to bind, then reads the public fields directly.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.dalrenex.marvin.R;

public final class AdvancedUsageDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton advancedUsageBackButton;

  @NonNull
  public final MaterialButton advancedUsageCopyButton;

  @NonNull
  public final MaterialButton advancedUsageDoneButton;

  @NonNull
  public final RecyclerView advancedUsageRecyclerView;

  private AdvancedUsageDialogFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton advancedUsageBackButton,
      @NonNull MaterialButton advancedUsageCopyButton,
      @NonNull MaterialButton advancedUsageDoneButton,
      @NonNull RecyclerView advancedUsageRecyclerView) {
    this.rootView = rootView;
    this.advancedUsageBackButton = advancedUsageBackButton;
    this.advancedUsageCopyButton = advancedUsageCopyButton;
    this.advancedUsageDoneButton = advancedUsageDoneButton;
    this.advancedUsageRecyclerView = advancedUsageRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdvancedUsageDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdvancedUsageDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater take layout parameters from
    // parent without adding the view, so attaching happens only in the next step and only when
    // asked for.
    View root = inflater.inflate(R.layout.advanced_usage_dialog_fragment, parent, false);
    // With attachToParent true and a null parent, parent.addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdvancedUsageDialogFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so when one returns null the break leaves
    // id naming that view. For example, a missing copy button stops at the second check with id
    // set to advanced_usage_copy_button, and the done button and RecyclerView are never searched.
    missingId: {
      id = R.id.advanced_usage_back_button;
      MaterialButton advancedUsageBackButton = ViewBindings.findChildViewById(rootView, id);
      if (advancedUsageBackButton == null) {
        break missingId;
      }

      id = R.id.advanced_usage_copy_button;
      MaterialButton advancedUsageCopyButton = ViewBindings.findChildViewById(rootView, id);
      if (advancedUsageCopyButton == null) {
        break missingId;
      }

      id = R.id.advanced_usage_done_button;
      MaterialButton advancedUsageDoneButton = ViewBindings.findChildViewById(rootView, id);
      if (advancedUsageDoneButton == null) {
        break missingId;
      }

      id = R.id.advanced_usage_recycler_view;
      RecyclerView advancedUsageRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (advancedUsageRecyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout, even when
      // all four children were found.
      return new AdvancedUsageDialogFragmentBinding((ConstraintLayout) rootView,
          advancedUsageBackButton, advancedUsageCopyButton, advancedUsageDoneButton,
          advancedUsageRecyclerView);
    }
    // Reached only through a break, with id set to the first missing view; getResourceName turns
    // that integer into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
