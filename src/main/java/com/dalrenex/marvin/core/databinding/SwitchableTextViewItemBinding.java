/*
 * Wraps a layout whose root is a SwitchableTextView and exposes it typed through getRoot, with no
 * child fields. inflate builds switchable_text_view_item against the optional parent without
 * attaching, and adds it only when attachToParent is set. bind then null-checks and casts the
 * root.
 */
package com.dalrenex.marvin.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalrenex.marvin.core.R;
import com.dalrenex.marvin.ui.widget.SwitchableTextView;

public final class SwitchableTextViewItemBinding implements ViewBinding {
  @NonNull
  private final SwitchableTextView rootView;

  private SwitchableTextViewItemBinding(@NonNull SwitchableTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SwitchableTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchableTextViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitchableTextViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.switchable_text_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchableTextViewItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type fails with ClassCastException; a null root has already failed
    // above with the message rootView.
    return new SwitchableTextViewItemBinding((SwitchableTextView) rootView);
  }
}
