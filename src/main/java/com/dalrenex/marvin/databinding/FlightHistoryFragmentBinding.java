/*
 * Gives typed access to the views of the flight_history_fragment layout: a ConstraintLayout root
 * with a SwitchMaterial, a DataCollectionView, two text views and a LinearLayout. A caller first
 * obtains an instance through inflate or bind and then reads the public fields. The fields are
 * final and set once, so the holder keeps pointing at the same views for as long as it is kept.
 * bind searches with findChildViewById, which looks through the descendants of the root, so the
 * five views may sit at any depth beneath it.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.dalrenex.marvin.R;
import com.dalrenex.marvin.app.widget.DataCollectionView;

public final class FlightHistoryFragmentBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, typed as ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchMaterial enableSwitch;

  @NonNull
  public final DataCollectionView flightHistoryDataCollectionView;

  @NonNull
  public final TextView flightHistoryDescription;

  @NonNull
  public final TextView flightHistoryTitle;

  @NonNull
  public final LinearLayout titleContainer;

  private FlightHistoryFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchMaterial enableSwitch,
      @NonNull DataCollectionView flightHistoryDataCollectionView,
      @NonNull TextView flightHistoryDescription, @NonNull TextView flightHistoryTitle,
      @NonNull LinearLayout titleContainer) {
    this.rootView = rootView;
    this.enableSwitch = enableSwitch;
    this.flightHistoryDataCollectionView = flightHistoryDataCollectionView;
    this.flightHistoryDescription = flightHistoryDescription;
    this.flightHistoryTitle = flightHistoryTitle;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlightHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlightHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView gives the same result as attaching during
    // inflation, but it keeps the fragment's own root as the value passed to bind.
    View root = inflater.inflate(R.layout.flight_history_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlightHistoryFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The block exits by return only when all five lookups succeed; any break falls through to the
    // exception, with id naming the view that was not found.
    missingId: {
      id = R.id.enableSwitch;
      SwitchMaterial enableSwitch = ViewBindings.findChildViewById(rootView, id);
      if (enableSwitch == null) {
        break missingId;
      }

      // The found view is cast to DataCollectionView on assignment, so a view with this ID but a
      // different type fails with ClassCastException rather than being treated as missing.
      id = R.id.flightHistoryDataCollectionView;
      DataCollectionView flightHistoryDataCollectionView = ViewBindings.findChildViewById(rootView, id);
      if (flightHistoryDataCollectionView == null) {
        break missingId;
      }

      id = R.id.flightHistoryDescription;
      TextView flightHistoryDescription = ViewBindings.findChildViewById(rootView, id);
      if (flightHistoryDescription == null) {
        break missingId;
      }

      id = R.id.flightHistoryTitle;
      TextView flightHistoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (flightHistoryTitle == null) {
        break missingId;
      }

      id = R.id.titleContainer;
      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      // The root cast comes after the lookups, so a layout with the right children under a
      // non-ConstraintLayout root fails only here.
      return new FlightHistoryFragmentBinding((ConstraintLayout) rootView, enableSwitch,
          flightHistoryDataCollectionView, flightHistoryDescription, flightHistoryTitle,
          titleContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
