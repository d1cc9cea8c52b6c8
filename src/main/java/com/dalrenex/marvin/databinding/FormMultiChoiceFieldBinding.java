/*
 * Wraps a layout whose root is a FormMultiChoiceView, keeping only that typed root. Both inflate
 * overloads lead to bind, which null-checks and casts the view without looking up any children.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalrenex.marvin.R;
import com.dalrenex.marvin.app.forms.FormMultiChoiceView;

/**
 * Binding for a form multi-choice field.
 */
public final class FormMultiChoiceFieldBinding implements ViewBinding {
  @NonNull
  private final FormMultiChoiceView rootView;

  private FormMultiChoiceFieldBinding(@NonNull FormMultiChoiceView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public FormMultiChoiceView getRoot() {
    return rootView;
  }

  @NonNull
  public static FormMultiChoiceFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormMultiChoiceFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does so when attachToParent is true, and then parent
    // must be non-null.
    View root = inflater.inflate(R.layout.form_multi_choice_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormMultiChoiceFieldBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FormMultiChoiceView makes this cast throw ClassCastException.
    return new FormMultiChoiceFieldBinding((FormMultiChoiceView) rootView);
  }
}
