/*
 * Binds the airspace list dialog layout, a ConstraintLayout holding a DataCollectionView, a
 * MaterialButton and a SwitchableTextView, found under the data collection, done button and
 * show-active switch IDs. inflate builds R.layout.airspace_list_dialog_fragment and calls bind,
 * which finds the three children in that order and throws on the first one missing. A caller
 * therefore never gets a binding with a null field.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.dalrenex.marvin.R;
import com.dalrenex.marvin.app.widget.DataCollectionView;
import com.dalrenex.marvin.ui.widget.SwitchableTextView;

public final class AirspaceListDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DataCollectionView airspaceListDialogFragmentDataCollectionView;

  @NonNull
  public final MaterialButton airspaceListDialogFragmentDoneButton;

  @NonNull
  public final SwitchableTextView airspaceListDialogFragmentShowActiveSwitch;

  private AirspaceListDialogFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull DataCollectionView airspaceListDialogFragmentDataCollectionView,
      @NonNull MaterialButton airspaceListDialogFragmentDoneButton,
      @NonNull SwitchableTextView airspaceListDialogFragmentShowActiveSwitch) {
    this.rootView = rootView;
    this.airspaceListDialogFragmentDataCollectionView = airspaceListDialogFragmentDataCollectionView;
    this.airspaceListDialogFragmentDoneButton = airspaceListDialogFragmentDoneButton;
    this.airspaceListDialogFragmentShowActiveSwitch = airspaceListDialogFragmentShowActiveSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AirspaceListDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AirspaceListDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView rather than by the inflater, so attachToParent true with a
    // null parent fails there.
    View root = inflater.inflate(R.layout.airspace_list_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AirspaceListDialogFragmentBinding bind(@NonNull View rootView) {
    int id;
    // On the first null lookup, control breaks out of this block with id set to that view's ID;
    // the views after it are not searched.
    missingId: {
      id = R.id.airspace_list_dialog_fragment_data_collection_view;
      DataCollectionView airspaceListDialogFragmentDataCollectionView = ViewBindings.findChildViewById(rootView, id);
      if (airspaceListDialogFragmentDataCollectionView == null) {
        break missingId;
      }

      id = R.id.airspace_list_dialog_fragment_done_button;
      MaterialButton airspaceListDialogFragmentDoneButton = ViewBindings.findChildViewById(rootView, id);
      if (airspaceListDialogFragmentDoneButton == null) {
        break missingId;
      }

      // This ID is written in camel case while the other two use underscores. The constant must
      // match the ID declared in the layout, so renaming it in the XML means changing this line
      // too.
      id = R.id.airspaceListDialogFragmentShowActiveSwitch;
      SwitchableTextView airspaceListDialogFragmentShowActiveSwitch = ViewBindings.findChildViewById(rootView, id);
      if (airspaceListDialogFragmentShowActiveSwitch == null) {
        break missingId;
      }

      // The root cast happens only here, so a root that is not a ConstraintLayout fails with
      // ClassCastException after all three children are found.
      return new AirspaceListDialogFragmentBinding((ConstraintLayout) rootView,
          airspaceListDialogFragmentDataCollectionView, airspaceListDialogFragmentDoneButton,
          airspaceListDialogFragmentShowActiveSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
