/*
 * Holds direct references to the title, heading and details text views of the
 * sb_details_sig_weather layout, rooted at a MaterialCardView. Either inflate overload creates the
 * card and passes it to bind. bind looks up the three ids in turn and returns a binding only when
 * all exist. Otherwise it throws an exception naming the first absent id. detailsView and
 * titleView share their ids with the notam and weather cards, so each lookup uses the same
 * resource constant across those layouts.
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

public final class SbDetailsSigWeatherBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView detailsView;

  @NonNull
  public final TextView headingView;

  @NonNull
  public final TextView titleView;

  /**
   * Only bind calls this, once all three text views have been found.
   */
  private SbDetailsSigWeatherBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView detailsView, @NonNull TextView headingView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.detailsView = detailsView;
    this.headingView = headingView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SbDetailsSigWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a card with no parent or parent LayoutParams. The caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SbDetailsSigWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the card, not the parent, is returned for binding. parent only
    // supplies LayoutParams.
    View root = inflater.inflate(R.layout.sb_details_sig_weather, parent, false);
    // Needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SbDetailsSigWeatherBinding bind(@NonNull View rootView) {
    int id;
    // Any break skips the constructor and reaches the exception, with id holding the failed
    // lookup.
    missingId: {
      id = R.id.detailsView;
      TextView detailsView = ViewBindings.findChildViewById(rootView, id);
      if (detailsView == null) {
        break missingId;
      }

      id = R.id.headingView;
      TextView headingView = ViewBindings.findChildViewById(rootView, id);
      if (headingView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // A root that is not a MaterialCardView fails here with ClassCastException.
      return new SbDetailsSigWeatherBinding((MaterialCardView) rootView, detailsView, headingView,
          titleView);
    }
    // Reports only the first missing id in lookup order, detailsView before headingView before
    // titleView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
