/*
 * Holds direct references to two text cells and a divider of the sb_details_row layout, whose root
 * is a LinearLayout. Either inflate overload creates the row and passes it to bind. bind finds
 * each view by id in order and throws, naming the id, as soon as one is missing.
 */
package com.dalrenex.marvin.smartbrief.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrenex.marvin.smartbrief.R;

public final class SbDetailsRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cloudIceTurb;

  /**
   * Typed as plain View, so any view class placed under this id binds without a cast failure.
   */
  @NonNull
  public final View columnDivider;

  @NonNull
  public final TextView surfaceVis;

  private SbDetailsRowBinding(@NonNull LinearLayout rootView, @NonNull TextView cloudIceTurb,
      @NonNull View columnDivider, @NonNull TextView surfaceVis) {
    this.rootView = rootView;
    this.cloudIceTurb = cloudIceTurb;
    this.columnDivider = columnDivider;
    this.surfaceVis = surfaceVis;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SbDetailsRowBinding inflate(@NonNull LayoutInflater inflater) {
    // The row comes back unattached and without parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SbDetailsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the row itself is returned. A non-null parent only supplies its
    // LayoutParams.
    View root = inflater.inflate(R.layout.sb_details_row, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SbDetailsRowBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block leads to the exception below. Finding all three views returns
    // from within it.
    missingId: {
      id = R.id.cloudIceTurb;
      TextView cloudIceTurb = ViewBindings.findChildViewById(rootView, id);
      if (cloudIceTurb == null) {
        break missingId;
      }

      // The only snake_case id here. Renaming the field does not change the id looked up.
      id = R.id.column_divider;
      View columnDivider = ViewBindings.findChildViewById(rootView, id);
      if (columnDivider == null) {
        break missingId;
      }

      id = R.id.surfaceVis;
      TextView surfaceVis = ViewBindings.findChildViewById(rootView, id);
      if (surfaceVis == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new SbDetailsRowBinding((LinearLayout) rootView, cloudIceTurb, columnDivider,
          surfaceVis);
    }
    // If both cloudIceTurb and surfaceVis are missing, only cloudIceTurb is named, because it is
    // checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
