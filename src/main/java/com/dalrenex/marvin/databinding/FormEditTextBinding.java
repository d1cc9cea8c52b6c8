/*
 * Binds the inner layout of a form edit text: an ImageView used as a custom action button and a
 * TextInputEditText, both found under a parent that the layout was inflated into. inflate attaches
 * first and binds the parent afterward, so the parent is the root.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.dalrenex.marvin.R;

/**
 * The inner layout of a form edit text.
 */
public final class FormEditTextBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView customActionButton;

  @NonNull
  public final TextInputEditText editText;

  private FormEditTextBinding(@NonNull View rootView, @NonNull ImageView customActionButton,
      @NonNull TextInputEditText editText) {
    this.rootView = rootView;
    this.customActionButton = customActionButton;
    this.editText = editText;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FormEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is both the inflation target and the binding root, so it cannot be null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching here is what puts customActionButton and editText under parent; binding parent
    // before this call would find neither.
    inflater.inflate(R.layout.form_edit_text, parent);
    return bind(parent);
  }

  @NonNull
  public static FormEditTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.customActionButton;
      ImageView customActionButton = ViewBindings.findChildViewById(rootView, id);
      if (customActionButton == null) {
        break missingId;
      }

      id = R.id.editText;
      TextInputEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      return new FormEditTextBinding(rootView, customActionButton, editText);
    }
    // id names whichever of customActionButton or editText was found null first, in that order,
    // and its resource name goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
