/*
 * Binds the overlay toggle drawer, whose content is inflated straight into a caller-supplied
 * parent, to typed references for sixteen views: thirteen ImageView buttons, a divider View, a
 * content LinearLayout and a NestedScrollView. inflate attaches the content to the parent and
 * binds against it, so that parent becomes the root that getRoot returns. bind looks the views up
 * one at a time in a fixed order and throws a NullPointerException naming the first missing id.
 * The root is never cast, so any View with all sixteen ids beneath it can be bound.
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

/**
 * The public fields are final and set only by the private constructor, so a binding always refers
 * to the views found by the single bind call that built it.
 */
public final class OverlayToggleDrawerBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever view bind received; when built through inflate, it
   * is the caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView adButton;

  @NonNull
  public final ImageView alaButton;

  @NonNull
  public final ImageView camButton;

  @NonNull
  public final ImageView customGroupsButton;

  @NonNull
  public final ImageView expandButton;

  @NonNull
  public final ImageView gpsButton;

  @NonNull
  public final ImageView hlsButton;

  @NonNull
  public final ImageView ifrButton;

  @NonNull
  public final ImageView kmlOverlaysButton;

  @NonNull
  public final ImageView navButton;

  @NonNull
  public final View overlayContentDivider;

  @NonNull
  public final LinearLayout overlayContentLayout;

  @NonNull
  public final NestedScrollView overlayScrollView;

  @NonNull
  public final ImageView usrButton;

  @NonNull
  public final ImageView vfrButton;

  @NonNull
  public final ImageView weatherOverlayButton;

  private OverlayToggleDrawerBinding(@NonNull View rootView, @NonNull ImageView adButton,
      @NonNull ImageView alaButton, @NonNull ImageView camButton,
      @NonNull ImageView customGroupsButton, @NonNull ImageView expandButton,
      @NonNull ImageView gpsButton, @NonNull ImageView hlsButton, @NonNull ImageView ifrButton,
      @NonNull ImageView kmlOverlaysButton, @NonNull ImageView navButton,
      @NonNull View overlayContentDivider, @NonNull LinearLayout overlayContentLayout,
      @NonNull NestedScrollView overlayScrollView, @NonNull ImageView usrButton,
      @NonNull ImageView vfrButton, @NonNull ImageView weatherOverlayButton) {
    this.rootView = rootView;
    this.adButton = adButton;
    this.alaButton = alaButton;
    this.camButton = camButton;
    this.customGroupsButton = customGroupsButton;
    this.expandButton = expandButton;
    this.gpsButton = gpsButton;
    this.hlsButton = hlsButton;
    this.ifrButton = ifrButton;
    this.kmlOverlaysButton = kmlOverlaysButton;
    this.navButton = navButton;
    this.overlayContentDivider = overlayContentDivider;
    this.overlayContentLayout = overlayContentLayout;
    this.overlayScrollView = overlayScrollView;
    this.usrButton = usrButton;
    this.vfrButton = vfrButton;
    this.weatherOverlayButton = weatherOverlayButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * No overload without a parent exists because the content is always attached; the explicit check
   * turns a null parent into a NullPointerException labelled parent before anything is inflated.
   */
  @NonNull
  public static OverlayToggleDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null parent and returns that parent, so binding
    // parent reaches the same views.
    inflater.inflate(R.layout.overlay_toggle_drawer, parent);
    return bind(parent);
  }

  /**
   * Ids are checked in field order from adButton to weatherOverlayButton, so when several are
   * missing only the earliest appears in the message; lookups search the descendants of rootView,
   * never rootView itself.
   */
  @NonNull
  public static OverlayToggleDrawerBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view, so the error names the missing one.
    int id;
    missingId: {
      id = R.id.adButton;
      ImageView adButton = ViewBindings.findChildViewById(rootView, id);
      if (adButton == null) {
        break missingId;
      }

      id = R.id.alaButton;
      ImageView alaButton = ViewBindings.findChildViewById(rootView, id);
      if (alaButton == null) {
        break missingId;
      }

      id = R.id.camButton;
      ImageView camButton = ViewBindings.findChildViewById(rootView, id);
      if (camButton == null) {
        break missingId;
      }

      id = R.id.customGroupsButton;
      ImageView customGroupsButton = ViewBindings.findChildViewById(rootView, id);
      if (customGroupsButton == null) {
        break missingId;
      }

      id = R.id.expandButton;
      ImageView expandButton = ViewBindings.findChildViewById(rootView, id);
      if (expandButton == null) {
        break missingId;
      }

      id = R.id.gpsButton;
      ImageView gpsButton = ViewBindings.findChildViewById(rootView, id);
      if (gpsButton == null) {
        break missingId;
      }

      id = R.id.hlsButton;
      ImageView hlsButton = ViewBindings.findChildViewById(rootView, id);
      if (hlsButton == null) {
        break missingId;
      }

      id = R.id.ifrButton;
      ImageView ifrButton = ViewBindings.findChildViewById(rootView, id);
      if (ifrButton == null) {
        break missingId;
      }

      id = R.id.kmlOverlaysButton;
      ImageView kmlOverlaysButton = ViewBindings.findChildViewById(rootView, id);
      if (kmlOverlaysButton == null) {
        break missingId;
      }

      id = R.id.navButton;
      ImageView navButton = ViewBindings.findChildViewById(rootView, id);
      if (navButton == null) {
        break missingId;
      }

      id = R.id.overlayContentDivider;
      // The divider is looked up as plain View, so a view of any type with this id satisfies it.
      View overlayContentDivider = ViewBindings.findChildViewById(rootView, id);
      if (overlayContentDivider == null) {
        break missingId;
      }

      id = R.id.overlayContentLayout;
      // Views are matched by id only; findChildViewById's result is cast to the declared type, so
      // a view of another type carrying this id throws ClassCastException here.
      LinearLayout overlayContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (overlayContentLayout == null) {
        break missingId;
      }

      id = R.id.overlayScrollView;
      NestedScrollView overlayScrollView = ViewBindings.findChildViewById(rootView, id);
      if (overlayScrollView == null) {
        break missingId;
      }

      id = R.id.usrButton;
      ImageView usrButton = ViewBindings.findChildViewById(rootView, id);
      if (usrButton == null) {
        break missingId;
      }

      id = R.id.vfrButton;
      ImageView vfrButton = ViewBindings.findChildViewById(rootView, id);
      if (vfrButton == null) {
        break missingId;
      }

      id = R.id.weatherOverlayButton;
      ImageView weatherOverlayButton = ViewBindings.findChildViewById(rootView, id);
      if (weatherOverlayButton == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed; rootView is passed on without a cast.
      return new OverlayToggleDrawerBinding(rootView, adButton, alaButton, camButton,
          customGroupsButton, expandButton, gpsButton, hlsButton, ifrButton, kmlOverlaysButton,
          navButton, overlayContentDivider, overlayContentLayout, overlayScrollView, usrButton,
          vfrButton, weatherOverlayButton);
    }
    // getResourceName gives the package:type/name form of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
