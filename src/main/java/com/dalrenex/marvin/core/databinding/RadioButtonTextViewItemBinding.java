/*
 * Wraps a layout whose root is itself a RadioButtonTextView, so the binding holds no child fields
 * and getRoot returns the typed custom view. Both inflate overloads inflate
 * radio_button_text_view_item, add it to the parent only on request and pass the root to bind.
 * bind only null-checks and casts that root.
 */
package com.dalrenex.marvin.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalrenex.marvin.core.R;
import com.dalrenex.marvin.ui.widget.RadioButtonTextView;

public final class RadioButtonTextViewItemBinding implements ViewBinding {
  @NonNull
  private final RadioButtonTextView rootView;

  private RadioButtonTextViewItemBinding(@NonNull RadioButtonTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RadioButtonTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioButtonTextViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioButtonTextViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.radio_button_text_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioButtonTextViewItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RadioButtonTextView fails here with ClassCastException, not with the
    // missing-view message the other bindings use.
    return new RadioButtonTextViewItemBinding((RadioButtonTextView) rootView);
  }
}
