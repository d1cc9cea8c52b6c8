/*
 * Gives typed access to the plan_fragment layout's ConstraintLayout root and seven children: three
 * buttons, a constraint barrier, a PlanHeaderView, a ListView and an error TextView. bind checks
 * for these children one by one in declaration order. It returns a binding only if all of them
 * exist, and otherwise throws a NullPointerException naming the first missing id. The inflate
 * overloads produce the view tree and hand it to bind.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrenex.marvin.R;
import com.dalrenex.marvin.app.maps.plans.PlanHeaderView;

public final class PlanFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button activateButton;

  /**
   * The barrier is a ConstraintLayout helper, yet it is still required here: a layout without it
   * fails to bind.
   */
  @NonNull
  public final Barrier buttonBarrier;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final Button planButton;

  @NonNull
  public final PlanHeaderView planHeader;

  @NonNull
  public final ListView planList;

  @NonNull
  public final TextView planNoLocationError;

  private PlanFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button activateButton, @NonNull Barrier buttonBarrier,
      @NonNull Button doneButton, @NonNull Button planButton, @NonNull PlanHeaderView planHeader,
      @NonNull ListView planList, @NonNull TextView planNoLocationError) {
    this.rootView = rootView;
    this.activateButton = activateButton;
    this.buttonBarrier = buttonBarrier;
    this.doneButton = doneButton;
    this.planButton = planButton;
    this.planHeader = planHeader;
    this.planList = planList;
    this.planNoLocationError = planNoLocationError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlanFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout parameters; attaching is left to the check below so the inflated
    // root is what bind receives.
    View root = inflater.inflate(R.layout.plan_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlanFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: any break jumps past the return to the error path, and id still holds the
    // lookup that failed.
    missingId: {
      id = R.id.activateButton;
      Button activateButton = ViewBindings.findChildViewById(rootView, id);
      if (activateButton == null) {
        break missingId;
      }

      id = R.id.buttonBarrier;
      Barrier buttonBarrier = ViewBindings.findChildViewById(rootView, id);
      if (buttonBarrier == null) {
        break missingId;
      }

      id = R.id.doneButton;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.planButton;
      Button planButton = ViewBindings.findChildViewById(rootView, id);
      if (planButton == null) {
        break missingId;
      }

      // The lookup's result is cast to PlanHeaderView on assignment. A view with this id but of
      // another class throws ClassCastException here rather than reaching the missing-id path.
      id = R.id.planHeader;
      PlanHeaderView planHeader = ViewBindings.findChildViewById(rootView, id);
      if (planHeader == null) {
        break missingId;
      }

      id = R.id.planList;
      ListView planList = ViewBindings.findChildViewById(rootView, id);
      if (planList == null) {
        break missingId;
      }

      id = R.id.planNoLocationError;
      TextView planNoLocationError = ViewBindings.findChildViewById(rootView, id);
      if (planNoLocationError == null) {
        break missingId;
      }

      // All seven children were found. They go to the constructor in the same order as the fields.
      return new PlanFragmentBinding((ConstraintLayout) rootView, activateButton, buttonBarrier,
          doneButton, planButton, planHeader, planList, planNoLocationError);
    }
    // The numeric id is converted to its resource name so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
