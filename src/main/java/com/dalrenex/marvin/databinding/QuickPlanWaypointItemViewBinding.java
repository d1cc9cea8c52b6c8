/*
 * Binds four child views, code, distance, icon and name, but the layout is inflated straight into
 * a parent the caller must supply. That parent, not a new top view, becomes the binding's root.
 * bind then finds the four children under whatever view it is given, so it can also wrap a parent
 * that already holds them.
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

public final class QuickPlanWaypointItemViewBinding implements ViewBinding {
  /**
   * Typed as plain View because it is the parent passed to inflate or the view passed to bind, not
   * a fixed layout root type.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView code;

  @NonNull
  public final TextView distance;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  private QuickPlanWaypointItemViewBinding(@NonNull View rootView, @NonNull TextView code,
      @NonNull TextView distance, @NonNull ImageView icon, @NonNull TextView name) {
    this.rootView = rootView;
    this.code = code;
    this.distance = distance;
    this.icon = icon;
    this.name = name;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickPlanWaypointItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the layout is inflated into it. A null fails here with the
    // message "parent" rather than inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // With a non-null root, this two-argument inflate adds the inflated views to parent and
    // returns parent. That is why bind is given parent and getRoot later returns parent.
    inflater.inflate(R.layout.quick_plan_waypoint_item_view, parent);
    return bind(parent);
  }

  @NonNull
  public static QuickPlanWaypointItemViewBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its resource name.
    int id;
    // Same first-missing-wins search as the other bindings. For example, a tree with code and
    // distance but no icon stops with id at R.id.icon, and name is never looked up.
    missingId: {
      id = R.id.code;
      TextView code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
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

      return new QuickPlanWaypointItemViewBinding(rootView, code, distance, icon, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
