/*
 * Wraps the download_list_fragment_group_item layout, whose root is a DownloadGroupView; the
 * binding exposes nothing else. Each inflate call creates a fresh root and passes it to bind,
 * which rejects null and casts it. The item's inner views are not looked up here.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalrenex.marvin.R;
import com.dalrenex.marvin.app.settings.downloads.DownloadGroupView;

public final class DownloadListFragmentGroupItemBinding implements ViewBinding {
  @NonNull
  private final DownloadGroupView rootView;

  private DownloadListFragmentGroupItemBinding(@NonNull DownloadGroupView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public DownloadGroupView getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadListFragmentGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadListFragmentGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false, so it only shapes layout params. When attachToParent
    // is true, parent must not be null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.download_list_fragment_group_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadListFragmentGroupItemBinding bind(@NonNull View rootView) {
    // Fails fast on a null view, because the @NonNull annotation is not checked at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast ties this binding to a layout whose root element is a DownloadGroupView; any other
    // root throws ClassCastException.
    return new DownloadListFragmentGroupItemBinding((DownloadGroupView) rootView);
  }
}
