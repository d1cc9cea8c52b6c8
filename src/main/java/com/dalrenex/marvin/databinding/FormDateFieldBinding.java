/*
 * Wraps a layout whose root is a FormDateView and hands that typed root back from getRoot. The
 * one-argument inflate gives a detached view; the three-argument one may attach it, and both pass
 * through bind.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalrenex.marvin.R;
import com.dalrenex.marvin.app.forms.FormDateView;

/**
 * Binding for a form date field.
 */
public final class FormDateFieldBinding implements ViewBinding {
  @NonNull
  private final FormDateView rootView;

  private FormDateFieldBinding(@NonNull FormDateView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public FormDateView getRoot() {
    return rootView;
  }

  @NonNull
  public static FormDateFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormDateFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached by the inflater itself; when attachToParent is true the
    // explicit addView does it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.form_date_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormDateFieldBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast is the only check on the root's type; any other view class throws
    // ClassCastException.
    return new FormDateFieldBinding((FormDateView) rootView);
  }
}
