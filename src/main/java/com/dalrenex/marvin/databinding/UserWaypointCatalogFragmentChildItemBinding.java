/*
 * Wraps a layout whose root is itself a WaypointCatalogItemView and which has no child views to
 * look up. bind only checks the root for null and casts it, and both inflate methods delegate to
 * bind.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.dalrenex.marvin.R;
import com.dalrenex.marvin.app.waypoints.WaypointCatalogItemView;

public final class UserWaypointCatalogFragmentChildItemBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final WaypointCatalogItemView rootView;

  private UserWaypointCatalogFragmentChildItemBinding(
      @androidx.annotation.NonNull WaypointCatalogItemView rootView) {
    this.rootView = rootView;
  }

  @Override
  @androidx.annotation.NonNull
  public WaypointCatalogItemView getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static UserWaypointCatalogFragmentChildItemBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static UserWaypointCatalogFragmentChildItemBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_waypoint_catalog_fragment_child_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static UserWaypointCatalogFragmentChildItemBinding bind(
      @androidx.annotation.NonNull View rootView) {
    // A null root throws here with the message rootView before any instance is built.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here. No id lookups happen, so this
    // binding never produces a missing-view message.
    return new UserWaypointCatalogFragmentChildItemBinding((WaypointCatalogItemView) rootView);
  }
}
