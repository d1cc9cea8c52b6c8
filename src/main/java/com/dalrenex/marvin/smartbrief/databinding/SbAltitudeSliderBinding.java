/*
 * Binds the sb_altitude_slider layout: its root LinearLayout, a VerticalScalingSlider, and the
 * text views altitudeTxt, maxAltitudeTxt and minAltitudeTxt. inflate creates the view tree and
 * hands it to bind. bind looks up each child by ID and fails fast with a NullPointerException
 * naming the first missing ID. Callers keep the result to reach the views without repeating the
 * lookups.
 */
package com.dalrenex.marvin.smartbrief.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrenex.marvin.smartbrief.R;
import com.dalrenex.marvin.ui.widget.VerticalScalingSlider;

public final class SbAltitudeSliderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final VerticalScalingSlider altitudeSlider;

  @NonNull
  public final TextView altitudeTxt;

  @NonNull
  public final TextView maxAltitudeTxt;

  @NonNull
  public final TextView minAltitudeTxt;

  private SbAltitudeSliderBinding(@NonNull LinearLayout rootView,
      @NonNull VerticalScalingSlider altitudeSlider, @NonNull TextView altitudeTxt,
      @NonNull TextView maxAltitudeTxt, @NonNull TextView minAltitudeTxt) {
    this.rootView = rootView;
    this.altitudeSlider = altitudeSlider;
    this.altitudeTxt = altitudeTxt;
    this.maxAltitudeTxt = maxAltitudeTxt;
    this.minAltitudeTxt = minAltitudeTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SbAltitudeSliderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_* attributes get no parent LayoutParams to apply to.
    // The caller must add the view to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SbAltitudeSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the inflated root rather than the
    // parent. A non-null parent still supplies the LayoutParams used for that root.
    View root = inflater.inflate(R.layout.sb_altitude_slider, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; otherwise this line throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SbAltitudeSliderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump to the shared error path, with id still
    // holding the ID that was not found.
    missingId: {
      id = R.id.altitude_slider;
      VerticalScalingSlider altitudeSlider = ViewBindings.findChildViewById(rootView, id);
      if (altitudeSlider == null) {
        break missingId;
      }

      id = R.id.altitudeTxt;
      TextView altitudeTxt = ViewBindings.findChildViewById(rootView, id);
      if (altitudeTxt == null) {
        break missingId;
      }

      id = R.id.maxAltitudeTxt;
      TextView maxAltitudeTxt = ViewBindings.findChildViewById(rootView, id);
      if (maxAltitudeTxt == null) {
        break missingId;
      }

      id = R.id.minAltitudeTxt;
      TextView minAltitudeTxt = ViewBindings.findChildViewById(rootView, id);
      if (minAltitudeTxt == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. Binding a view with any other root
      // type throws a ClassCastException.
      return new SbAltitudeSliderBinding((LinearLayout) rootView, altitudeSlider, altitudeTxt,
          maxAltitudeTxt, minAltitudeTxt);
    }
    // getResourceName turns the numeric ID into its resource name, so the message names the view
    // rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
