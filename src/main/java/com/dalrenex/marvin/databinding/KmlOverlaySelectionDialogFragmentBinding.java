/*
 * Binds the kml_overlay_selection_dialog_fragment layout, giving typed access to its data
 * collection view, its import button and its title container under a ConstraintLayout root.
 * inflate creates the tree and passes it to bind. bind checks the three children by id in order
 * and builds the holder only if all of them exist; otherwise it throws with the resource name of
 * the first absent id.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.dalrenex.marvin.R;
import com.dalrenex.marvin.app.widget.DataCollectionView;

public final class KmlOverlaySelectionDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DataCollectionView kmlDataCollectionView;

  @NonNull
  public final MaterialButton kmlImportButton;

  @NonNull
  public final LinearLayout titleContainer;

  private KmlOverlaySelectionDialogFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull DataCollectionView kmlDataCollectionView,
      @NonNull MaterialButton kmlImportButton, @NonNull LinearLayout titleContainer) {
    this.rootView = rootView;
    this.kmlDataCollectionView = kmlDataCollectionView;
    this.kmlImportButton = kmlImportButton;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KmlOverlaySelectionDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KmlOverlaySelectionDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so layout parameters come from parent without attaching; when
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.kml_overlay_selection_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KmlOverlaySelectionDialogFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so the throw below describes the lookup that just failed, for
    // instance R.id.kmlImportButton when the data collection view is found but the button is not.
    missingId: {
      id = R.id.kmlDataCollectionView;
      DataCollectionView kmlDataCollectionView = ViewBindings.findChildViewById(rootView, id);
      if (kmlDataCollectionView == null) {
        break missingId;
      }

      id = R.id.kmlImportButton;
      MaterialButton kmlImportButton = ViewBindings.findChildViewById(rootView, id);
      if (kmlImportButton == null) {
        break missingId;
      }

      id = R.id.titleContainer;
      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new KmlOverlaySelectionDialogFragmentBinding((ConstraintLayout) rootView,
          kmlDataCollectionView, kmlImportButton, titleContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
