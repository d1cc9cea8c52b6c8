/*
 * Holds the date, details and time text views of the flight_history_item_view layout under a
 * LinearLayout root. The inflate overloads produce the view tree. bind turns any root carrying
 * these three IDs into a holder and throws if one is absent, so callers only ever receive fully
 * populated instances.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrenex.marvin.R;

public final class FlightHistoryItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView flightDate;

  @NonNull
  public final TextView flightDetails;

  @NonNull
  public final TextView flightTime;

  private FlightHistoryItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView flightDate, @NonNull TextView flightDetails,
      @NonNull TextView flightTime) {
    this.rootView = rootView;
    this.flightDate = flightDate;
    this.flightDetails = flightDetails;
    this.flightTime = flightTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlightHistoryItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the caller must add getRoot to a container before it
    // shows.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlightHistoryItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives the LinearLayout root; addView then attaches it only on
    // request.
    View root = inflater.inflate(R.layout.flight_history_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlightHistoryItemViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order flightDate, flightDetails, flightTime, and only the first absent
      // ID is reported even when several are missing.
      id = R.id.flightDate;
      TextView flightDate = ViewBindings.findChildViewById(rootView, id);
      if (flightDate == null) {
        break missingId;
      }

      id = R.id.flightDetails;
      TextView flightDetails = ViewBindings.findChildViewById(rootView, id);
      if (flightDetails == null) {
        break missingId;
      }

      id = R.id.flightTime;
      TextView flightTime = ViewBindings.findChildViewById(rootView, id);
      if (flightTime == null) {
        break missingId;
      }

      return new FlightHistoryItemViewBinding((LinearLayout) rootView, flightDate, flightDetails,
          flightTime);
    }
    // The ID is resolved to its resource name through the root's resources, so the message is
    // readable rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
