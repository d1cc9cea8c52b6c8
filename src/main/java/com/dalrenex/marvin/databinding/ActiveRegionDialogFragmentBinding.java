/*
 * Gives typed references to the button row, both buttons and the DataCollectionView of the active
 * region dialog layout, which is rooted at a LinearLayout. The inflate overloads inflate that
 * layout and hand the root to bind. bind finds the four children by id in order and only then
 * calls the private constructor, so a constructed binding never holds a null field.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrenex.marvin.R;
import com.dalrenex.marvin.app.widget.DataCollectionView;

public final class ActiveRegionDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activeRegionDialogFragmentButtonLayout;

  @NonNull
  public final Button activeRegionDialogFragmentCancelButton;

  @NonNull
  public final DataCollectionView activeRegionDialogFragmentDataCollectionView;

  @NonNull
  public final Button activeRegionDialogFragmentOkButton;

  private ActiveRegionDialogFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activeRegionDialogFragmentButtonLayout,
      @NonNull Button activeRegionDialogFragmentCancelButton,
      @NonNull DataCollectionView activeRegionDialogFragmentDataCollectionView,
      @NonNull Button activeRegionDialogFragmentOkButton) {
    this.rootView = rootView;
    this.activeRegionDialogFragmentButtonLayout = activeRegionDialogFragmentButtonLayout;
    this.activeRegionDialogFragmentCancelButton = activeRegionDialogFragmentCancelButton;
    this.activeRegionDialogFragmentDataCollectionView = activeRegionDialogFragmentDataCollectionView;
    this.activeRegionDialogFragmentOkButton = activeRegionDialogFragmentOkButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root, not a plain View, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static ActiveRegionDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActiveRegionDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false; attaching happens below via addView, which throws
    // NullPointerException if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.active_region_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActiveRegionDialogFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then holds that view's id for the error.
    int id;
    missingId: {
      // Lookup order sets which id the error names: with both the button layout and the OK button
      // missing, the button layout is reported.
      id = R.id.active_region_dialog_fragment_button_layout;
      LinearLayout activeRegionDialogFragmentButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (activeRegionDialogFragmentButtonLayout == null) {
        break missingId;
      }

      id = R.id.active_region_dialog_fragment_cancel_button;
      Button activeRegionDialogFragmentCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (activeRegionDialogFragmentCancelButton == null) {
        break missingId;
      }

      id = R.id.active_region_dialog_fragment_data_collection_view;
      DataCollectionView activeRegionDialogFragmentDataCollectionView = ViewBindings.findChildViewById(rootView, id);
      if (activeRegionDialogFragmentDataCollectionView == null) {
        break missingId;
      }

      id = R.id.active_region_dialog_fragment_ok_button;
      Button activeRegionDialogFragmentOkButton = ViewBindings.findChildViewById(rootView, id);
      if (activeRegionDialogFragmentOkButton == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new ActiveRegionDialogFragmentBinding((LinearLayout) rootView,
          activeRegionDialogFragmentButtonLayout, activeRegionDialogFragmentCancelButton,
          activeRegionDialogFragmentDataCollectionView, activeRegionDialogFragmentOkButton);
    }
    // Builds the message from the resource name of the first missing id, for example the OK
    // button's name if only it is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
