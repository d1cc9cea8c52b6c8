/*
 * Binds the waypoint_sub_types_fragment layout: a RelativeLayout root containing a header TextView
 * and an ExpandableListView. inflate creates the tree and hands its root to bind; bind requires
 * both children and otherwise throws a NullPointerException naming the missing ID. The references
 * stay fixed to that one tree for the life of the instance.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrenex.marvin.R;

public final class WaypointSubTypesFragmentBinding implements ViewBinding {
  /**
   * Root of the layout, filled by casting the bound view to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ExpandableListView waypointSubTypesFragmentExpandableListview;

  @NonNull
  public final TextView waypointSubTypesFragmentHeader;

  private WaypointSubTypesFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ExpandableListView waypointSubTypesFragmentExpandableListview,
      @NonNull TextView waypointSubTypesFragmentHeader) {
    this.rootView = rootView;
    this.waypointSubTypesFragmentExpandableListview = waypointSubTypesFragmentExpandableListview;
    this.waypointSubTypesFragmentHeader = waypointSubTypesFragmentHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaypointSubTypesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no LayoutParams from its layout_ attributes until it is added
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaypointSubTypesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build matching LayoutParams and
    // still returns the layout root; addView attaches it when asked.
    View root = inflater.inflate(R.layout.waypoint_sub_types_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaypointSubTypesFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // The list view is looked up before the header, so if both are missing the list view's ID is
    // the one reported.
    missingId: {
      id = R.id.waypoint_sub_types_fragment_expandable_listview;
      ExpandableListView waypointSubTypesFragmentExpandableListview = ViewBindings.findChildViewById(rootView, id);
      if (waypointSubTypesFragmentExpandableListview == null) {
        break missingId;
      }

      id = R.id.waypoint_sub_types_fragment_header;
      TextView waypointSubTypesFragmentHeader = ViewBindings.findChildViewById(rootView, id);
      if (waypointSubTypesFragmentHeader == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a RelativeLayout.
      return new WaypointSubTypesFragmentBinding((RelativeLayout) rootView,
          waypointSubTypesFragmentExpandableListview, waypointSubTypesFragmentHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
