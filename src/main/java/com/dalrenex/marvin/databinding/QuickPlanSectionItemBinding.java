/*
 * Wraps a layout whose root is a single TextView with no child views to look up. inflate creates
 * the view and hands it to bind, which only null-checks and casts it, so getRoot returns that
 * TextView.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalrenex.marvin.R;

public final class QuickPlanSectionItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private QuickPlanSectionItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickPlanSectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickPlanSectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.quick_plan_section_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickPlanSectionItemBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView" despite the non-null annotation. A root
    // that is not a TextView passes this check and fails on the cast below with
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new QuickPlanSectionItemBinding((TextView) rootView);
  }
}
