/*
 * Wraps the download_list_fragment_footer_item layout, whose root is a single ImageView with no
 * bound children. Inflating without a parent leaves attaching to the caller; the three-argument
 * form adds the view itself only when asked. Both paths hand the root to bind, which null-checks
 * it and casts it.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalrenex.marvin.R;

public final class DownloadListFragmentFooterItemBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private DownloadListFragmentFooterItemBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadListFragmentFooterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadListFragmentFooterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so the following addView is the only place the view joins
    // the parent; passing true with a null parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.download_list_fragment_footer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadListFragmentFooterItemBinding bind(@NonNull View rootView) {
    // The annotation alone does not stop a null at runtime, so this throws with the parameter name
    // before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not an ImageView.
    return new DownloadListFragmentFooterItemBinding((ImageView) rootView);
  }
}
