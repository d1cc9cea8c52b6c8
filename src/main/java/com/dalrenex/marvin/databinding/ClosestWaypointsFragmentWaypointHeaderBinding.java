/*
 * Binds the waypoint header layout, whose single bound view is its ClosestWaypointShowcaseView
 * root. inflate creates the layout without attaching, adds it to parent only on request, and
 * passes it to bind, which rejects null and casts.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalrenex.marvin.R;
import com.dalrenex.marvin.app.maps.waypoint.ClosestWaypointShowcaseView;

public final class ClosestWaypointsFragmentWaypointHeaderBinding implements ViewBinding {
  @NonNull
  private final ClosestWaypointShowcaseView rootView;

  private ClosestWaypointsFragmentWaypointHeaderBinding(
      @NonNull ClosestWaypointShowcaseView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ClosestWaypointShowcaseView getRoot() {
    return rootView;
  }

  @NonNull
  public static ClosestWaypointsFragmentWaypointHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClosestWaypointsFragmentWaypointHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. If attachToParent is true, parent must be non-null
    // since addView is called on it.
    View root = inflater.inflate(R.layout.closest_waypoints_fragment_waypoint_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClosestWaypointsFragmentWaypointHeaderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails with ClassCastException.
    return new ClosestWaypointsFragmentWaypointHeaderBinding(
        (ClosestWaypointShowcaseView) rootView);
  }
}
