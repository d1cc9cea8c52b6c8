/*
 * Holds direct references to three views of the sb_gaf_mode_toggle_drawer layout. Unlike the other
 * bindings in this package, it has no root of its own: inflate adds the layout's views straight
 * into a caller-supplied parent. It then binds that parent, so getRoot returns the parent
 * container. The lookups in bind search the parent's child views, so the parent must already hold
 * this layout's content before bind is called.
 */
package com.dalrenex.marvin.smartbrief.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrenex.marvin.smartbrief.R;

public final class SbGafModeToggleDrawerBinding implements ViewBinding {
  /**
   * The container passed to inflate or bind, typed as View because any parent is accepted and no
   * cast is made.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout gafModeContentLayout;

  @NonNull
  public final NestedScrollView gafModeScrollView;

  @NonNull
  public final ImageView significantWeatherButton;

  /**
   * Called only from bind, once all three views are found.
   */
  private SbGafModeToggleDrawerBinding(@NonNull View rootView,
      @NonNull LinearLayout gafModeContentLayout, @NonNull NestedScrollView gafModeScrollView,
      @NonNull ImageView significantWeatherButton) {
    this.rootView = rootView;
    this.gafModeContentLayout = gafModeContentLayout;
    this.gafModeScrollView = gafModeScrollView;
    this.significantWeatherButton = significantWeatherButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent, since the layout's views need a container to be added
   * to.
   */
  @NonNull
  public static SbGafModeToggleDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so this explicit check fails fast with
    // the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated content to parent.
    // Calling this twice on one parent adds the content twice.
    inflater.inflate(R.layout.sb_gaf_mode_toggle_drawer, parent);
    // Binds the parent, not the inflated views. If the content was added twice, each lookup
    // returns the first matching child in the parent's child order.
    return bind(parent);
  }

  @NonNull
  public static SbGafModeToggleDrawerBinding bind(@NonNull View rootView) {
    int id;
    // A break skips the constructor and reaches the exception, with id naming the failed lookup.
    missingId: {
      id = R.id.gafModeContentLayout;
      LinearLayout gafModeContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (gafModeContentLayout == null) {
        break missingId;
      }

      id = R.id.gafModeScrollView;
      NestedScrollView gafModeScrollView = ViewBindings.findChildViewById(rootView, id);
      if (gafModeScrollView == null) {
        break missingId;
      }

      id = R.id.significantWeatherButton;
      ImageView significantWeatherButton = ViewBindings.findChildViewById(rootView, id);
      if (significantWeatherButton == null) {
        break missingId;
      }

      // No cast is needed here, because the root is kept as a plain View.
      return new SbGafModeToggleDrawerBinding(rootView, gafModeContentLayout, gafModeScrollView,
          significantWeatherButton);
    }
    // Reports only the first missing id, checked in the order gafModeContentLayout,
    // gafModeScrollView, significantWeatherButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
