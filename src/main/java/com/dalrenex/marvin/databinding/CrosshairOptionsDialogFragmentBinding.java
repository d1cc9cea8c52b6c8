/*
 * Binds the crosshair options dialog layout, whose root is a RecyclerView and which has no other
 * views bound by id. inflate creates it unattached and may add it to parent, and bind null-checks
 * and casts the root.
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

public final class CrosshairOptionsDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  private CrosshairOptionsDialogFragmentBinding(@NonNull RecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static CrosshairOptionsDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CrosshairOptionsDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. A true attachToParent needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.crosshair_options_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CrosshairOptionsDialogFragmentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if rootView is not a RecyclerView.
    return new CrosshairOptionsDialogFragmentBinding((RecyclerView) rootView);
  }
}
