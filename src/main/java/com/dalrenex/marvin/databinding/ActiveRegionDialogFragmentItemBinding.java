/*
 * Wraps the DatabaseRegionView that is the root of the active region dialog item layout. Both
 * inflate overloads funnel into bind, which checks the view for null and casts it, since this
 * binding exposes no child views.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalrenex.marvin.R;
import com.dalrenex.marvin.app.settings.DatabaseRegionView;

public final class ActiveRegionDialogFragmentItemBinding implements ViewBinding {
  @NonNull
  private final DatabaseRegionView rootView;

  private ActiveRegionDialogFragmentItemBinding(@NonNull DatabaseRegionView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public DatabaseRegionView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActiveRegionDialogFragmentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActiveRegionDialogFragmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching to the parent, when asked, is done by addView below rather than by the inflater.
    View root = inflater.inflate(R.layout.active_region_dialog_fragment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActiveRegionDialogFragmentItemBinding bind(@NonNull View rootView) {
    // Rejects null explicitly, because @NonNull is only a compile-time hint.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a DatabaseRegionView.
    return new ActiveRegionDialogFragmentItemBinding((DatabaseRegionView) rootView);
  }
}
