/*
 * Binds the plan sheet header layout: a LinearLayout root holding one text view for the first
 * waypoint code. It is used both on its own through inflate and from
 * PlanSheetFragmentBinding.bind, which passes in the header view it found.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrenex.marvin.R;

public final class PlanSheetFragmentHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView planSheetFragmentFirstWaypointCode;

  private PlanSheetFragmentHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView planSheetFragmentFirstWaypointCode) {
    this.rootView = rootView;
    this.planSheetFragmentFirstWaypointCode = planSheetFragmentFirstWaypointCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanSheetFragmentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means a detached root without parent-supplied layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlanSheetFragmentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added below only when asked; attachToParent true needs a
    // non-null parent, or addView fails.
    View root = inflater.inflate(R.layout.plan_sheet_fragment_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlanSheetFragmentHeaderBinding bind(@NonNull View rootView) {
    // With just one required view there is no labeled block; a miss throws at once and names this
    // id.
    int id = R.id.plan_sheet_fragment_first_waypoint_code;
    TextView planSheetFragmentFirstWaypointCode = ViewBindings.findChildViewById(rootView, id);
    if (planSheetFragmentFirstWaypointCode == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException for a non-LinearLayout root, so the header view found by
    // PlanSheetFragmentBinding must be a LinearLayout too.
    return new PlanSheetFragmentHeaderBinding((LinearLayout) rootView,
        planSheetFragmentFirstWaypointCode);
  }
}
