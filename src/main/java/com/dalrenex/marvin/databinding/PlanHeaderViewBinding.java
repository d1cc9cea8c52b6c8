/*
 * Gives typed access to the plan_header_view layout: two SimpleSpinners and three TextViews under
 * a ConstraintLayout root. Inflating or binding an existing view both end in bind. bind requires
 * every child and reports the first absent one by name in a NullPointerException.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrenex.marvin.R;
import com.dalrenex.marvin.app.widget.SimpleSpinner;

public final class PlanHeaderViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleSpinner aircraftSpinner;

  @NonNull
  public final TextView distance;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView fuel;

  @NonNull
  public final SimpleSpinner pilotSpinner;

  private PlanHeaderViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleSpinner aircraftSpinner, @NonNull TextView distance,
      @NonNull TextView duration, @NonNull TextView fuel, @NonNull SimpleSpinner pilotSpinner) {
    this.rootView = rootView;
    this.aircraftSpinner = aircraftSpinner;
    this.distance = distance;
    this.duration = duration;
    this.fuel = fuel;
    this.pilotSpinner = pilotSpinner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlanHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is this layout's root; attachToParent then
    // adds it by hand.
    View root = inflater.inflate(R.layout.plan_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlanHeaderViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order the fields are declared, and that order decides which id is
    // reported when several are absent.
    missingId: {
      id = R.id.aircraftSpinner;
      SimpleSpinner aircraftSpinner = ViewBindings.findChildViewById(rootView, id);
      if (aircraftSpinner == null) {
        break missingId;
      }

      id = R.id.distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.fuel;
      TextView fuel = ViewBindings.findChildViewById(rootView, id);
      if (fuel == null) {
        break missingId;
      }

      // Last check: reaching the constructor below means all five children were found.
      id = R.id.pilotSpinner;
      SimpleSpinner pilotSpinner = ViewBindings.findChildViewById(rootView, id);
      if (pilotSpinner == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws ClassCastException.
      return new PlanHeaderViewBinding((ConstraintLayout) rootView, aircraftSpinner, distance,
          duration, fuel, pilotSpinner);
    }
    // Only a break reaches here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
