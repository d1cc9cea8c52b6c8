/*
 * Wraps a layout whose root is a SimpleListItemView and gives typed access to that view through
 * getRoot, with no child fields. The one-argument inflate delegates to the three-argument form.
 * That form inflates simple_list_item_view_item without attaching, adds the root to parent only on
 * request and passes it to bind for a null check and cast.
 */
package com.dalrenex.marvin.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalrenex.marvin.core.R;
import com.dalrenex.marvin.ui.widget.SimpleListItemView;

public final class SimpleListItemViewItemBinding implements ViewBinding {
  @NonNull
  private final SimpleListItemView rootView;

  private SimpleListItemViewItemBinding(@NonNull SimpleListItemView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SimpleListItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleListItemViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleListItemViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.simple_list_item_view_item, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleListItemViewItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    return new SimpleListItemViewItemBinding((SimpleListItemView) rootView);
  }
}
