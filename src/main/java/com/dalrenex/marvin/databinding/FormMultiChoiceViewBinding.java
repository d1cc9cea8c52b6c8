/*
 * Binds the multi-choice field's inner layout, inflated into a caller's parent that then acts as
 * root, and exposes its ConstraintLayout field container, its TextView and its dropdown ImageView.
 * bind resolves the three children one after another and throws, naming the first absent id, if
 * any is missing.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrenex.marvin.R;

/**
 * The inner layout of the multi-choice form field.
 */
public final class FormMultiChoiceViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView dropdownButton;

  @NonNull
  public final ConstraintLayout fieldContainer;

  @NonNull
  public final TextView textView;

  private FormMultiChoiceViewBinding(@NonNull View rootView,
      @NonNull ImageView dropdownButton, @NonNull ConstraintLayout fieldContainer,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.dropdownButton = dropdownButton;
    this.fieldContainer = fieldContainer;
    this.textView = textView;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FormMultiChoiceViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent doubles as the inflation target and the root, so it must be present.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the views to parent; binding parent afterward is what lets
    // findChildViewById see them.
    inflater.inflate(R.layout.form_multi_choice_view, parent);
    return bind(parent);
  }

  @NonNull
  public static FormMultiChoiceViewBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so when control breaks out it holds exactly the id that
    // was not found.
    int id;
    missingId: {
      // Order is dropdown button, field container, text view; with both the container and the text
      // view missing, only the container would be reported.
      id = R.id.dropdownButton;
      ImageView dropdownButton = ViewBindings.findChildViewById(rootView, id);
      if (dropdownButton == null) {
        break missingId;
      }

      id = R.id.fieldContainer;
      ConstraintLayout fieldContainer = ViewBindings.findChildViewById(rootView, id);
      if (fieldContainer == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new FormMultiChoiceViewBinding(rootView, dropdownButton, fieldContainer,
          textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
