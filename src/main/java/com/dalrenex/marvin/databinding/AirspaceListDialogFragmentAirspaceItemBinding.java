/*
 * Wraps the layout for one row of the airspace list dialog, whose root view is an
 * AirspaceEntryView. With no children to look up, bind is just a null check and a cast, and both
 * inflate overloads end in bind.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalrenex.marvin.R;
import com.dalrenex.marvin.airspaces.AirspaceEntryView;

public final class AirspaceListDialogFragmentAirspaceItemBinding implements ViewBinding {
  @NonNull
  private final AirspaceEntryView rootView;

  private AirspaceListDialogFragmentAirspaceItemBinding(@NonNull AirspaceEntryView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AirspaceEntryView getRoot() {
    return rootView;
  }

  @NonNull
  public static AirspaceListDialogFragmentAirspaceItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AirspaceListDialogFragmentAirspaceItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attaching is manual, so attachToParent true
    // requires a parent.
    View root = inflater.inflate(R.layout.airspace_list_dialog_fragment_airspace_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AirspaceListDialogFragmentAirspaceItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException here.
    return new AirspaceListDialogFragmentAirspaceItemBinding((AirspaceEntryView) rootView);
  }
}
