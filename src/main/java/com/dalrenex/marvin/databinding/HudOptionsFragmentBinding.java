/*
 * Gives typed access to the options screen: labels, two scaling sliders, a column-count value
 * text, a coordinate-format spinner, and a barrier. Unlike the box bindings, inflate creates the
 * layout's own root and attaches it to a parent only on request. bind then finds eight children
 * inside that root and requires the root itself to be a ScrollView. Callers can use the
 * one-argument inflate for a detached view, or the three-argument form when a container is
 * available.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrenex.marvin.R;
import com.dalrenex.marvin.app.forms.FormSpinner;
import com.dalrenex.marvin.ui.widget.ScalingSlider;

public final class HudOptionsFragmentBinding implements ViewBinding {
  /**
   * Typed as ScrollView rather than View because bind casts the root, so getRoot can return it
   * without a cast by the caller.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView hudColumnCountLabelView;

  @NonNull
  public final ScalingSlider hudColumnCountSlider;

  @NonNull
  public final TextView hudColumnCountValueView;

  @NonNull
  public final TextView hudCoordinateFormatLabelView;

  @NonNull
  public final FormSpinner hudCoordinateFormatSpinner;

  @NonNull
  public final ScalingSlider hudSizeSlider;

  @NonNull
  public final TextView sizeLabelView;

  @NonNull
  public final Barrier sliderTitleBarrier;

  private HudOptionsFragmentBinding(@NonNull ScrollView rootView,
      @NonNull TextView hudColumnCountLabelView, @NonNull ScalingSlider hudColumnCountSlider,
      @NonNull TextView hudColumnCountValueView, @NonNull TextView hudCoordinateFormatLabelView,
      @NonNull FormSpinner hudCoordinateFormatSpinner, @NonNull ScalingSlider hudSizeSlider,
      @NonNull TextView sizeLabelView, @NonNull Barrier sliderTitleBarrier) {
    this.rootView = rootView;
    this.hudColumnCountLabelView = hudColumnCountLabelView;
    this.hudColumnCountSlider = hudColumnCountSlider;
    this.hudColumnCountValueView = hudColumnCountValueView;
    this.hudCoordinateFormatLabelView = hudCoordinateFormatLabelView;
    this.hudCoordinateFormatSpinner = hudCoordinateFormatSpinner;
    this.hudSizeSlider = hudSizeSlider;
    this.sizeLabelView = sizeLabelView;
    this.sliderTitleBarrier = sliderTitleBarrier;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static HudOptionsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflated root gets no layout parameters generated from a
    // container, and it is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HudOptionsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that parent, when present, only supplies layout parameters, and
    // inflate returns the layout's own root rather than parent. bind then always searches the
    // ScrollView that the layout defines.
    View root = inflater.inflate(R.layout.hud_options_fragment, parent, false);
    // Attaching is done by hand after inflation, so attachToParent set to true with a null parent
    // fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HudOptionsFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.hudColumnCountLabelView;
      TextView hudColumnCountLabelView = ViewBindings.findChildViewById(rootView, id);
      if (hudColumnCountLabelView == null) {
        break missingId;
      }

      id = R.id.hudColumnCountSlider;
      ScalingSlider hudColumnCountSlider = ViewBindings.findChildViewById(rootView, id);
      if (hudColumnCountSlider == null) {
        break missingId;
      }

      id = R.id.hudColumnCountValueView;
      TextView hudColumnCountValueView = ViewBindings.findChildViewById(rootView, id);
      if (hudColumnCountValueView == null) {
        break missingId;
      }

      id = R.id.hudCoordinateFormatLabelView;
      TextView hudCoordinateFormatLabelView = ViewBindings.findChildViewById(rootView, id);
      if (hudCoordinateFormatLabelView == null) {
        break missingId;
      }

      id = R.id.hudCoordinateFormatSpinner;
      FormSpinner hudCoordinateFormatSpinner = ViewBindings.findChildViewById(rootView, id);
      if (hudCoordinateFormatSpinner == null) {
        break missingId;
      }

      id = R.id.hudSizeSlider;
      ScalingSlider hudSizeSlider = ViewBindings.findChildViewById(rootView, id);
      if (hudSizeSlider == null) {
        break missingId;
      }

      id = R.id.sizeLabelView;
      TextView sizeLabelView = ViewBindings.findChildViewById(rootView, id);
      if (sizeLabelView == null) {
        break missingId;
      }

      // Barrier is a ConstraintLayout helper rather than a visible widget, but it still needs its
      // id present in the layout, or binding fails.
      id = R.id.sliderTitleBarrier;
      Barrier sliderTitleBarrier = ViewBindings.findChildViewById(rootView, id);
      if (sliderTitleBarrier == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a ScrollView, for
      // example a view from another layout that happens to contain the same ids.
      return new HudOptionsFragmentBinding((ScrollView) rootView, hudColumnCountLabelView,
          hudColumnCountSlider, hudColumnCountValueView, hudCoordinateFormatLabelView,
          hudCoordinateFormatSpinner, hudSizeSlider, sizeLabelView, sliderTitleBarrier);
    }
    // Reached only through a break above, when id names the first child that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
