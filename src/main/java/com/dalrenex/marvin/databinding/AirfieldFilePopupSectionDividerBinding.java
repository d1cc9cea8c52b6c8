/*
 * Inflates or wraps the airfield_file_popup_section_divider layout and exposes its root as a plain
 * View. There are no child views to bind.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalrenex.marvin.R;

public final class AirfieldFilePopupSectionDividerBinding implements ViewBinding {
  /**
   * Typed as View, so bind accepts a root of any class and never casts.
   */
  @NonNull
  private final View rootView;

  private AirfieldFilePopupSectionDividerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AirfieldFilePopupSectionDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AirfieldFilePopupSectionDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.airfield_file_popup_section_divider, parent, false);
    // With attachToParent true and a null parent, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AirfieldFilePopupSectionDividerBinding bind(@NonNull View rootView) {
    // The null check is the only validation here, throwing NullPointerException with the message
    // "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AirfieldFilePopupSectionDividerBinding(rootView);
  }
}
