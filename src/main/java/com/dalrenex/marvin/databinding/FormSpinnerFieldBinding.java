/*
 * Wraps the form_spinner_field layout, whose top view is itself a FormSpinner, so the binding
 * holds just that root and looks nothing up.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalrenex.marvin.R;
import com.dalrenex.marvin.app.forms.FormSpinner;

public final class FormSpinnerFieldBinding implements ViewBinding {
  @NonNull
  private final FormSpinner rootView;

  private FormSpinnerFieldBinding(@NonNull FormSpinner rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FormSpinner getRoot() {
    return rootView;
  }

  @NonNull
  public static FormSpinnerFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormSpinnerFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout parameters without adding the
    // view. The view is added afterwards only when asked, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.form_spinner_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormSpinnerFieldBinding bind(@NonNull View rootView) {
    // The annotation is not checked at run time, hence the explicit null test; a root that is not
    // a FormSpinner fails the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FormSpinnerFieldBinding((FormSpinner) rootView);
  }
}
