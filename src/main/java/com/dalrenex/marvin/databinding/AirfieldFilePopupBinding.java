/*
 * Inflates or wraps the airfield_file_popup layout, whose root is itself a RecyclerView. The
 * binding has no child fields, and getRoot is the only view it gives.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalrenex.marvin.R;

public final class AirfieldFilePopupBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  private AirfieldFilePopupBinding(@NonNull RecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static AirfieldFilePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AirfieldFilePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.airfield_file_popup, parent, false);
    // With attachToParent true and a null parent, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AirfieldFilePopupBinding bind(@NonNull View rootView) {
    // With no children to find, this null check is the only validation, and it throws
    // NullPointerException with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type fails here with ClassCastException.
    return new AirfieldFilePopupBinding((RecyclerView) rootView);
  }
}
