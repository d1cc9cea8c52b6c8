/*
 * Holds typed references to the ten child views of the closest-waypoint row layout, which is
 * inflated straight into a parent the caller supplies instead of into a root of its own. inflate
 * adds the layout's views to that parent and then passes the parent to bind, so the binding's root
 * is the parent and every field is a view found beneath it. bind looks up each view by id in a
 * fixed order. It either returns a binding with every field set or throws, so no field is left
 * null.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrenex.marvin.R;

public final class ClosestWaypointViewBinding implements ViewBinding {
  /**
   * The view passed to bind. After inflate, this is the caller's parent, not a view created by the
   * layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView addToPlanButton;

  @NonNull
  public final TextView code;

  @NonNull
  public final ImageView directToButton;

  @NonNull
  public final TextView distance;

  @NonNull
  public final TextView extra1;

  @NonNull
  public final TextView extra2;

  @NonNull
  public final TextView heading;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView subtype;

  private ClosestWaypointViewBinding(@NonNull View rootView, @NonNull ImageView addToPlanButton,
      @NonNull TextView code, @NonNull ImageView directToButton, @NonNull TextView distance,
      @NonNull TextView extra1, @NonNull TextView extra2, @NonNull TextView heading,
      @NonNull ImageView icon, @NonNull TextView name, @NonNull TextView subtype) {
    this.rootView = rootView;
    this.addToPlanButton = addToPlanButton;
    this.code = code;
    this.directToButton = directToButton;
    this.distance = distance;
    this.extra1 = extra1;
    this.extra2 = extra2;
    this.heading = heading;
    this.icon = icon;
    this.name = name;
    this.subtype = subtype;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent is required because the two-argument LayoutInflater.inflate attaches the new views to
   * it. The explicit check rejects a null with a NullPointerException naming parent before any
   * inflation runs.
   */
  @NonNull
  public static ClosestWaypointViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.closest_waypoint_view, parent);
    // Passes parent rather than inflate's result, so the lookups search every descendant of
    // parent.
    return bind(parent);
  }

  /**
   * Lookups stop at the first view that is absent, and views later in the order are not searched.
   * Each check runs before construction, so a returned binding has all ten fields set.
   */
  @NonNull
  public static ClosestWaypointViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on a miss, id holds the missing view's id.
    int id;
    missingId: {
      id = R.id.addToPlanButton;
      ImageView addToPlanButton = ViewBindings.findChildViewById(rootView, id);
      if (addToPlanButton == null) {
        break missingId;
      }

      id = R.id.code;
      TextView code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.directToButton;
      ImageView directToButton = ViewBindings.findChildViewById(rootView, id);
      if (directToButton == null) {
        break missingId;
      }

      id = R.id.distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.extra1;
      TextView extra1 = ViewBindings.findChildViewById(rootView, id);
      if (extra1 == null) {
        break missingId;
      }

      id = R.id.extra2;
      TextView extra2 = ViewBindings.findChildViewById(rootView, id);
      if (extra2 == null) {
        break missingId;
      }

      id = R.id.heading;
      TextView heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.subtype;
      TextView subtype = ViewBindings.findChildViewById(rootView, id);
      if (subtype == null) {
        break missingId;
      }

      return new ClosestWaypointViewBinding(rootView, addToPlanButton, code, directToButton,
          distance, extra1, extra2, heading, icon, name, subtype);
    }
    // This is reached only through a break, and id then holds the first id not found. For example,
    // if the code view is absent, id equals R.id.code, and getResourceName turns it into the
    // package:type/entry name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
