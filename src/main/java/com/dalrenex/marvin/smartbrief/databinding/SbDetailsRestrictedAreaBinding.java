/*
 * Holds direct references to the six named views of the sb_details_restricted_area layout, rooted
 * at a MaterialCardView. Either inflate overload creates the card and hands it to bind, which
 * checks the six ids in turn. bind builds the binding only if all are present, and otherwise
 * throws on the first one missing. All six ids also appear in the notam card layout, whose root is
 * likewise a MaterialCardView. A notam card passed to this bind would therefore bind without
 * error, taking only those six views.
 */
package com.dalrenex.marvin.smartbrief.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.dalrenex.marvin.smartbrief.R;

public final class SbDetailsRestrictedAreaBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView activationTimeView;

  @NonNull
  public final TextView detailsView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final Barrier topBarrier;

  /**
   * Called only by bind, after each argument has passed its null check.
   */
  private SbDetailsRestrictedAreaBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView activationTimeView, @NonNull TextView detailsView,
      @NonNull ImageView iconView, @NonNull TextView subtitleView, @NonNull TextView titleView,
      @NonNull Barrier topBarrier) {
    this.rootView = rootView;
    this.activationTimeView = activationTimeView;
    this.detailsView = detailsView;
    this.iconView = iconView;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
    this.topBarrier = topBarrier;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SbDetailsRestrictedAreaBinding inflate(@NonNull LayoutInflater inflater) {
    // The card returned has no parent and no parent LayoutParams until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SbDetailsRestrictedAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the card, not the parent. parent only provides
    // LayoutParams here.
    View root = inflater.inflate(R.layout.sb_details_restricted_area, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SbDetailsRestrictedAreaBinding bind(@NonNull View rootView) {
    int id;
    // A break anywhere in this block skips the return and reaches the exception, with id still set
    // to the lookup that failed.
    missingId: {
      id = R.id.activationTimeView;
      TextView activationTimeView = ViewBindings.findChildViewById(rootView, id);
      if (activationTimeView == null) {
        break missingId;
      }

      id = R.id.detailsView;
      TextView detailsView = ViewBindings.findChildViewById(rootView, id);
      if (detailsView == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.subtitleView;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.topBarrier;
      Barrier topBarrier = ViewBindings.findChildViewById(rootView, id);
      if (topBarrier == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a MaterialCardView.
      return new SbDetailsRestrictedAreaBinding((MaterialCardView) rootView, activationTimeView,
          detailsView, iconView, subtitleView, titleView, topBarrier);
    }
    // Names only the first missing id in the lookup order shown above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
