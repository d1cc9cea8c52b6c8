/*
 * Binds the date field's inner layout, which is inflated into the given parent so that parent
 * serves as root, and exposes its date input, time input and picker button. bind looks up each
 * child in turn, stops at the first one that is absent, and reports that one by resource name in a
 * NullPointerException.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrenex.marvin.R;
import com.dalrenex.marvin.app.forms.FormEditText;

/**
 * The inner layout of the date form field.
 */
public final class FormDateViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FormEditText dateInputLayout;

  @NonNull
  public final ImageView pickerButton;

  @NonNull
  public final FormEditText timeInputLayout;

  private FormDateViewBinding(@NonNull View rootView, @NonNull FormEditText dateInputLayout,
      @NonNull ImageView pickerButton, @NonNull FormEditText timeInputLayout) {
    this.rootView = rootView;
    this.dateInputLayout = dateInputLayout;
    this.pickerButton = pickerButton;
    this.timeInputLayout = timeInputLayout;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FormDateViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, and bind then searches parent, so getRoot
    // returns the caller's parent rather than a new view.
    inflater.inflate(R.layout.form_date_view, parent);
    return bind(parent);
  }

  @NonNull
  public static FormDateViewBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup just failed.
    int id;
    missingId: {
      // Lookups run date input, picker, time input; if both the picker and the time input were
      // missing, only the picker would be named, because the first null breaks out.
      id = R.id.dateInputLayout;
      FormEditText dateInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateInputLayout == null) {
        break missingId;
      }

      id = R.id.pickerButton;
      ImageView pickerButton = ViewBindings.findChildViewById(rootView, id);
      if (pickerButton == null) {
        break missingId;
      }

      id = R.id.timeInputLayout;
      FormEditText timeInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeInputLayout == null) {
        break missingId;
      }

      return new FormDateViewBinding(rootView, dateInputLayout, pickerButton,
          timeInputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
