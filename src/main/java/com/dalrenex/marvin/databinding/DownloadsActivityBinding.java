/*
 * Binds the downloads_activity layout, whose root is a FragmentContainerView. inflate builds the
 * tree and optionally attaches it to a parent. bind exposes the root both through getRoot() and as
 * the downloadsFragment field.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.dalrenex.marvin.R;

public final class DownloadsActivityBinding implements ViewBinding {
  @NonNull
  private final androidx.fragment.app.FragmentContainerView rootView;

  @NonNull
  public final androidx.fragment.app.FragmentContainerView downloadsFragment;

  private DownloadsActivityBinding(@NonNull androidx.fragment.app.FragmentContainerView rootView,
      @NonNull androidx.fragment.app.FragmentContainerView downloadsFragment) {
    this.rootView = rootView;
    this.downloadsFragment = downloadsFragment;
  }

  @Override
  @NonNull
  public androidx.fragment.app.FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout params. Attaching happens through
    // addView, which throws if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.downloads_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadsActivityBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the container itself, so downloadsFragment and rootView end up as the same
    // object. The cast throws a ClassCastException if the root has another type.
    androidx.fragment.app.FragmentContainerView downloadsFragment = (androidx.fragment.app.FragmentContainerView) rootView;

    return new DownloadsActivityBinding((androidx.fragment.app.FragmentContainerView) rootView, downloadsFragment);
  }
}
