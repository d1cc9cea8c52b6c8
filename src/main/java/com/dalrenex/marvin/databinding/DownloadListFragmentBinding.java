/*
 * Wraps the download_list_fragment layout, whose root is a DataCollectionView. The binding exposes
 * no child views, so bind only checks for null and casts. Both inflate overloads inflate the
 * layout, optionally add it to the parent, and pass the result to bind.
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

public final class DownloadListFragmentBinding implements ViewBinding {
  @NonNull
  private final DataCollectionView rootView;

  private DownloadListFragmentBinding(@NonNull DataCollectionView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public DataCollectionView getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params. Attaching happens through addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.download_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadListFragmentBinding bind(@NonNull View rootView) {
    // A runtime guard for the @NonNull parameter; a non-null view of another type fails the cast
    // below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DownloadListFragmentBinding((DataCollectionView) rootView);
  }
}
