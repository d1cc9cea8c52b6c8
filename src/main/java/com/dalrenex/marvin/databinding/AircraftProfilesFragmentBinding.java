/*
 * Inflates or wraps the aircraft_profiles_fragment layout and exposes its single
 * DataCollectionView under a ConstraintLayout root. bind finds that one child, checks that it is
 * present and stores it with the root.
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

import com.dalrenex.marvin.R;
import com.dalrenex.marvin.app.widget.DataCollectionView;

public final class AircraftProfilesFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DataCollectionView dataCollectionView;

  private AircraftProfilesFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull DataCollectionView dataCollectionView) {
    this.rootView = rootView;
    this.dataCollectionView = dataCollectionView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AircraftProfilesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the inflater has no parent from which to
    // build layout parameters for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AircraftProfilesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.aircraft_profiles_fragment, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AircraftProfilesFragmentBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, the exception path can only ever name dataCollectionView.
    missingId: {
      id = R.id.dataCollectionView;
      DataCollectionView dataCollectionView = ViewBindings.findChildViewById(rootView, id);
      if (dataCollectionView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new AircraftProfilesFragmentBinding((ConstraintLayout) rootView, dataCollectionView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
