/*
 * Binds a layout whose root is a DataLayout holding an empty-state text, a list and a loading
 * indicator. The inflate methods delegate to bind. bind casts the root, then finds the three
 * children by id, and throws a NullPointerException naming the first one missing.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlano.poweradapters.data.widget.DataLayout;
import com.dalrenex.marvin.R;
import com.dalrenex.marvin.ui.widget.PropellerView;

public final class UserWaypointCatalogFragmentBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final DataLayout rootView;

  /**
   * The same object as rootView: bind passes the cast root for both, because child lookups never
   * search the root itself.
   */
  @androidx.annotation.NonNull
  public final DataLayout dataLayout;

  @androidx.annotation.NonNull
  public final TextView empty;

  @androidx.annotation.NonNull
  public final ListView list;

  @androidx.annotation.NonNull
  public final PropellerView loading;

  private UserWaypointCatalogFragmentBinding(@androidx.annotation.NonNull DataLayout rootView,
      @androidx.annotation.NonNull DataLayout dataLayout, @androidx.annotation.NonNull TextView empty,
      @androidx.annotation.NonNull ListView list, @androidx.annotation.NonNull PropellerView loading) {
    this.rootView = rootView;
    this.dataLayout = dataLayout;
    this.empty = empty;
    this.list = list;
    this.loading = loading;
  }

  @Override
  @androidx.annotation.NonNull
  public DataLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static UserWaypointCatalogFragmentBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static UserWaypointCatalogFragmentBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_waypoint_catalog_fragment, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static UserWaypointCatalogFragmentBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type fails with a ClassCastException
      // before the missing-view check can report anything.
      DataLayout dataLayout = (DataLayout) rootView;

      id = R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.loading;
      PropellerView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      return new UserWaypointCatalogFragmentBinding((DataLayout) rootView, dataLayout, empty, list,
          loading);
    }
    // For example, if the loading view is absent, empty and list are found and id is left at
    // R.id.loading. That resource's full name then ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
