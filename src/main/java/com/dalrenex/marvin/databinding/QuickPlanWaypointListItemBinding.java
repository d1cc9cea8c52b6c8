/*
 * Wraps a layout whose root view is itself a QuickPlanWaypointItemView, with no children bound
 * separately. inflate creates that root, optionally adds it to a parent, and hands it to bind,
 * which only null-checks and casts it.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalrenex.marvin.R;
import com.dalrenex.marvin.app.maps.plans.QuickPlanWaypointItemView;

public final class QuickPlanWaypointListItemBinding implements ViewBinding {
  @NonNull
  private final QuickPlanWaypointItemView rootView;

  private QuickPlanWaypointListItemBinding(@NonNull QuickPlanWaypointItemView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public QuickPlanWaypointItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickPlanWaypointListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from its layout_ attributes and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickPlanWaypointListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent still supplies the root's layout params. Attaching is done below, so the
    // binding wraps the item view and not the parent.
    View root = inflater.inflate(R.layout.quick_plan_waypoint_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickPlanWaypointListItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class fails on this cast with ClassCastException; a null root was
    // already rejected above with the message "rootView".
    return new QuickPlanWaypointListItemBinding((QuickPlanWaypointItemView) rootView);
  }
}
