/*
 * Wraps an inflated manage_space_activity_item layout whose root is itself a ManageSpaceItemView,
 * so the binding holds only that root, exposes no child views, and both inflate overloads end in
 * bind.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalrenex.marvin.R;
import com.dalrenex.marvin.space.ManageSpaceItemView;

public final class ManageSpaceActivityItemBinding implements ViewBinding {
  @NonNull
  private final ManageSpaceItemView rootView;

  private ManageSpaceActivityItemBinding(@NonNull ManageSpaceItemView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ManageSpaceItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ManageSpaceActivityItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManageSpaceActivityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root layout params suited to that parent while
    // still returning the root itself; attachToParent true needs a non-null parent, because
    // addView is then called on it.
    View root = inflater.inflate(R.layout.manage_space_activity_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManageSpaceActivityItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No children are looked up; the root must be a ManageSpaceItemView or this cast throws
    // ClassCastException.
    return new ManageSpaceActivityItemBinding((ManageSpaceItemView) rootView);
  }
}
