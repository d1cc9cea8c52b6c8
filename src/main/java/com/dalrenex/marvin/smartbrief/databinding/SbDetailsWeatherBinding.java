/*
 * Holds direct references to the title, issue-time and details text views of the
 * sb_details_weather layout, rooted at a MaterialCardView. Either inflate overload creates the
 * card and passes it to bind. bind checks the three ids in order and builds the binding only if
 * all are found. Otherwise it throws an exception naming the first missing one. Its detailsView
 * and titleView ids are the same resource constants the notam and significant-weather cards use.
 */
package com.dalrenex.marvin.smartbrief.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.dalrenex.marvin.smartbrief.R;

public final class SbDetailsWeatherBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView detailsView;

  @NonNull
  public final TextView issuedAtView;

  @NonNull
  public final TextView titleView;

  /**
   * Only bind calls this, after every view has been found.
   */
  private SbDetailsWeatherBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView detailsView, @NonNull TextView issuedAtView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.detailsView = detailsView;
    this.issuedAtView = issuedAtView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SbDetailsWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    // The card is returned without a parent or parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SbDetailsWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the card as the returned view. A non-null parent only contributes
    // LayoutParams.
    View root = inflater.inflate(R.layout.sb_details_weather, parent, false);
    // parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SbDetailsWeatherBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves this block with id set to the lookup that failed, which sends control to the
    // exception.
    missingId: {
      id = R.id.detailsView;
      TextView detailsView = ViewBindings.findChildViewById(rootView, id);
      if (detailsView == null) {
        break missingId;
      }

      id = R.id.issuedAtView;
      TextView issuedAtView = ViewBindings.findChildViewById(rootView, id);
      if (issuedAtView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a MaterialCardView.
      return new SbDetailsWeatherBinding((MaterialCardView) rootView, detailsView, issuedAtView,
          titleView);
    }
    // Only the first missing id in the order detailsView, issuedAtView, titleView is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
