/*
 * Binds the simple_spinner layout, which is inflated straight into a caller-supplied parent rather
 * than into a root of its own. inflate adds the layout's views to parent and then binds parent
 * itself, so getRoot returns the container the caller gave. bind checks four child IDs in order
 * before it builds the binding.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrenex.marvin.R;

public final class SimpleSpinnerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView dropdownButton;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final ConstraintLayout spinnerContainer;

  private SimpleSpinnerBinding(@NonNull View rootView, @NonNull ImageView dropdownButton,
      @NonNull ImageView iconView, @NonNull Spinner spinner,
      @NonNull ConstraintLayout spinnerContainer) {
    this.rootView = rootView;
    this.dropdownButton = dropdownButton;
    this.iconView = iconView;
    this.spinner = spinner;
    this.spinnerContainer = spinnerContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because bind is run on parent itself; null fails here with the message
    // parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent because parent is non-null, so the new views
    // become its children at once.
    inflater.inflate(R.layout.simple_spinner, parent);
    return bind(parent);
  }

  @NonNull
  public static SimpleSpinnerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dropdownButton;
      ImageView dropdownButton = ViewBindings.findChildViewById(rootView, id);
      if (dropdownButton == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.spinner;
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.spinnerContainer;
      ConstraintLayout spinnerContainer = ViewBindings.findChildViewById(rootView, id);
      if (spinnerContainer == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any View type can be bound as long as the four IDs
      // are found beneath it.
      return new SimpleSpinnerBinding(rootView, dropdownButton, iconView, spinner, spinnerContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
