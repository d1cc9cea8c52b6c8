/*
 * Wraps gaf_selection_item_layout, whose single top view is a TextView. That same view serves as
 * both the root and chartTitle, so binding needs no child lookup.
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

public final class GafSelectionItemLayoutBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView chartTitle;

  private GafSelectionItemLayoutBinding(@NonNull TextView rootView,
      @NonNull TextView chartTitle) {
    this.rootView = rootView;
    this.chartTitle = chartTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static GafSelectionItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GafSelectionItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, so parent only contributes layout parameters; a true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.gaf_selection_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GafSelectionItemLayoutBinding bind(@NonNull View rootView) {
    // The explicit null test is needed because @NonNull is not enforced at run time. Both casts
    // below throw ClassCastException if the root is not a TextView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView chartTitle = (TextView) rootView;

    return new GafSelectionItemLayoutBinding((TextView) rootView, chartTitle);
  }
}
