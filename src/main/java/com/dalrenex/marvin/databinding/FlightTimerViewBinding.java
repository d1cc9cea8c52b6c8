/*
 * Binds the flight_timer_view layout, which is inflated directly into a caller-supplied parent
 * rather than into a root of its own, and exposes its icon and label. There is no inflate overload
 * without a parent and no attachToParent flag. The views always end up inside parent, and parent
 * becomes the binding's root.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrenex.marvin.R;

public final class FlightTimerViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView flightTimerIconView;

  @NonNull
  public final TextView flightTimerLabel;

  private FlightTimerViewBinding(@NonNull View rootView, @NonNull ImageView flightTimerIconView,
      @NonNull TextView flightTimerLabel) {
    this.rootView = rootView;
    this.flightTimerIconView = flightTimerIconView;
    this.flightTimerLabel = flightTimerLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FlightTimerViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Without a parent there is nothing to inflate into, so a null parent is rejected up front
    // with its name in the message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // bind receives parent, not the return value; the two-argument inflate returns parent when it
    // attaches, so both refer to the same view.
    inflater.inflate(R.layout.flight_timer_view, parent);
    return bind(parent);
  }

  @NonNull
  public static FlightTimerViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The icon is looked up before the label, so if both are missing the message names
      // flightTimerIconView.
      id = R.id.flightTimerIconView;
      ImageView flightTimerIconView = ViewBindings.findChildViewById(rootView, id);
      if (flightTimerIconView == null) {
        break missingId;
      }

      id = R.id.flightTimerLabel;
      TextView flightTimerLabel = ViewBindings.findChildViewById(rootView, id);
      if (flightTimerLabel == null) {
        break missingId;
      }

      return new FlightTimerViewBinding(rootView, flightTimerIconView, flightTimerLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
