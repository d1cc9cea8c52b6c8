/*
 * Binds the map_drawer_options_fragment layout, rooted in a ScrollView, to fifteen typed child
 * views: nine CheckableTextView views, three TextViews, two ScalingSlider views and a
 * ConstraintLayout Barrier. inflate creates the tree detached, optionally adds it to a parent, and
 * passes the root to bind. bind looks up all fifteen ids in a fixed order and constructs the
 * binding only once every one is found, so each public field is non-null on any instance.
 * Otherwise it throws with the name of the first missing id.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrenex.marvin.R;
import com.dalrenex.marvin.ui.widget.CheckableTextView;
import com.dalrenex.marvin.ui.widget.ScalingSlider;

/**
 * Instances come only from bind, since the constructor is private, and every field is final and
 * assigned once.
 */
public final class MapDrawerOptionsFragmentBinding implements ViewBinding {
  /**
   * All fifteen views below are found beneath this view; it is held only to be returned by
   * getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * This is the first of nine CheckableTextView fields running through showHelpButton, each found
   * with the same lookup-and-break pattern in bind.
   */
  @NonNull
  public final CheckableTextView hideBottomLeftDrawerView;

  @NonNull
  public final CheckableTextView hideBottomRightDrawerView;

  @NonNull
  public final CheckableTextView hideFlightTimerView;

  @NonNull
  public final CheckableTextView hideHudView;

  @NonNull
  public final CheckableTextView hidePlanView;

  @NonNull
  public final CheckableTextView hideTopRightDrawerView;

  @NonNull
  public final CheckableTextView hideTrafficButton;

  @NonNull
  public final CheckableTextView hideWaypointDrawerView;

  @NonNull
  public final CheckableTextView showHelpButton;

  @NonNull
  public final TextView showHideExplanationView;

  @NonNull
  public final TextView sizeLabelView;

  /**
   * Looked up after sizeLabelView and before sliderTitleBarrier, an order that decides which id is
   * reported when several views are missing.
   */
  @NonNull
  public final ScalingSlider sizeSlider;

  /**
   * A Barrier is a View in the ConstraintLayout library, so it is found by id like the visible
   * views and must exist for bind to succeed.
   */
  @NonNull
  public final Barrier sliderTitleBarrier;

  @NonNull
  public final TextView transparencyLabelView;

  @NonNull
  public final ScalingSlider transparencySlider;

