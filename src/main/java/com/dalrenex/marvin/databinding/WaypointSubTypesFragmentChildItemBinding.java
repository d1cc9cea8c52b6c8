/*
 * Wraps the root view of the waypoint_sub_types_fragment_child_item layout, which is itself a
 * CheckableTextView with no bound children. bind only null-checks and casts, so, unlike the
 * bindings with child lookups, it never reports a missing ID.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalrenex.marvin.R;
import com.dalrenex.marvin.ui.widget.CheckableTextView;

public final class WaypointSubTypesFragmentChildItemBinding implements ViewBinding {
  @NonNull
  private final CheckableTextView rootView;

  private WaypointSubTypesFragmentChildItemBinding(@NonNull CheckableTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CheckableTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static WaypointSubTypesFragmentChildItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent, so it has no LayoutParams until it is added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaypointSubTypesFragmentChildItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.waypoint_sub_types_fragment_child_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaypointSubTypesFragmentChildItemBinding bind(@NonNull View rootView) {
    // Rejects null explicitly despite the annotation and names the argument in the exception
    // message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException unless the root is a CheckableTextView.
    return new WaypointSubTypesFragmentChildItemBinding((CheckableTextView) rootView);
  }
}
