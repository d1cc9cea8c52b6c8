/*
 * Wraps the download_region_list_fragment layout, whose root is a DataCollectionView with no bound
 * children. Both inflate overloads inflate the layout, optionally add it to the parent, and pass
 * the result to bind. bind only null-checks and casts, so the view's type is the one rule the
 * layout must keep.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalrenex.marvin.R;
import com.dalrenex.marvin.app.widget.DataCollectionView;

public final class DownloadRegionListFragmentBinding implements ViewBinding {
  @NonNull
  private final DataCollectionView rootView;

  private DownloadRegionListFragmentBinding(@NonNull DataCollectionView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public DataCollectionView getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadRegionListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadRegionListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the parent only for layout params while inflating; the addView below attaches it, and
    // it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.download_region_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadRegionListFragmentBinding bind(@NonNull View rootView) {
    // The annotation is not enforced at runtime, so a null is rejected here with the parameter
    // name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a DataCollectionView.
    return new DownloadRegionListFragmentBinding((DataCollectionView) rootView);
  }
}
