/*
 * Wraps a single item layout whose root is itself a HudItemView and which has no child views to
 * look up. inflate creates the root, optionally attaches it, and bind only checks for null and
 * casts.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalrenex.marvin.R;
import com.dalrenex.marvin.app.maps.hud.HudItemView;

public final class HudSelectDialogFragmentItemBinding implements ViewBinding {
  @NonNull
  private final HudItemView rootView;

  private HudSelectDialogFragmentItemBinding(@NonNull HudItemView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public HudItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static HudSelectDialogFragmentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached item view, with no parent for layout parameters and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HudSelectDialogFragmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the HudItemView root instead of parent, which the
    // cast in bind depends on.
    View root = inflater.inflate(R.layout.hud_select_dialog_fragment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HudSelectDialogFragmentItemBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this null check is the only guard before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a HudItemView, or this cast throws ClassCastException.
    return new HudSelectDialogFragmentItemBinding((HudItemView) rootView);
  }
}
