/*
 * Wraps a layout whose root is a RouteDescriptionView and returns that typed root from getRoot.
 * The inflate overloads build the view, optionally add it to a parent, and rely on bind, which
 * only null-checks and casts.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalrenex.marvin.R;
import com.dalrenex.marvin.planfiling.RouteDescriptionView;

/**
 * Binding for a route description form field.
 */
public final class FormRouteDescriptionFieldBinding implements ViewBinding {
  @NonNull
  private final RouteDescriptionView rootView;

  private FormRouteDescriptionFieldBinding(@NonNull RouteDescriptionView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public RouteDescriptionView getRoot() {
    return rootView;
  }

  @NonNull
  public static FormRouteDescriptionFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormRouteDescriptionFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so parent only provides layout params; attachToParent true adds the root
    // through addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.form_route_description_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormRouteDescriptionFieldBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fails with ClassCastException if the root is any type other than
    // RouteDescriptionView.
    return new FormRouteDescriptionFieldBinding((RouteDescriptionView) rootView);
  }
}
