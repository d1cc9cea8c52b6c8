/*
 * Binds the waypoint item layout, whose root is a ClosestWaypointView and which has no children
 * bound by id. Each inflate overload ends in bind, which null-checks and casts the root.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalrenex.marvin.R;
import com.dalrenex.marvin.app.maps.waypoint.ClosestWaypointView;

public final class ClosestWaypointsFragmentWaypointItemBinding implements ViewBinding {
  @NonNull
  private final ClosestWaypointView rootView;

  private ClosestWaypointsFragmentWaypointItemBinding(@NonNull ClosestWaypointView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ClosestWaypointView getRoot() {
    return rootView;
  }

  @NonNull
  public static ClosestWaypointsFragmentWaypointItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClosestWaypointsFragmentWaypointItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached. A true attachToParent calls addView on parent, which must
    // then be non-null.
    View root = inflater.inflate(R.layout.closest_waypoints_fragment_waypoint_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClosestWaypointsFragmentWaypointItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if rootView is not a ClosestWaypointView.
    return new ClosestWaypointsFragmentWaypointItemBinding((ClosestWaypointView) rootView);
  }
}
