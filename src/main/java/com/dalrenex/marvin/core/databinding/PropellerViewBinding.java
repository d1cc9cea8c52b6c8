/*
 * Binds the two image children, blades and hub, of the propeller_view layout. The layout is
 * inflated into a caller-supplied parent and attached at once. The parent itself becomes the
 * binding root, and bind searches it for both children, throwing with the resource name of the
 * first one missing.
 */
package com.dalrenex.marvin.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrenex.marvin.core.R;

public final class PropellerViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView blades;

  @NonNull
  public final ImageView hub;

  private PropellerViewBinding(@NonNull View rootView, @NonNull ImageView blades,
      @NonNull ImageView hub) {
    this.rootView = rootView;
    this.blades = blades;
    this.hub = hub;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PropellerViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because it both receives the inflated children and serves as the root
    // that bind searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, and its return value is unused because bind
    // works from parent directly.
    inflater.inflate(R.layout.propeller_view, parent);
    return bind(parent);
  }

  @NonNull
  public static PropellerViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      id = R.id.blades;
      ImageView blades = ViewBindings.findChildViewById(rootView, id);
      if (blades == null) {
        break missingId;
      }

      id = R.id.hub;
      ImageView hub = ViewBindings.findChildViewById(rootView, id);
      if (hub == null) {
        break missingId;
      }

      return new PropellerViewBinding(rootView, blades, hub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
