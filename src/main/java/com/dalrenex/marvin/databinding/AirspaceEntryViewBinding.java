/*
 * Gives typed access to the three text views of one airspace entry row inside a ConstraintLayout
 * root. inflate creates the tree from R.layout.airspace_entry_view and hands it to bind, which
 * looks up the name, RA status and vertical limits views in that order and builds the holder only
 * if all are present.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrenex.marvin.R;

public final class AirspaceEntryViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView airspaceEntryViewName;

  @NonNull
  public final TextView airspaceEntryViewRaStatus;

  @NonNull
  public final TextView airspaceEntryViewVerticalLimits;

  private AirspaceEntryViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView airspaceEntryViewName, @NonNull TextView airspaceEntryViewRaStatus,
      @NonNull TextView airspaceEntryViewVerticalLimits) {
    this.rootView = rootView;
    this.airspaceEntryViewName = airspaceEntryViewName;
    this.airspaceEntryViewRaStatus = airspaceEntryViewRaStatus;
    this.airspaceEntryViewVerticalLimits = airspaceEntryViewVerticalLimits;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AirspaceEntryViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AirspaceEntryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters here. When attachToParent is true the view is
    // added explicitly, so a null parent in that case fails in addView.
    View root = inflater.inflate(R.layout.airspace_entry_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AirspaceEntryViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so when a break leaves the block, id still
    // names the first view that was not found; the views after it are never searched.
    missingId: {
      id = R.id.airspace_entry_view_name;
      TextView airspaceEntryViewName = ViewBindings.findChildViewById(rootView, id);
      if (airspaceEntryViewName == null) {
        break missingId;
      }

      id = R.id.airspace_entry_view_ra_status;
      TextView airspaceEntryViewRaStatus = ViewBindings.findChildViewById(rootView, id);
      if (airspaceEntryViewRaStatus == null) {
        break missingId;
      }

      id = R.id.airspace_entry_view_vertical_limits;
      TextView airspaceEntryViewVerticalLimits = ViewBindings.findChildViewById(rootView, id);
      if (airspaceEntryViewVerticalLimits == null) {
        break missingId;
      }

      return new AirspaceEntryViewBinding((ConstraintLayout) rootView, airspaceEntryViewName,
          airspaceEntryViewRaStatus, airspaceEntryViewVerticalLimits);
    }
    // Turns the numeric ID into its resource name, such as
    // com.dalrenex.marvin:id/airspace_entry_view_ra_status, so the exception says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
