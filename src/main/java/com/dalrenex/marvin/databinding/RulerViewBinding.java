/*
 * Holds typed references to the four views of the ruler_view layout: a plain View and three
 * TextViews. inflate adds the layout's views to a caller-supplied parent and binds that parent;
 * bind can also be called directly on any view tree containing the four ids. Lookups run in a
 * fixed order and the first missing id aborts binding with a NullPointerException naming it, so a
 * returned binding has all four fields set.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrenex.marvin.R;

public final class RulerViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Typed only as View, so the lookup accepts whatever widget carries this id, and callers get no
   * widget-specific methods on it.
   */
  @NonNull
  public final View rulerViewBackground;

  @NonNull
  public final TextView rulerViewBearingFrom;

  @NonNull
  public final TextView rulerViewBearingTo;

  @NonNull
  public final TextView rulerViewDistance;

  private RulerViewBinding(@NonNull View rootView, @NonNull View rulerViewBackground,
      @NonNull TextView rulerViewBearingFrom, @NonNull TextView rulerViewBearingTo,
      @NonNull TextView rulerViewDistance) {
    this.rootView = rootView;
    this.rulerViewBackground = rulerViewBackground;
    this.rulerViewBearingFrom = rulerViewBearingFrom;
    this.rulerViewBearingTo = rulerViewBearingTo;
    this.rulerViewDistance = rulerViewDistance;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RulerViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching to parent means parent itself, not a fresh root, becomes the binding's root and is
    // what getRoot later returns.
    inflater.inflate(R.layout.ruler_view, parent);
    return bind(parent);
  }

  @NonNull
  public static RulerViewBinding bind(@NonNull View rootView) {
    int id;
    // Only the first missing id is reported, because a break skips the remaining lookups; if both
    // the bearing-to and distance views are absent, the message names the bearing-to id.
    missingId: {
      id = R.id.ruler_view_background;
      View rulerViewBackground = ViewBindings.findChildViewById(rootView, id);
      if (rulerViewBackground == null) {
        break missingId;
      }

      id = R.id.ruler_view_bearing_from;
      TextView rulerViewBearingFrom = ViewBindings.findChildViewById(rootView, id);
      if (rulerViewBearingFrom == null) {
        break missingId;
      }

      id = R.id.ruler_view_bearing_to;
      TextView rulerViewBearingTo = ViewBindings.findChildViewById(rootView, id);
      if (rulerViewBearingTo == null) {
        break missingId;
      }

      id = R.id.ruler_view_distance;
      TextView rulerViewDistance = ViewBindings.findChildViewById(rootView, id);
      if (rulerViewDistance == null) {
        break missingId;
      }

      return new RulerViewBinding(rootView, rulerViewBackground, rulerViewBearingFrom,
          rulerViewBearingTo, rulerViewDistance);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
