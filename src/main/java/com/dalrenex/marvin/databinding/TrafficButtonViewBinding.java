/*
 * Binds the traffic button's views inside a parent that the caller supplies. The layout is
 * inflated straight into that parent, and the parent then serves as the binding's root, from which
 * the three image views and the callsign label are looked up.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrenex.marvin.R;

public final class TrafficButtonViewBinding implements ViewBinding {
  /**
   * Typed as a plain View because it is whatever parent was passed to inflate, not a view created
   * from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView trafficButtonBroadcastView;

  @NonNull
  public final ImageView trafficButtonConnectionView;

  @NonNull
  public final ImageView trafficButtonIconView;

  @NonNull
  public final TextView trafficCallsignLabel;

  private TrafficButtonViewBinding(@NonNull View rootView,
      @NonNull ImageView trafficButtonBroadcastView,
      @NonNull ImageView trafficButtonConnectionView, @NonNull ImageView trafficButtonIconView,
      @NonNull TextView trafficCallsignLabel) {
    this.rootView = rootView;
    this.trafficButtonBroadcastView = trafficButtonBroadcastView;
    this.trafficButtonConnectionView = trafficButtonConnectionView;
    this.trafficButtonIconView = trafficButtonIconView;
    this.trafficCallsignLabel = trafficCallsignLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TrafficButtonViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is mandatory, since the layout is inflated into it and there is no overload without
    // one; this enforces the rule at runtime despite the annotation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, the two-argument inflate attaches the inflated views to the parent,
    // which is why the lookups start from the parent.
    inflater.inflate(R.layout.traffic_button_view, parent);
    // If the parent already holds views with these IDs, for example from an earlier inflate into
    // it, the lookups may return those instead of the ones just added.
    return bind(parent);
  }

  @NonNull
  public static TrafficButtonViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.trafficButtonBroadcastView;
      ImageView trafficButtonBroadcastView = ViewBindings.findChildViewById(rootView, id);
      if (trafficButtonBroadcastView == null) {
        break missingId;
      }

      id = R.id.trafficButtonConnectionView;
      ImageView trafficButtonConnectionView = ViewBindings.findChildViewById(rootView, id);
      if (trafficButtonConnectionView == null) {
        break missingId;
      }

      id = R.id.trafficButtonIconView;
      ImageView trafficButtonIconView = ViewBindings.findChildViewById(rootView, id);
      if (trafficButtonIconView == null) {
        break missingId;
      }

      id = R.id.trafficCallsignLabel;
      TextView trafficCallsignLabel = ViewBindings.findChildViewById(rootView, id);
      if (trafficCallsignLabel == null) {
        break missingId;
      }

      // No cast is needed, unlike the other bindings, because the root is kept as a plain View.
      return new TrafficButtonViewBinding(rootView, trafficButtonBroadcastView,
          trafficButtonConnectionView, trafficButtonIconView, trafficCallsignLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
