/*
 * Wraps the download_region_list_fragment_item layout, whose root is a DownloadRegionView; the
 * binding exposes only that root. Both inflate overloads produce a new root and pass it to bind.
 * bind rejects null and casts, so the child views inside the region view are not looked up here.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalrenex.marvin.R;
import com.dalrenex.marvin.app.settings.downloads.DownloadRegionView;

public final class DownloadRegionListFragmentItemBinding implements ViewBinding {
  @NonNull
  private final DownloadRegionView rootView;

  private DownloadRegionListFragmentItemBinding(@NonNull DownloadRegionView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public DownloadRegionView getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadRegionListFragmentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadRegionListFragmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so attaching depends only on attachToParent. When that flag is
    // true, parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.download_region_list_fragment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadRegionListFragmentItemBinding bind(@NonNull View rootView) {
    // Checks at runtime what the @NonNull annotation only declares.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the layout's root element to be a DownloadRegionView; any other root
    // throws ClassCastException.
    return new DownloadRegionListFragmentItemBinding((DownloadRegionView) rootView);
  }
}
