/*
 * Holds an inflated single-item layout whose root view is itself an AirfieldEntryView, so there
 * are no child lookups: bind only checks for null and casts, and inflate builds the tree and then
 * delegates to bind.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalrenex.marvin.R;
import com.dalrenex.marvin.app.airfields.AirfieldEntryView;

public final class AirfieldListFragmentChildItemBinding implements ViewBinding {
  @NonNull
  private final AirfieldEntryView rootView;

  private AirfieldListFragmentChildItemBinding(@NonNull AirfieldEntryView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AirfieldEntryView getRoot() {
    return rootView;
  }

  @NonNull
  public static AirfieldListFragmentChildItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AirfieldListFragmentChildItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.airfield_list_fragment_child_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AirfieldListFragmentChildItemBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so this check turns a null argument into an NPE that
    // names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class fails here with ClassCastException.
    return new AirfieldListFragmentChildItemBinding((AirfieldEntryView) rootView);
  }
}
