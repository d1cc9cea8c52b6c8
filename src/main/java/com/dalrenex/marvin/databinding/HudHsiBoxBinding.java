/*
 * Gives typed access to the HSI box: an arc view, an indicator view and a title. inflate places
 * the layout's views inside a caller-supplied parent and binds against that parent, which becomes
 * the root. bind looks up the three children in a fixed order, builds the binding only when all
 * are present, and otherwise throws.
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
import com.dalrenex.marvin.app.maps.hud.boxes.HudArcView;
import com.dalrenex.marvin.app.maps.hud.boxes.HudHsiIndicatorView;

public final class HudHsiBoxBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final HudArcView arcView;

  @NonNull
  public final HudHsiIndicatorView indicatorView;

  @NonNull
  public final TextView titleView;

  private HudHsiBoxBinding(@NonNull View rootView, @NonNull HudArcView arcView,
      @NonNull HudHsiIndicatorView indicatorView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.arcView = arcView;
    this.indicatorView = indicatorView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HudHsiBoxBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected with a named exception, because the annotation alone does not stop
    // a null at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views under parent, so parent serves as the root that bind searches.
    inflater.inflate(R.layout.hud_hsi_box, parent);
    return bind(parent);
  }

  @NonNull
  public static HudHsiBoxBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order arc, indicator, title, so if both the arc and the title are absent,
    // only the arc's id is reported.
    missingId: {
      id = R.id.arcView;
      HudArcView arcView = ViewBindings.findChildViewById(rootView, id);
      if (arcView == null) {
        break missingId;
      }

      id = R.id.indicatorView;
      HudHsiIndicatorView indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new HudHsiBoxBinding(rootView, arcView, indicatorView, titleView);
    }
    // getResourceName turns the numeric id into its full resource name of the form
    // package:id/entryName, which makes the exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
