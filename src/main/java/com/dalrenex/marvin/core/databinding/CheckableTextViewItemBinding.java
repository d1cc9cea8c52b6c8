/*
 * View binding for checkable_text_view_item, whose root is a CheckableTextView. inflate never
 * attaches during inflation and adds the root to the parent only when asked; bind then casts the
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
import com.dalrenex.marvin.ui.widget.CheckableTextView;

public final class CheckableTextViewItemBinding implements ViewBinding {
  @NonNull
  private final CheckableTextView rootView;

  private CheckableTextViewItemBinding(@NonNull CheckableTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CheckableTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckableTextViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so the root gets no layout params from a
    // parent until it is attached later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckableTextViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.checkable_text_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckableTextViewItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with ClassCastException.
    return new CheckableTextViewItemBinding((CheckableTextView) rootView);
  }
}
