/*
 * Wraps the download_region_list_fragment_settings_item layout, whose root is a
 * DownloadSettingsView; no child views are bound. The one-argument inflate delegates to the
 * three-argument form with no parent. That form inflates, attaches only when asked, and passes the
 * root to bind, which null-checks and casts it.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalrenex.marvin.R;
import com.dalrenex.marvin.app.settings.downloads.DownloadSettingsView;

public final class DownloadRegionListFragmentSettingsItemBinding implements ViewBinding {
  @NonNull
  private final DownloadSettingsView rootView;

  private DownloadRegionListFragmentSettingsItemBinding(@NonNull DownloadSettingsView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public DownloadSettingsView getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadRegionListFragmentSettingsItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadRegionListFragmentSettingsItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params because attach is false here. The addView below is
    // the only attach step, and it throws a NullPointerException when attachToParent is true but
    // parent is null.
    View root = inflater.inflate(R.layout.download_region_list_fragment_settings_item, parent,
            false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadRegionListFragmentSettingsItemBinding bind(@NonNull View rootView) {
    // A runtime guard against null, since the @NonNull annotation is not checked when the method
    // is called.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a DownloadSettingsView.
    return new DownloadRegionListFragmentSettingsItemBinding((DownloadSettingsView) rootView);
  }
}
