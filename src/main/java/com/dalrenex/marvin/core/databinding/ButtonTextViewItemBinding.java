/*
 * View binding for button_text_view_item, whose root view is itself a ButtonTextView, so no child
 * views are looked up. inflate inflates without attaching, adds the root to the parent only when
 * asked, and then bind casts the root.
 */
package com.dalrenex.marvin.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalrenex.marvin.core.R;
import com.dalrenex.marvin.ui.widget.ButtonTextView;

public final class ButtonTextViewItemBinding implements ViewBinding {
  @NonNull
  private final ButtonTextView rootView;

  private ButtonTextViewItemBinding(@NonNull ButtonTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ButtonTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonTextViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonTextViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater use the parent's layout params
    // while this code decides attachment itself. If attachToParent is true and parent is null,
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.button_text_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonTextViewItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ButtonTextView causes a ClassCastException here.
    return new ButtonTextViewItemBinding((ButtonTextView) rootView);
  }
}
