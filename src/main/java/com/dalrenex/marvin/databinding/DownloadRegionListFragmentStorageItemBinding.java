/*
 * Wraps the download_region_list_fragment_storage_item layout, whose root is a
 * DownloadStorageView, and exposes only that root. Inflation, an optional attach, and bind run in
 * that order in the three-argument inflate; the one-argument form calls it with no parent and no
 * attach. bind null-checks its argument and casts it.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalrenex.marvin.R;
import com.dalrenex.marvin.app.settings.downloads.DownloadStorageView;

public final class DownloadRegionListFragmentStorageItemBinding implements ViewBinding {
  @NonNull
  private final DownloadStorageView rootView;

  private DownloadRegionListFragmentStorageItemBinding(@NonNull DownloadStorageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public DownloadStorageView getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadRegionListFragmentStorageItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadRegionListFragmentStorageItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false during inflation, so the parent only supplies layout params. The addView
    // below attaches the view, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.download_region_list_fragment_storage_item, parent,
            false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadRegionListFragmentStorageItemBinding bind(@NonNull View rootView) {
    // Fails fast with the parameter name, because the @NonNull annotation does not reject null at
    // runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires a DownloadStorageView root; any other view type throws ClassCastException.
    return new DownloadRegionListFragmentStorageItemBinding((DownloadStorageView) rootView);
  }
}
