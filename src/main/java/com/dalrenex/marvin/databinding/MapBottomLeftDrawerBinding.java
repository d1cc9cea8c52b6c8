/*
 * Binds the map_bottom_left_drawer layout, which is inflated straight into a caller-supplied
 * parent, to six typed views: a LinearLayout, a HorizontalScrollView and four ImageView buttons.
 * Unlike bindings that create their own root, inflate adds the layout's views under parent and
 * then binds parent itself, so the binding's root is that parent. bind finds each view by id in a
 * fixed order and throws, naming the first one that is absent.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrenex.marvin.R;

public final class MapBottomLeftDrawerBinding implements ViewBinding {
  /**
   * Typed only as View because the root is whatever parent inflate was given, or whatever view
   * bind was called with.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout bottomLeftContentLayout;

  @NonNull
  public final HorizontalScrollView bottomLeftScrollView;

  @NonNull
  public final ImageView cameraModeButton;

  @NonNull
  public final ImageView mapSelectButton;

  @NonNull
  public final ImageView radarButton;

  @NonNull
  public final ImageView scratchPadButton;

  private MapBottomLeftDrawerBinding(@NonNull View rootView,
      @NonNull LinearLayout bottomLeftContentLayout,
      @NonNull HorizontalScrollView bottomLeftScrollView, @NonNull ImageView cameraModeButton,
      @NonNull ImageView mapSelectButton, @NonNull ImageView radarButton,
      @NonNull ImageView scratchPadButton) {
    this.rootView = rootView;
    this.bottomLeftContentLayout = bottomLeftContentLayout;
    this.bottomLeftScrollView = bottomLeftScrollView;
    this.cameraModeButton = cameraModeButton;
    this.mapSelectButton = mapSelectButton;
    this.radarButton = radarButton;
    this.scratchPadButton = scratchPadButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MapBottomLeftDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent" before any inflation, since the views are
    // both added to parent and looked up in it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent; its return value is not
    // needed because bind searches parent directly.
    inflater.inflate(R.layout.map_bottom_left_drawer, parent);
    return bind(parent);
  }

  @NonNull
  public static MapBottomLeftDrawerBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Checked in declaration order; for example, if radarButton and scratchPadButton are both
    // missing, id is left at R.id.radarButton and that name goes into the exception.
    missingId: {
      id = R.id.bottomLeftContentLayout;
      LinearLayout bottomLeftContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLeftContentLayout == null) {
        break missingId;
      }

      id = R.id.bottomLeftScrollView;
      HorizontalScrollView bottomLeftScrollView = ViewBindings.findChildViewById(rootView, id);
      if (bottomLeftScrollView == null) {
        break missingId;
      }

      id = R.id.cameraModeButton;
      ImageView cameraModeButton = ViewBindings.findChildViewById(rootView, id);
      if (cameraModeButton == null) {
        break missingId;
      }

      id = R.id.mapSelectButton;
      ImageView mapSelectButton = ViewBindings.findChildViewById(rootView, id);
      if (mapSelectButton == null) {
        break missingId;
      }

      id = R.id.radarButton;
      ImageView radarButton = ViewBindings.findChildViewById(rootView, id);
      if (radarButton == null) {
        break missingId;
      }

      id = R.id.scratchPadButton;
      ImageView scratchPadButton = ViewBindings.findChildViewById(rootView, id);
      if (scratchPadButton == null) {
        break missingId;
      }

      // rootView is not cast, so any view type containing all six ids can serve as the root.
      return new MapBottomLeftDrawerBinding(rootView, bottomLeftContentLayout,
          bottomLeftScrollView, cameraModeButton, mapSelectButton, radarButton, scratchPadButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
