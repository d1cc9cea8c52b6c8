/*
 * Gives typed access to the latitude/longitude box: two coordinate texts, an accuracy image, a
 * red-cross image, a no-location-services text, and two ConstraintLayout groups. inflate places
 * the layout's views into a caller-supplied parent and binds against it, so the parent is the
 * root. bind resolves all seven ids in a fixed order and refuses to build a partial binding. The
 * fields are only references; showing, hiding or filling these views is left to the caller.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrenex.marvin.R;

public final class HudLatLonBoxViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView accuracyIndicatorView;

  @NonNull
  public final TextView latitudeView;

  @NonNull
  public final Group locationDisabledGroup;

  @NonNull
  public final Group locationEnabledGroup;

  @NonNull
  public final TextView longitudeView;

  @NonNull
  public final TextView noLocationServicesView;

  @NonNull
  public final ImageView redCrossView;

  private HudLatLonBoxViewBinding(@NonNull View rootView,
      @NonNull ImageView accuracyIndicatorView, @NonNull TextView latitudeView,
      @NonNull Group locationDisabledGroup, @NonNull Group locationEnabledGroup,
      @NonNull TextView longitudeView, @NonNull TextView noLocationServicesView,
      @NonNull ImageView redCrossView) {
    this.rootView = rootView;
    this.accuracyIndicatorView = accuracyIndicatorView;
    this.latitudeView = latitudeView;
    this.locationDisabledGroup = locationDisabledGroup;
    this.locationEnabledGroup = locationEnabledGroup;
    this.longitudeView = longitudeView;
    this.noLocationServicesView = noLocationServicesView;
    this.redCrossView = redCrossView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HudLatLonBoxViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the argument's name, before inflation, since the @NonNull
    // annotation is not checked at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so bind receives parent, and getRoot later
    // returns that same parent.
    inflater.inflate(R.layout.hud_lat_lon_box_view, parent);
    return bind(parent);
  }

  @NonNull
  public static HudLatLonBoxViewBinding bind(@NonNull View rootView) {
    int id;
    // The seven lookups run in the order of the fields, and the first missing id stops binding;
    // views checked after it are not looked up at all.
    missingId: {
      id = R.id.accuracyIndicatorView;
      ImageView accuracyIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (accuracyIndicatorView == null) {
        break missingId;
      }

      id = R.id.latitudeView;
      TextView latitudeView = ViewBindings.findChildViewById(rootView, id);
      if (latitudeView == null) {
        break missingId;
      }

      // Group is a ConstraintLayout helper that draws nothing, yet it carries an id and is found
      // by the same lookup, so a missing group fails binding just as a missing text view would.
      id = R.id.locationDisabledGroup;
      Group locationDisabledGroup = ViewBindings.findChildViewById(rootView, id);
      if (locationDisabledGroup == null) {
        break missingId;
      }

      id = R.id.locationEnabledGroup;
      Group locationEnabledGroup = ViewBindings.findChildViewById(rootView, id);
      if (locationEnabledGroup == null) {
        break missingId;
      }

      id = R.id.longitudeView;
      TextView longitudeView = ViewBindings.findChildViewById(rootView, id);
      if (longitudeView == null) {
        break missingId;
      }

      id = R.id.noLocationServicesView;
      TextView noLocationServicesView = ViewBindings.findChildViewById(rootView, id);
      if (noLocationServicesView == null) {
        break missingId;
      }

      id = R.id.redCrossView;
      ImageView redCrossView = ViewBindings.findChildViewById(rootView, id);
      if (redCrossView == null) {
        break missingId;
      }

      // Building the binding is only reached when all seven lookups returned non-null views, which
      // keeps every public field non-null.
      return new HudLatLonBoxViewBinding(rootView, accuracyIndicatorView, latitudeView,
          locationDisabledGroup, locationEnabledGroup, longitudeView, noLocationServicesView,
          redCrossView);
    }
    // The id that broke out of the block is turned into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
