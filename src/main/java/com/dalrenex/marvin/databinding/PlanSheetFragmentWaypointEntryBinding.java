/*
 * Wraps the waypoint entry layout, whose root is a PlanSheetSegmentView; no child views are bound.
 * inflate creates that root detached, adds it to a parent only on request, and bind just checks
 * for null and casts.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalrenex.marvin.R;
import com.dalrenex.marvin.plansheet.PlanSheetSegmentView;

public final class PlanSheetFragmentWaypointEntryBinding implements ViewBinding {
  @NonNull
  private final PlanSheetSegmentView rootView;

  private PlanSheetFragmentWaypointEntryBinding(@NonNull PlanSheetSegmentView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public PlanSheetSegmentView getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanSheetFragmentWaypointEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a detached segment view with no layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlanSheetFragmentWaypointEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent supplies layout params only; attachment happens through addView, which fails
    // if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.plan_sheet_fragment_waypoint_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlanSheetFragmentWaypointEntryBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail first, a null root is rejected here by name before the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException when the root is not a PlanSheetSegmentView.
    return new PlanSheetFragmentWaypointEntryBinding((PlanSheetSegmentView) rootView);
  }
}
