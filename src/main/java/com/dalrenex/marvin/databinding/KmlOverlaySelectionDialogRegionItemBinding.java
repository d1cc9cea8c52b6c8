/*
 * Binds the kml_overlay_selection_dialog_region_item layout, whose whole content is a single
 * TextView used as the root. inflate builds the view and optionally attaches it, and bind wraps
 * it.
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

public final class KmlOverlaySelectionDialogRegionItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private KmlOverlaySelectionDialogRegionItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static KmlOverlaySelectionDialogRegionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KmlOverlaySelectionDialogRegionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout params. A null parent together with
    // attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.kml_overlay_selection_dialog_region_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KmlOverlaySelectionDialogRegionItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws a ClassCastException unless the root is a TextView.
    return new KmlOverlaySelectionDialogRegionItemBinding((TextView) rootView);
  }
}
