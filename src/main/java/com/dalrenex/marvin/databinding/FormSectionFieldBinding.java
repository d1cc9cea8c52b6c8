/*
 * Wraps a layout whose root is a FormSection and exposes it as the typed root. Both inflate
 * overloads pass through bind, which only null-checks and casts, so no child lookups take place.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalrenex.marvin.R;
import com.dalrenex.marvin.app.forms.FormSection;

/**
 * Binding for a form section field.
 */
public final class FormSectionFieldBinding implements ViewBinding {
  @NonNull
  private final FormSection rootView;

  private FormSectionFieldBinding(@NonNull FormSection rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public FormSection getRoot() {
    return rootView;
  }

  @NonNull
  public static FormSectionFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormSectionFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root starts detached, and addView attaches it when attachToParent is true, which then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.form_section_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormSectionFieldBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root type other than FormSection makes this cast throw ClassCastException.
    return new FormSectionFieldBinding((FormSection) rootView);
  }
}
