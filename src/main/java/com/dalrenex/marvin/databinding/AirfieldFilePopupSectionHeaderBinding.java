/*
 * Inflates or wraps the airfield_file_popup_section_header layout, whose root is a single
 * TextView. That root is exposed through getRoot, and the binding has no child fields.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalrenex.marvin.R;

public final class AirfieldFilePopupSectionHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private AirfieldFilePopupSectionHeaderBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    // Returned typed as TextView, so callers get TextView methods without casting.
    return rootView;
  }

  @NonNull
  public static AirfieldFilePopupSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AirfieldFilePopupSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.airfield_file_popup_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AirfieldFilePopupSectionHeaderBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Fails with ClassCastException if the root is not a TextView.
    return new AirfieldFilePopupSectionHeaderBinding((TextView) rootView);
  }
}
