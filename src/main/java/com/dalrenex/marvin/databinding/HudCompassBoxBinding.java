/*
 * Attaches the hud_compass_box content to a parent the caller supplies and binds that parent,
 * exposing a HudArcView and a titleView TextView. The parent itself is the root, so the binding
 * assumes nothing about its class beyond View.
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

import java.util.Objects;

public final class HudCompassBoxBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final HudArcView arcView;

  @NonNull
  public final TextView titleView;

  private HudCompassBoxBinding(@NonNull View rootView, @NonNull HudArcView arcView,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.arcView = arcView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HudCompassBoxBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is mandatory because the inflated views are added to it directly and bind then
    // searches its children.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.hud_compass_box, parent);
    return bind(parent);
  }

  @NonNull
  public static HudCompassBoxBinding bind(@NonNull View rootView) {
    // The ID of the view being looked up is kept so a missing view can be reported by name.
    int id;
    // id is reassigned before each lookup. A miss on arcView reports R.id.arcView without
    // searching for titleView; a found arcView with a missing titleView reports R.id.titleView.
    missingId: {
      id = R.id.arcView;
      // A view under the arcView ID that is not a HudArcView fails this assignment with
      // ClassCastException.
      HudArcView arcView = ViewBindings.findChildViewById(rootView, id);
      if (arcView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new HudCompassBoxBinding(rootView, arcView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
