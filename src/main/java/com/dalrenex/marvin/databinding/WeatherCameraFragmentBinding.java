/*
 * Binds the weather camera screen layout weather_camera_fragment: a ConstraintLayout root with an
 * image-age TextView, six orientation MaterialButtons, a MaterialButtonToggleGroup and an
 * ImageView. Callers either inflate the layout, which then calls bind on the new root, or pass an
 * existing tree straight to bind. bind looks up all nine children in a fixed order and creates the
 * instance only if every one is found; otherwise it throws a NullPointerException naming the first
 * missing ID. The references are final and all point into the same inflated tree.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.dalrenex.marvin.R;

public final class WeatherCameraFragmentBinding implements ViewBinding {
  /**
   * Root of the camera layout, filled by casting the bound view to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView imageAgeText;

  /**
   * The six orientation buttons have separate fields and IDs, numbered 1 to 6, and bind requires
   * every one of them.
   */
  @NonNull
  public final MaterialButton orientation1Button;

  @NonNull
  public final MaterialButton orientation2Button;

  @NonNull
  public final MaterialButton orientation3Button;

  @NonNull
  public final MaterialButton orientation4Button;

  @NonNull
  public final MaterialButton orientation5Button;

  @NonNull
  public final MaterialButton orientation6Button;

  /**
   * A MaterialButtonToggleGroup; bind requires it like the other children, and the typed
   * assignment fails with ClassCastException if the view under this ID has another class.
   */
  @NonNull
  public final MaterialButtonToggleGroup tabBar;

  @NonNull
  public final ImageView weatherCamImage;

  private WeatherCameraFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView imageAgeText, @NonNull MaterialButton orientation1Button,
      @NonNull MaterialButton orientation2Button, @NonNull MaterialButton orientation3Button,
      @NonNull MaterialButton orientation4Button, @NonNull MaterialButton orientation5Button,
      @NonNull MaterialButton orientation6Button, @NonNull MaterialButtonToggleGroup tabBar,
      @NonNull ImageView weatherCamImage) {
    this.rootView = rootView;
    this.imageAgeText = imageAgeText;
    this.orientation1Button = orientation1Button;
    this.orientation2Button = orientation2Button;
    this.orientation3Button = orientation3Button;
    this.orientation4Button = orientation4Button;
    this.orientation5Button = orientation5Button;
    this.orientation6Button = orientation6Button;
    this.tabBar = tabBar;
    this.weatherCamImage = weatherCamImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherCameraFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent, so its layout_ attributes become LayoutParams only
    // once the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherCameraFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false builds LayoutParams that suit parent and still
    // returns the layout root; addView attaches it only when asked.
    View root = inflater.inflate(R.layout.weather_camera_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherCameraFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // Lookups run imageAgeText, orientation1Button through orientation6Button, tabBar, then
    // weatherCamImage. A break leaves the failing ID in id, so if orientation4Button and
    // weatherCamImage are both missing, the message names orientation4Button, and everything after
    // it is never looked up.
    missingId: {
      id = R.id.imageAgeText;
      TextView imageAgeText = ViewBindings.findChildViewById(rootView, id);
      if (imageAgeText == null) {
        break missingId;
      }

      // Each lookup searches below rootView, so a button nested inside another child is still
      // found.
      id = R.id.orientation1Button;
      MaterialButton orientation1Button = ViewBindings.findChildViewById(rootView, id);
      if (orientation1Button == null) {
        break missingId;
      }

      id = R.id.orientation2Button;
      MaterialButton orientation2Button = ViewBindings.findChildViewById(rootView, id);
      if (orientation2Button == null) {
        break missingId;
      }

      id = R.id.orientation3Button;
      MaterialButton orientation3Button = ViewBindings.findChildViewById(rootView, id);
      if (orientation3Button == null) {
        break missingId;
      }

      id = R.id.orientation4Button;
      MaterialButton orientation4Button = ViewBindings.findChildViewById(rootView, id);
      if (orientation4Button == null) {
        break missingId;
      }

      id = R.id.orientation5Button;
      MaterialButton orientation5Button = ViewBindings.findChildViewById(rootView, id);
      if (orientation5Button == null) {
        break missingId;
      }

      id = R.id.orientation6Button;
      MaterialButton orientation6Button = ViewBindings.findChildViewById(rootView, id);
      if (orientation6Button == null) {
        break missingId;
      }

      id = R.id.tabBar;
      MaterialButtonToggleGroup tabBar = ViewBindings.findChildViewById(rootView, id);
      if (tabBar == null) {
        break missingId;
      }

      id = R.id.weatherCamImage;
      ImageView weatherCamImage = ViewBindings.findChildViewById(rootView, id);
      if (weatherCamImage == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, even when every child was
      // found.
      return new WeatherCameraFragmentBinding((ConstraintLayout) rootView, imageAgeText,
          orientation1Button, orientation2Button, orientation3Button, orientation4Button,
          orientation5Button, orientation6Button, tabBar, weatherCamImage);
    }
    // Turns the failing numeric ID into its resource name, such as id/orientation4Button, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
