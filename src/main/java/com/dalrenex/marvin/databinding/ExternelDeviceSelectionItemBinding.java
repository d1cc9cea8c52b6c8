/*
 * Wraps the externel_device_selection_item layout, whose root is itself a single TextView, so the
 * binding holds no child fields and getRoot is the only view it exposes.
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

public final class ExternelDeviceSelectionItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ExternelDeviceSelectionItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ExternelDeviceSelectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExternelDeviceSelectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent set to true needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.externel_device_selection_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExternelDeviceSelectionItemBinding bind(@NonNull View rootView) {
    // With no children to look up, the only checks are this explicit null test and the TextView
    // cast below. The cast fails with ClassCastException if handed any other view type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ExternelDeviceSelectionItemBinding((TextView) rootView);
  }
}
