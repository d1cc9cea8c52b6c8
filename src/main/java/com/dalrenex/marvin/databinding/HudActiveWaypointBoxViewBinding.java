/*
 * Binds the hud_active_waypoint_box_view layout after its views have been placed inside an
 * existing parent, and exposes cancelButton and waypointCodeView, both TextViews. inflate adds the
 * layout's content directly to the parent and binds the parent itself. The root is therefore
 * whatever ViewGroup the caller passed.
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

import java.util.Objects;

public final class HudActiveWaypointBoxViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView waypointCodeView;

  private HudActiveWaypointBoxViewBinding(@NonNull View rootView, @NonNull TextView cancelButton,
      @NonNull TextView waypointCodeView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.waypointCodeView = waypointCodeView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent cannot be null, because the two-argument inflate attaches everything to it and bind
   * then searches its children. A null parent is rejected up front with a NullPointerException
   * whose message is "parent".
   */
  @NonNull
  public static HudActiveWaypointBoxViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.hud_active_waypoint_box_view, parent);
    return bind(parent);
  }

  @NonNull
  public static HudActiveWaypointBoxViewBinding bind(@NonNull View rootView) {
    // The ID of the view being looked up is kept so a missing view can be reported by name.
    int id;
    // If cancelButton is found but waypointCodeView is not, id ends as R.id.waypointCodeView, and
    // that name is the one reported.
    missingId: {
      id = R.id.cancelButton;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.waypointCodeView;
      TextView waypointCodeView = ViewBindings.findChildViewById(rootView, id);
      if (waypointCodeView == null) {
        break missingId;
      }

      return new HudActiveWaypointBoxViewBinding(rootView, cancelButton, waypointCodeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