  private MapDrawerOptionsFragmentBinding(@NonNull ScrollView rootView,
      @NonNull CheckableTextView hideBottomLeftDrawerView,
      @NonNull CheckableTextView hideBottomRightDrawerView,
      @NonNull CheckableTextView hideFlightTimerView, @NonNull CheckableTextView hideHudView,
      @NonNull CheckableTextView hidePlanView, @NonNull CheckableTextView hideTopRightDrawerView,
      @NonNull CheckableTextView hideTrafficButton,
      @NonNull CheckableTextView hideWaypointDrawerView,
      @NonNull CheckableTextView showHelpButton, @NonNull TextView showHideExplanationView,
      @NonNull TextView sizeLabelView, @NonNull ScalingSlider sizeSlider,
      @NonNull Barrier sliderTitleBarrier, @NonNull TextView transparencyLabelView,
      @NonNull ScalingSlider transparencySlider) {
    this.rootView = rootView;
    this.hideBottomLeftDrawerView = hideBottomLeftDrawerView;
    this.hideBottomRightDrawerView = hideBottomRightDrawerView;
    this.hideFlightTimerView = hideFlightTimerView;
    this.hideHudView = hideHudView;
    this.hidePlanView = hidePlanView;
    this.hideTopRightDrawerView = hideTopRightDrawerView;
    this.hideTrafficButton = hideTrafficButton;
    this.hideWaypointDrawerView = hideWaypointDrawerView;
    this.showHelpButton = showHelpButton;
    this.showHideExplanationView = showHideExplanationView;
    this.sizeLabelView = sizeLabelView;
    this.sizeSlider = sizeSlider;
    this.sliderTitleBarrier = sliderTitleBarrier;
    this.transparencyLabelView = transparencyLabelView;
    this.transparencySlider = transparencySlider;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MapDrawerOptionsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment, so the root receives no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapDrawerOptionsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so the inflater uses parent only for layout params; adding
    // happens below, which keeps the returned view the layout's own root rather than parent.
    View root = inflater.inflate(R.layout.map_drawer_options_fragment, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapDrawerOptionsFragmentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Fifteen lookups in field order; for example, with only transparencyLabelView absent, the
    // first thirteen succeed, id is R.id.transparencyLabelView when the break happens, and
    // transparencySlider is never searched for.
    missingId: {
      id = R.id.hideBottomLeftDrawerView;
      CheckableTextView hideBottomLeftDrawerView = ViewBindings.findChildViewById(rootView, id);
      if (hideBottomLeftDrawerView == null) {
        break missingId;
      }

      id = R.id.hideBottomRightDrawerView;
      CheckableTextView hideBottomRightDrawerView = ViewBindings.findChildViewById(rootView, id);
      if (hideBottomRightDrawerView == null) {
        break missingId;
      }

      id = R.id.hideFlightTimerView;
      CheckableTextView hideFlightTimerView = ViewBindings.findChildViewById(rootView, id);
      if (hideFlightTimerView == null) {
        break missingId;
      }

      id = R.id.hideHudView;
      CheckableTextView hideHudView = ViewBindings.findChildViewById(rootView, id);
      if (hideHudView == null) {
        break missingId;
      }

      id = R.id.hidePlanView;
      CheckableTextView hidePlanView = ViewBindings.findChildViewById(rootView, id);
      if (hidePlanView == null) {
        break missingId;
      }

      id = R.id.hideTopRightDrawerView;
      CheckableTextView hideTopRightDrawerView = ViewBindings.findChildViewById(rootView, id);
      if (hideTopRightDrawerView == null) {
        break missingId;
      }

      id = R.id.hideTrafficButton;
      CheckableTextView hideTrafficButton = ViewBindings.findChildViewById(rootView, id);
      if (hideTrafficButton == null) {
        break missingId;
      }

      id = R.id.hideWaypointDrawerView;
      CheckableTextView hideWaypointDrawerView = ViewBindings.findChildViewById(rootView, id);
      if (hideWaypointDrawerView == null) {
        break missingId;
      }

      id = R.id.showHelpButton;
      CheckableTextView showHelpButton = ViewBindings.findChildViewById(rootView, id);
      if (showHelpButton == null) {
        break missingId;
      }

      id = R.id.showHideExplanationView;
      TextView showHideExplanationView = ViewBindings.findChildViewById(rootView, id);
      if (showHideExplanationView == null) {
        break missingId;
      }

      id = R.id.sizeLabelView;
      TextView sizeLabelView = ViewBindings.findChildViewById(rootView, id);
      if (sizeLabelView == null) {
        break missingId;
      }

      id = R.id.sizeSlider;
      // findChildViewById is generic, so the ScalingSlider type comes from the assignment target;
      // a view of another class under this id would throw ClassCastException here.
      ScalingSlider sizeSlider = ViewBindings.findChildViewById(rootView, id);
      if (sizeSlider == null) {
        break missingId;
      }

      id = R.id.sliderTitleBarrier;
      Barrier sliderTitleBarrier = ViewBindings.findChildViewById(rootView, id);
      if (sliderTitleBarrier == null) {
        break missingId;
      }

      id = R.id.transparencyLabelView;
      TextView transparencyLabelView = ViewBindings.findChildViewById(rootView, id);
      if (transparencyLabelView == null) {
        break missingId;
      }

      id = R.id.transparencySlider;
      ScalingSlider transparencySlider = ViewBindings.findChildViewById(rootView, id);
      if (transparencySlider == null) {
        break missingId;
      }

      // Reached only when all fifteen views were found; the ScrollView cast comes last, so a root
      // of another type fails only after every lookup has succeeded.
      return new MapDrawerOptionsFragmentBinding((ScrollView) rootView, hideBottomLeftDrawerView,
          hideBottomRightDrawerView, hideFlightTimerView, hideHudView, hidePlanView,
          hideTopRightDrawerView, hideTrafficButton, hideWaypointDrawerView, showHelpButton,
          showHideExplanationView, sizeLabelView, sizeSlider, sliderTitleBarrier,
          transparencyLabelView, transparencySlider);
    }
    // getResourceName gives the id in package:type/entry form, for example one ending in
    // id/sizeSlider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
