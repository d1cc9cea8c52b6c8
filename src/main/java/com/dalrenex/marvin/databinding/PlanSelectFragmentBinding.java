/*
 * Gives typed access to the plan_select_fragment layout: a constraint barrier, a
 * DataCollectionView and two MaterialButtons under a ConstraintLayout root. Callers either inflate
 * through the overloads or bind an existing view. bind requires all four children and stops at the
 * first absent one, naming it in a NullPointerException.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.dalrenex.marvin.R;
import com.dalrenex.marvin.app.widget.DataCollectionView;

public final class PlanSelectFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier buttonBarrier;

  @NonNull
  public final DataCollectionView dataCollectionView;

  @NonNull
  public final MaterialButton importButton;

  @NonNull
  public final MaterialButton quickPlanButton;

  private PlanSelectFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier buttonBarrier, @NonNull DataCollectionView dataCollectionView,
      @NonNull MaterialButton importButton, @NonNull MaterialButton quickPlanButton) {
    this.rootView = rootView;
    this.buttonBarrier = buttonBarrier;
    this.dataCollectionView = dataCollectionView;
    this.importButton = importButton;
    this.quickPlanButton = quickPlanButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanSelectFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlanSelectFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here, so the layout root rather than the parent is passed on to bind.
    View root = inflater.inflate(R.layout.plan_select_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlanSelectFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The barrier is checked first. A layout missing both it and a button reports only
    // buttonBarrier.
    missingId: {
      id = R.id.buttonBarrier;
      Barrier buttonBarrier = ViewBindings.findChildViewById(rootView, id);
      if (buttonBarrier == null) {
        break missingId;
      }

      // DataCollectionView comes from the app's widget package. A view of another class under this
      // id throws ClassCastException on assignment.
      id = R.id.dataCollectionView;
      DataCollectionView dataCollectionView = ViewBindings.findChildViewById(rootView, id);
      if (dataCollectionView == null) {
        break missingId;
      }

      id = R.id.importButton;
      MaterialButton importButton = ViewBindings.findChildViewById(rootView, id);
      if (importButton == null) {
        break missingId;
      }

      id = R.id.quickPlanButton;
      MaterialButton quickPlanButton = ViewBindings.findChildViewById(rootView, id);
      if (quickPlanButton == null) {
        break missingId;
      }

      // Every lookup returned a view. The root is cast to ConstraintLayout, so a root of another
      // type throws ClassCastException.
      return new PlanSelectFragmentBinding((ConstraintLayout) rootView, buttonBarrier,
          dataCollectionView, importButton, quickPlanButton);
    }
    // Reached only after a break, with id holding the id of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
