/*
 * Wraps the plan_select_item layout, whose root is itself a PlanSelectItemView. The binding has no
 * child fields, only that root.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalrenex.marvin.R;
import com.dalrenex.marvin.app.maps.plans.PlanSelectItemView;

public final class PlanSelectItemBinding implements ViewBinding {
  @NonNull
  private final PlanSelectItemView rootView;

  private PlanSelectItemBinding(@NonNull PlanSelectItemView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public PlanSelectItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlanSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.plan_select_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * There is no child lookup that could fail, so the only check is on the root itself.
   */
  @NonNull
  public static PlanSelectItemBinding bind(@NonNull View rootView) {
    // An explicit null check. Without it, a null root would pass the cast and be stored, failing
    // only later through getRoot.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view class throws ClassCastException here.
    return new PlanSelectItemBinding((PlanSelectItemView) rootView);
  }
}
