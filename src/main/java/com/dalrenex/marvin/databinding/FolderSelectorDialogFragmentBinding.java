/*
 * Binds the folder_selector_dialog_fragment layout, whose only view of interest is its
 * DataCollectionView root. bind does no child lookup and passes the same root object for both
 * constructor arguments, so getRoot and folderSelectorDialogFragmentDataCollectionView return one
 * instance.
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

public final class FolderSelectorDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final DataCollectionView rootView;

  /**
   * Alias of rootView under a public name; it is the very same view, not a child of it.
   */
  @NonNull
  public final DataCollectionView folderSelectorDialogFragmentDataCollectionView;

  private FolderSelectorDialogFragmentBinding(@NonNull DataCollectionView rootView,
      @NonNull DataCollectionView folderSelectorDialogFragmentDataCollectionView) {
    this.rootView = rootView;
    this.folderSelectorDialogFragmentDataCollectionView = folderSelectorDialogFragmentDataCollectionView;
  }

  @Override
  @NonNull
  public DataCollectionView getRoot() {
    return rootView;
  }

  @NonNull
  public static FolderSelectorDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FolderSelectorDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so that the DataCollectionView itself is what bind receives
    // and casts.
    View root = inflater.inflate(R.layout.folder_selector_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FolderSelectorDialogFragmentBinding bind(@NonNull View rootView) {
    // A null root is reported by name before the cast, and a non-null root of another type throws
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FolderSelectorDialogFragmentBinding((DataCollectionView) rootView,
        (DataCollectionView) rootView);
  }
}
