/*
 * Wraps a layout whose root view is itself a FormCheckBox, so the binding keeps no child
 * references, only the typed root. Both inflate overloads end in bind, which checks for null and
 * casts the root.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalrenex.marvin.R;
import com.dalrenex.marvin.app.forms.FormCheckBox;

/**
 * Binding for a form checkbox field.
 */
public final class FormCheckboxFieldBinding implements ViewBinding {
  @NonNull
  private final FormCheckBox rootView;

  private FormCheckboxFieldBinding(@NonNull FormCheckBox rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public FormCheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static FormCheckboxFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormCheckboxFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent supply layout params while leaving
    // attachment to addView; with attachToParent true the parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.form_checkbox_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormCheckboxFieldBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than FormCheckBox fails here with a ClassCastException.
    return new FormCheckboxFieldBinding((FormCheckBox) rootView);
  }
}
