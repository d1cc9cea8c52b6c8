/*
 * Binds a checkbox layout that is inflated straight into a caller-supplied parent, so the parent
 * itself becomes the binding's root. inflate attaches the layout and then passes the parent to
 * bind, which finds the single SwitchMaterial beneath it or fails.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.dalrenex.marvin.R;

/**
 * Binding for the checkbox form layout.
 */
public final class FormCheckboxBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SwitchMaterial checkBox;

  private FormCheckboxBinding(@NonNull View rootView, @NonNull SwitchMaterial checkBox) {
    this.rootView = rootView;
    this.checkBox = checkBox;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FormCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // There is no detached form here: the layout always goes into parent and parent is then used
    // as the root, so a null parent is rejected before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.form_checkbox, parent);
    return bind(parent);
  }

  @NonNull
  public static FormCheckboxBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.checkBox;
      SwitchMaterial checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      return new FormCheckboxBinding(rootView, checkBox);
    }
    // Reached only through the break, so id still holds the checkBox id, and getResourceName turns
    // it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
