/*
 * Wraps a layout whose root is a FormEditText and exposes it as the typed root. Both inflate
 * overloads funnel into bind, which null-checks and casts; no child views are looked up.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalrenex.marvin.R;
import com.dalrenex.marvin.app.forms.FormEditText;

/**
 * Binding for a form edit text field.
 */
public final class FormEditTextFieldBinding implements ViewBinding {
  @NonNull
  private final FormEditText rootView;

  private FormEditTextFieldBinding(@NonNull FormEditText rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public FormEditText getRoot() {
    return rootView;
  }

  @NonNull
  public static FormEditTextFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormEditTextFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true addView attaches the root
    // afterward, which fails on a null parent.
    View root = inflater.inflate(R.layout.form_edit_text_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormEditTextFieldBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // If the inflated root is not a FormEditText, this cast throws ClassCastException.
    return new FormEditTextFieldBinding((FormEditText) rootView);
  }
}
