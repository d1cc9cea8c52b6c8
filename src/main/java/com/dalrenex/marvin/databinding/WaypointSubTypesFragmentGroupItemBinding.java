/*
 * Wraps the root of the waypoint_sub_types_fragment_group_item layout, which is itself a
 * WaypointTypeView with no bound children. inflate builds the view and calls bind, and bind only
 * checks it for null and casts it.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalrenex.marvin.R;
import com.dalrenex.marvin.app.settings.waypoints.WaypointTypeView;

public final class WaypointSubTypesFragmentGroupItemBinding implements ViewBinding {
  @NonNull
  private final WaypointTypeView rootView;

  private WaypointSubTypesFragmentGroupItemBinding(@NonNull WaypointTypeView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public WaypointTypeView getRoot() {
    return rootView;
  }

  @NonNull
  public static WaypointSubTypesFragmentGroupItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The root is inflated with no parent, so its layout_ attributes are not applied until it is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaypointSubTypesFragmentGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives LayoutParams that suit parent and returns
    // the item view; addView attaches it only on request.
    View root = inflater.inflate(R.layout.waypoint_sub_types_fragment_group_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaypointSubTypesFragmentGroupItemBinding bind(@NonNull View rootView) {
    // Rejects a null view with a message naming the argument rather than failing on the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException unless the root is a WaypointTypeView.
    return new WaypointSubTypesFragmentGroupItemBinding((WaypointTypeView) rootView);
  }
}
