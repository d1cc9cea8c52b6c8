/*
 * Binds the top-right map drawer's controls (a scroll view, its content layout and seven image
 * buttons), all found by ID under one root view. inflate adds the drawer's layout into a parent
 * supplied by the caller and then hands that parent to bind. As a result, the parent becomes the
 * root that getRoot returns, not a separately inflated view. bind resolves every child before the
 * private constructor runs, so a built binding holds only non-null references. If any ID is
 * absent, bind instead throws a NullPointerException naming that ID.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrenex.marvin.R;

public final class MapTopRightDrawerBinding implements ViewBinding {
  /**
   * The root returned by getRoot; when built through inflate this is the caller's parent, which
   * may also hold views outside this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView crosshairButton;

  @NonNull
  public final ImageView dropWaypointButton;

  @NonNull
  public final ImageView helpButton;

  @NonNull
  public final ImageView mapOptionsButton;

  @NonNull
  public final ImageView planSequencerButton;

  @NonNull
  public final ImageView screenLockButton;

  @NonNull
  public final ImageView takeOffButton;

  @NonNull
  public final LinearLayout topRightContentLayout;

  @NonNull
  public final NestedScrollView topRightScrollView;

  private MapTopRightDrawerBinding(@NonNull View rootView, @NonNull ImageView crosshairButton,
      @NonNull ImageView dropWaypointButton, @NonNull ImageView helpButton,
      @NonNull ImageView mapOptionsButton, @NonNull ImageView planSequencerButton,
      @NonNull ImageView screenLockButton, @NonNull ImageView takeOffButton,
      @NonNull LinearLayout topRightContentLayout, @NonNull NestedScrollView topRightScrollView) {
    this.rootView = rootView;
    this.crosshairButton = crosshairButton;
    this.dropWaypointButton = dropWaypointButton;
    this.helpButton = helpButton;
    this.mapOptionsButton = mapOptionsButton;
    this.planSequencerButton = planSequencerButton;
    this.screenLockButton = screenLockButton;
    this.takeOffButton = takeOffButton;
    this.topRightContentLayout = topRightContentLayout;
    this.topRightScrollView = topRightScrollView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MapTopRightDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the layout is inflated straight into it and then bound from it; a
    // null parent is rejected here with the message "parent" rather than failing inside the
    // inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, the two-argument inflate attaches the new views to parent by default,
    // and its return value is ignored because lookups start from parent.
    inflater.inflate(R.layout.map_top_right_drawer, parent);
    return bind(parent);
  }

  @NonNull
  public static MapTopRightDrawerBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out of this labelled block with id still set to the missing ID;
    // e.g. if crosshairButton is found but dropWaypointButton is not, id equals
    // R.id.dropWaypointButton when the block ends and no later ID is checked. Leaving the block by
    // return means all nine views were found.
    missingId: {
      id = R.id.crosshairButton;
      ImageView crosshairButton = ViewBindings.findChildViewById(rootView, id);
      if (crosshairButton == null) {
        break missingId;
      }

      id = R.id.dropWaypointButton;
      ImageView dropWaypointButton = ViewBindings.findChildViewById(rootView, id);
      if (dropWaypointButton == null) {
        break missingId;
      }

      id = R.id.helpButton;
      ImageView helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.mapOptionsButton;
      ImageView mapOptionsButton = ViewBindings.findChildViewById(rootView, id);
      if (mapOptionsButton == null) {
        break missingId;
      }

      id = R.id.planSequencerButton;
      ImageView planSequencerButton = ViewBindings.findChildViewById(rootView, id);
      if (planSequencerButton == null) {
        break missingId;
      }

      id = R.id.screenLockButton;
      ImageView screenLockButton = ViewBindings.findChildViewById(rootView, id);
      if (screenLockButton == null) {
        break missingId;
      }

      id = R.id.takeOffButton;
      ImageView takeOffButton = ViewBindings.findChildViewById(rootView, id);
      if (takeOffButton == null) {
        break missingId;
      }

      id = R.id.topRightContentLayout;
      LinearLayout topRightContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (topRightContentLayout == null) {
        break missingId;
      }

      id = R.id.topRightScrollView;
      NestedScrollView topRightScrollView = ViewBindings.findChildViewById(rootView, id);
      if (topRightScrollView == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so the constructor never receives a null view.
      return new MapTopRightDrawerBinding(rootView, crosshairButton, dropWaypointButton, helpButton,
          mapOptionsButton, planSequencerButton, screenLockButton, takeOffButton,
          topRightContentLayout, topRightScrollView);
    }
    // getResourceName turns the numeric ID into its "package:type/entry" name, so the error states
    // which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
