/*
 * Binds the count and title TextViews of the waypoint_type_view layout into a view supplied by the
 * caller. inflate has no detached form: it requires a parent, adds the layout's views into it and
 * then binds the parent itself. bind looks up both text views and throws a NullPointerException
 * naming the first one that is missing.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrenex.marvin.R;

public final class WaypointTypeViewBinding implements ViewBinding {
  /**
   * Typed only as View, because the root is whatever container the caller passed, not a type fixed
   * by the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView waypointTypeViewCount;

  @NonNull
  public final TextView waypointTypeViewTitle;

  private WaypointTypeViewBinding(@NonNull View rootView, @NonNull TextView waypointTypeViewCount,
      @NonNull TextView waypointTypeViewTitle) {
    this.rootView = rootView;
    this.waypointTypeViewCount = waypointTypeViewCount;
    this.waypointTypeViewTitle = waypointTypeViewTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WaypointTypeViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here, because without a parent the inflated views would have
    // nowhere to go and the binding would have no root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent when parent is non-null, so the layout's content
    // ends up inside parent.
    inflater.inflate(R.layout.waypoint_type_view, parent);
    // Binds parent rather than the inflated view, so getRoot returns the caller's container and
    // the lookups search inside it.
    return bind(parent);
  }

  @NonNull
  public static WaypointTypeViewBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // The count view is looked up before the title, so if both are missing the count's ID is
    // reported.
    missingId: {
      id = R.id.waypoint_type_view_count;
      TextView waypointTypeViewCount = ViewBindings.findChildViewById(rootView, id);
      if (waypointTypeViewCount == null) {
        break missingId;
      }

      id = R.id.waypoint_type_view_title;
      TextView waypointTypeViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (waypointTypeViewTitle == null) {
        break missingId;
      }

      // No cast is needed here, since the root is kept as a plain View.
      return new WaypointTypeViewBinding(rootView, waypointTypeViewCount, waypointTypeViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
