/*
 * Inflates or wraps the airfield_file_popup_item layout, whose root is an AirfieldDocumentView,
 * and exposes only that root through getRoot. No child lookups are made; bind just checks for null
 * and casts.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalrenex.marvin.R;
import com.dalrenex.marvin.app.airfields.AirfieldDocumentView;

public final class AirfieldFilePopupItemBinding implements ViewBinding {
  @NonNull
  private final AirfieldDocumentView rootView;

  private AirfieldFilePopupItemBinding(@NonNull AirfieldDocumentView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AirfieldDocumentView getRoot() {
    return rootView;
  }

  @NonNull
  public static AirfieldFilePopupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AirfieldFilePopupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only provides layout parameters. Attaching is done by addView below, which
    // throws NullPointerException when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.airfield_file_popup_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AirfieldFilePopupItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Fails with ClassCastException if the inflated or given root is not an AirfieldDocumentView.
    return new AirfieldFilePopupItemBinding((AirfieldDocumentView) rootView);
  }
}
