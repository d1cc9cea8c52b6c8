/*
 * Wraps the download_list_fragment_section_item layout, whose root is a single TextView and which
 * has no other bound views. The inflate overloads create the view, attach it only when the flag is
 * true, and finish in bind. bind throws a NullPointerException for a null view and a
 * ClassCastException for a view that is not a TextView.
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

public final class DownloadListFragmentSectionItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private DownloadListFragmentSectionItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadListFragmentSectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the inflated TextView gets no layout params from a
    // container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadListFragmentSectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; the explicit addView does, and it needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.download_list_fragment_section_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadListFragmentSectionItemBinding bind(@NonNull View rootView) {
    // A runtime guard, since the @NonNull annotation does not reject null when the method is
    // called.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DownloadListFragmentSectionItemBinding((TextView) rootView);
  }
}
