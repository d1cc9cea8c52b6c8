/*
 * Binds the maps screen's ConstraintLayout root to eighteen required children. These include
 * custom crosshair, drawer, timer, traffic-button and plan-sequencer views alongside plain frame,
 * linear, text and progress views. inflate builds the maps_fragment layout, optionally attaches it
 * to a parent, and passes the new root to bind. bind resolves every child by ID before the private
 * constructor stores them, and callers then reach the views through the public final fields and
 * the typed getRoot. A binding exists only with all eighteen views present; otherwise bind throws
 * a NullPointerException naming the first missing ID.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.dalrenex.marvin.R;
import com.dalrenex.marvin.app.maps.CrosshairInfoView;
import com.dalrenex.marvin.app.maps.CrosshairView;
import com.dalrenex.marvin.app.maps.FlightTimerView;
import com.dalrenex.marvin.app.maps.MapBottomLeftDrawer;
import com.dalrenex.marvin.app.maps.MapBottomRightDrawer;
import com.dalrenex.marvin.app.maps.MapTopRightDrawer;
import com.dalrenex.marvin.app.maps.TrafficButtonView;
import com.dalrenex.marvin.app.maps.plans.PlanSequencer;
import com.dalrenex.marvin.app.waypoints.OverlayToggleDrawer;

public final class MapsFragmentBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout so getRoot can return that type without a cast by the caller; bind
   * performs the cast once.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Two fields share the CrosshairInfoView type under different IDs, and likewise two
   * PlanSequencer fields; each is looked up separately, so the layout must contain both of every
   * pair.
   */
  @NonNull
  public final CrosshairInfoView bottomCrosshairInfoView;

  @NonNull
  public final MapBottomLeftDrawer bottomLeftDrawer;

  @NonNull
  public final MapBottomRightDrawer bottomRightDrawer;

  @NonNull
  public final CrosshairView crosshairView;

  @NonNull
  public final FlightTimerView flightTimerView;

  @NonNull
  public final PlanSequencer horizontalPlanSequencer;

  @NonNull
  public final FrameLayout hudFragment;

  @NonNull
  public final ConstraintLayout insetContentContainer;

  @NonNull
  public final FrameLayout mapContainerLayout;

  @NonNull
  public final OverlayToggleDrawer overlayToggleDrawer;

  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final TextView progressLabel;

  @NonNull
  public final LinearLayout progressOverlay;

  @NonNull
  public final FrameLayout screenLockShim;

  @NonNull
  public final CrosshairInfoView topCrosshairInfoView;

  @NonNull
  public final MapTopRightDrawer topRightDrawer;

  @NonNull
  public final TrafficButtonView trafficButtonView;

  @NonNull
  public final PlanSequencer verticalPlanSequencer;

  private MapsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CrosshairInfoView bottomCrosshairInfoView,
      @NonNull MapBottomLeftDrawer bottomLeftDrawer,
      @NonNull MapBottomRightDrawer bottomRightDrawer, @NonNull CrosshairView crosshairView,
      @NonNull FlightTimerView flightTimerView,
      @NonNull PlanSequencer horizontalPlanSequencer, @NonNull FrameLayout hudFragment,
      @NonNull ConstraintLayout insetContentContainer, @NonNull FrameLayout mapContainerLayout,
      @NonNull OverlayToggleDrawer overlayToggleDrawer,
      @NonNull LinearProgressIndicator progressBar, @NonNull TextView progressLabel,
      @NonNull LinearLayout progressOverlay, @NonNull FrameLayout screenLockShim,
      @NonNull CrosshairInfoView topCrosshairInfoView, @NonNull MapTopRightDrawer topRightDrawer,
      @NonNull TrafficButtonView trafficButtonView,
      @NonNull PlanSequencer verticalPlanSequencer) {
    this.rootView = rootView;
    this.bottomCrosshairInfoView = bottomCrosshairInfoView;
    this.bottomLeftDrawer = bottomLeftDrawer;
    this.bottomRightDrawer = bottomRightDrawer;
    this.crosshairView = crosshairView;
    this.flightTimerView = flightTimerView;
    this.horizontalPlanSequencer = horizontalPlanSequencer;
    this.hudFragment = hudFragment;
    this.insetContentContainer = insetContentContainer;
    this.mapContainerLayout = mapContainerLayout;
    this.overlayToggleDrawer = overlayToggleDrawer;
    this.progressBar = progressBar;
    this.progressLabel = progressLabel;
    this.progressOverlay = progressOverlay;
    this.screenLockShim = screenLockShim;
    this.topCrosshairInfoView = topCrosshairInfoView;
    this.topRightDrawer = topRightDrawer;
    this.trafficButtonView = trafficButtonView;
    this.verticalPlanSequencer = verticalPlanSequencer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the root comes back detached and its layout params
    // are not derived from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root from the parent's
    // type. Attachment is kept false here and done below, so the inflated root, not the parent, is
    // what gets bound.
    View root = inflater.inflate(R.layout.maps_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapsFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // A null lookup breaks out with id still naming the missing view. E.g. if every view through
    // flightTimerView is found but horizontalPlanSequencer is not, the error names
    // R.id.horizontalPlanSequencer, and the twelve later IDs are never checked.
    missingId: {
      id = R.id.bottomCrosshairInfoView;
      CrosshairInfoView bottomCrosshairInfoView = ViewBindings.findChildViewById(rootView, id);
      if (bottomCrosshairInfoView == null) {
        break missingId;
      }

      id = R.id.bottomLeftDrawer;
      MapBottomLeftDrawer bottomLeftDrawer = ViewBindings.findChildViewById(rootView, id);
      if (bottomLeftDrawer == null) {
        break missingId;
      }

      id = R.id.bottomRightDrawer;
      MapBottomRightDrawer bottomRightDrawer = ViewBindings.findChildViewById(rootView, id);
      if (bottomRightDrawer == null) {
        break missingId;
      }

      id = R.id.crosshairView;
      CrosshairView crosshairView = ViewBindings.findChildViewById(rootView, id);
      if (crosshairView == null) {
        break missingId;
      }

      id = R.id.flightTimerView;
      FlightTimerView flightTimerView = ViewBindings.findChildViewById(rootView, id);
      if (flightTimerView == null) {
        break missingId;
      }

      id = R.id.horizontalPlanSequencer;
      PlanSequencer horizontalPlanSequencer = ViewBindings.findChildViewById(rootView, id);
      if (horizontalPlanSequencer == null) {
        break missingId;
      }

      // The one snake_case ID here; lookups go by the resource ID, not the field name, so
      // searching the layout for hudFragment finds nothing.
      id = R.id.hud_fragment;
      FrameLayout hudFragment = ViewBindings.findChildViewById(rootView, id);
      if (hudFragment == null) {
        break missingId;
      }

      id = R.id.insetContentContainer;
      ConstraintLayout insetContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (insetContentContainer == null) {
        break missingId;
      }

      id = R.id.mapContainerLayout;
      FrameLayout mapContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapContainerLayout == null) {
        break missingId;
      }

      id = R.id.overlayToggleDrawer;
      OverlayToggleDrawer overlayToggleDrawer = ViewBindings.findChildViewById(rootView, id);
      if (overlayToggleDrawer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressLabel;
      TextView progressLabel = ViewBindings.findChildViewById(rootView, id);
      if (progressLabel == null) {
        break missingId;
      }

      id = R.id.progressOverlay;
      LinearLayout progressOverlay = ViewBindings.findChildViewById(rootView, id);
      if (progressOverlay == null) {
        break missingId;
      }

      id = R.id.screenLockShim;
      FrameLayout screenLockShim = ViewBindings.findChildViewById(rootView, id);
      if (screenLockShim == null) {
        break missingId;
      }

      id = R.id.topCrosshairInfoView;
      CrosshairInfoView topCrosshairInfoView = ViewBindings.findChildViewById(rootView, id);
      if (topCrosshairInfoView == null) {
        break missingId;
      }

      id = R.id.topRightDrawer;
      MapTopRightDrawer topRightDrawer = ViewBindings.findChildViewById(rootView, id);
      if (topRightDrawer == null) {
        break missingId;
      }

      id = R.id.trafficButtonView;
      TrafficButtonView trafficButtonView = ViewBindings.findChildViewById(rootView, id);
      if (trafficButtonView == null) {
        break missingId;
      }

      id = R.id.verticalPlanSequencer;
      PlanSequencer verticalPlanSequencer = ViewBindings.findChildViewById(rootView, id);
      if (verticalPlanSequencer == null) {
        break missingId;
      }

      // The cast runs only after all eighteen lookups succeed, and throws ClassCastException if
      // bind was handed a root of another type.
      return new MapsFragmentBinding((ConstraintLayout) rootView, bottomCrosshairInfoView,
          bottomLeftDrawer, bottomRightDrawer, crosshairView, flightTimerView,
          horizontalPlanSequencer, hudFragment, insetContentContainer, mapContainerLayout,
          overlayToggleDrawer, progressBar, progressLabel, progressOverlay, screenLockShim,
          topCrosshairInfoView, topRightDrawer, trafficButtonView, verticalPlanSequencer);
    }
    // Runs only on the failure path, converting the numeric ID into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
