/*
 * Holds direct references to the twelve named views of the sb_details_notam layout, whose root is
 * a MaterialCardView. Either inflate overload creates the card and passes it to bind. bind looks
 * up each child view by id in alphabetical field order and builds the binding only when all twelve
 * are found. Otherwise it throws an exception naming the first absent id. The fields are final, so
 * a binding always points at the views of the one card it was built from.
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

public final class SbDetailsNotamBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView activationTimeView;

  /**
   * Typed as ImageView rather than ImageButton, unlike the buttons of the details fragment
   * binding. bind would throw ClassCastException if the layout declared some other view type under
   * this id.
   */
  @NonNull
  public final ImageView aiButton;

  @NonNull
  public final TextView aiWarningView;

  /**
   * A ConstraintLayout Barrier draws nothing. Code can hold it to change its referenced views or
   * direction at runtime.
   */
  @NonNull
  public final Barrier buttonBarrier;

  @NonNull
  public final TextView detailsView;

  @NonNull
  public final ImageView editButton;

  @NonNull
  public final ImageView hideButton;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ImageView starButton;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final Barrier topBarrier;

  /**
   * Reached only from bind, once every argument is known to be non-null.
   */
  private SbDetailsNotamBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView activationTimeView, @NonNull ImageView aiButton,
      @NonNull TextView aiWarningView, @NonNull Barrier buttonBarrier,
      @NonNull TextView detailsView, @NonNull ImageView editButton, @NonNull ImageView hideButton,
      @NonNull ImageView iconView, @NonNull ImageView starButton, @NonNull TextView subtitleView,
      @NonNull TextView titleView, @NonNull Barrier topBarrier) {
    this.rootView = rootView;
    this.activationTimeView = activationTimeView;
    this.aiButton = aiButton;
    this.aiWarningView = aiWarningView;
    this.buttonBarrier = buttonBarrier;
    this.detailsView = detailsView;
    this.editButton = editButton;
    this.hideButton = hideButton;
    this.iconView = iconView;
    this.starButton = starButton;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
    this.topBarrier = topBarrier;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    // Returns the card that inflate created, never the parent it may have been added to.
    return rootView;
  }

  @NonNull
  public static SbDetailsNotamBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields an unattached card with no parent LayoutParams. A list adapter or other caller must
    // place it in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SbDetailsNotamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the card itself is returned and can be bound. The parent, if given,
    // only supplies LayoutParams.
    View root = inflater.inflate(R.layout.sb_details_notam, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SbDetailsNotamBinding bind(@NonNull View rootView) {
    // Tracks the id being checked, so the message below can name it after a break.
    int id;
    // Leaving this block by break is the only path to the exception. Finding all twelve views
    // returns from inside it.
    missingId: {
      id = R.id.activationTimeView;
      TextView activationTimeView = ViewBindings.findChildViewById(rootView, id);
      if (activationTimeView == null) {
        break missingId;
      }

      id = R.id.aiButton;
      ImageView aiButton = ViewBindings.findChildViewById(rootView, id);
      if (aiButton == null) {
        break missingId;
      }

      id = R.id.aiWarningView;
      TextView aiWarningView = ViewBindings.findChildViewById(rootView, id);
      if (aiWarningView == null) {
        break missingId;
      }

      id = R.id.buttonBarrier;
      Barrier buttonBarrier = ViewBindings.findChildViewById(rootView, id);
      if (buttonBarrier == null) {
        break missingId;
      }

      id = R.id.detailsView;
      TextView detailsView = ViewBindings.findChildViewById(rootView, id);
      if (detailsView == null) {
        break missingId;
      }

      id = R.id.editButton;
      ImageView editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.hideButton;
      ImageView hideButton = ViewBindings.findChildViewById(rootView, id);
      if (hideButton == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.starButton;
      ImageView starButton = ViewBindings.findChildViewById(rootView, id);
      if (starButton == null) {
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

      // This layout's barrier id is topBarrier, while the details fragment uses top_barrier. They
      // are separate ids, and each binding looks for its own.
      id = R.id.topBarrier;
      Barrier topBarrier = ViewBindings.findChildViewById(rootView, id);
      if (topBarrier == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a MaterialCardView, after all child lookups
      // have already passed.
      return new SbDetailsNotamBinding((MaterialCardView) rootView, activationTimeView, aiButton,
          aiWarningView, buttonBarrier, detailsView, editButton, hideButton, iconView, starButton,
          subtitleView, titleView, topBarrier);
    }
    // getResourceName turns the failing id into its resource name. If editButton is the first id
    // missing, the message names editButton, even when later ids are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
