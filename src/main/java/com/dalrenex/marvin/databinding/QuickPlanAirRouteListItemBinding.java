/*
 * Wraps a root that is itself a QuickPlanAirRouteItemView and exposes no child views. inflate
 * builds the list item layout and adds it to a parent only when asked. bind only rejects null and
 * casts the root.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalrenex.marvin.R;
import com.dalrenex.marvin.app.maps.plans.QuickPlanAirRouteItemView;

public final class QuickPlanAirRouteListItemBinding implements ViewBinding {
  @NonNull
  private final QuickPlanAirRouteItemView rootView;

  private QuickPlanAirRouteListItemBinding(@NonNull QuickPlanAirRouteItemView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public QuickPlanAirRouteItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickPlanAirRouteListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickPlanAirRouteListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only. Adding the root is left to addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.quick_plan_air_route_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickPlanAirRouteListItemBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, this null check is the only guard. A non-null root of
    // another class throws ClassCastException at the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new QuickPlanAirRouteListItemBinding((QuickPlanAirRouteItemView) rootView);
  }
}
