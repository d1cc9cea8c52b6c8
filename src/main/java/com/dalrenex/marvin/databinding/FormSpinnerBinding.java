/*
 * Binds the form_spinner layout once its views sit inside a parent the caller supplies, and
 * exposes the SimpleSpinner found there. inflate adds the layout's views to the parent and then
 * passes the parent itself to bind, so the parent becomes the binding's root. bind can also be
 * called directly on any view that already holds these children.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrenex.marvin.R;
import com.dalrenex.marvin.app.widget.SimpleSpinner;

import java.util.Objects;

public final class FormSpinnerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SimpleSpinner formSpinner;

  private FormSpinnerBinding(@NonNull View rootView, @NonNull SimpleSpinner formSpinner) {
    this.rootView = rootView;
    this.formSpinner = formSpinner;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The parent is required and becomes the root: the two-argument inflate attaches the inflated
   * views to it, and bind then searches its children for the spinner.
   */
  @NonNull
  public static FormSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.form_spinner, parent);
    return bind(parent);
  }

  @NonNull
  public static FormSpinnerBinding bind(@NonNull View rootView) {
    // The ID of the view being looked up is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.formSpinner;
      SimpleSpinner formSpinner = ViewBindings.findChildViewById(rootView, id);
      if (formSpinner == null) {
        break missingId;
      }

      return new FormSpinnerBinding(rootView, formSpinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
