/*
 * Binds the four TextViews of the waypoint_catalog_item_view layout under a RelativeLayout root.
 * The new layout can go through inflate, which calls bind on its root, or an existing row view can
 * go straight to bind. bind fails with a NullPointerException naming the first missing ID, so an
 * instance always has all four text views.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrenex.marvin.R;

public final class WaypointCatalogItemViewBinding implements ViewBinding {
  /**
   * Root of the item layout; bind casts the view it receives to RelativeLayout, so it throws
   * ClassCastException for any other root type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView waypointCatCode;

  @NonNull
  public final TextView waypointCatLat;

  @NonNull
  public final TextView waypointCatLon;

  @NonNull
  public final TextView waypointCatName;

  private WaypointCatalogItemViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView waypointCatCode, @NonNull TextView waypointCatLat,
      @NonNull TextView waypointCatLon, @NonNull TextView waypointCatName) {
    this.rootView = rootView;
    this.waypointCatCode = waypointCatCode;
    this.waypointCatLat = waypointCatLat;
    this.waypointCatLon = waypointCatLon;
    this.waypointCatName = waypointCatName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaypointCatalogItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent, so its layout_ attributes are not turned into
    // LayoutParams until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaypointCatalogItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching builds LayoutParams that match parent and returns
    // the item root; attaching, when asked for, is done by addView.
    View root = inflater.inflate(R.layout.waypoint_catalog_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaypointCatalogItemViewBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // Lookups run code, lat, lon, name; the first null one leaves its ID in id, for example
    // R.id.waypoint_cat_lat when only the code view exists.
    missingId: {
      id = R.id.waypoint_cat_code;
      TextView waypointCatCode = ViewBindings.findChildViewById(rootView, id);
      if (waypointCatCode == null) {
        break missingId;
      }

      id = R.id.waypoint_cat_lat;
      TextView waypointCatLat = ViewBindings.findChildViewById(rootView, id);
      if (waypointCatLat == null) {
        break missingId;
      }

      id = R.id.waypoint_cat_lon;
      TextView waypointCatLon = ViewBindings.findChildViewById(rootView, id);
      if (waypointCatLon == null) {
        break missingId;
      }

      id = R.id.waypoint_cat_name;
      TextView waypointCatName = ViewBindings.findChildViewById(rootView, id);
      if (waypointCatName == null) {
        break missingId;
      }

      return new WaypointCatalogItemViewBinding((RelativeLayout) rootView, waypointCatCode,
          waypointCatLat, waypointCatLon, waypointCatName);
    }
    // Turns the numeric ID into its resource name, so the message names the entry, such as
    // id/waypoint_cat_lat, rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
