/*
 * Binds the aircraft-icon options layout, giving callers typed references to its four sliders,
 * five labels, shape picker and barrier instead of id lookups. Both inflate overloads inflate the
 * layout without attaching it, add it to a parent only when asked, and pass the root to bind. bind
 * finds each required view under the root and builds the immutable holder through the private
 * constructor. The root doubles as contentLayout, so getRoot and that field return the same
 * ConstraintLayout. A missing view stops binding with a NullPointerException that names its
 * resource.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrenex.marvin.R;
import com.dalrenex.marvin.app.maps.options.MyAircraftShapePicker;
import com.dalrenex.marvin.ui.widget.ScalingSlider;

/**
 * Every public field is final and set only by the private constructor, so a binding stays tied to
 * the one view tree it was built from, and a new tree needs a new bind.
 */
public final class MyAircraftIconFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView blueLabelView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView greenLabelView;

  @NonNull
  public final ScalingSlider myAircraftBlueSlider;

  @NonNull
  public final ScalingSlider myAircraftGreenSlider;

  @NonNull
  public final ScalingSlider myAircraftRedSlider;

  @NonNull
  public final MyAircraftShapePicker myAircraftShapePicker;

  @NonNull
  public final ScalingSlider myAircraftSizeSlider;

  @NonNull
  public final TextView redLabelView;

  @NonNull
  public final TextView shapeSubtitleView;

  @NonNull
  public final TextView sizeLabelView;

  @NonNull
  public final Barrier sliderTitleBarrier;

  private MyAircraftIconFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView blueLabelView, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView greenLabelView, @NonNull ScalingSlider myAircraftBlueSlider,
      @NonNull ScalingSlider myAircraftGreenSlider, @NonNull ScalingSlider myAircraftRedSlider,
      @NonNull MyAircraftShapePicker myAircraftShapePicker, @NonNull ScalingSlider myAircraftSizeSlider,
      @NonNull TextView redLabelView, @NonNull TextView shapeSubtitleView,
      @NonNull TextView sizeLabelView, @NonNull Barrier sliderTitleBarrier) {
    this.rootView = rootView;
    this.blueLabelView = blueLabelView;
    this.contentLayout = contentLayout;
    this.greenLabelView = greenLabelView;
    this.myAircraftBlueSlider = myAircraftBlueSlider;
    this.myAircraftGreenSlider = myAircraftGreenSlider;
    this.myAircraftRedSlider = myAircraftRedSlider;
    this.myAircraftShapePicker = myAircraftShapePicker;
    this.myAircraftSizeSlider = myAircraftSizeSlider;
    this.redLabelView = redLabelView;
    this.shapeSubtitleView = shapeSubtitleView;
    this.sizeLabelView = sizeLabelView;
    this.sliderTitleBarrier = sliderTitleBarrier;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent means the root's layout_ attributes from the layout file get no
   * LayoutParams; use the three-argument form when the target container is known.
   */
  @NonNull
  public static MyAircraftIconFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyAircraftIconFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passing false returns the layout root rather than parent, while a non-null parent
    // still supplies LayoutParams; attaching happens below only on request, and a true flag with a
    // null parent throws NullPointerException in addView.
    View root = inflater.inflate(R.layout.my_aircraft_icon_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Takes a view already inflated from this layout; lookups run in field order and the first
   * absent id ends the search, so when several views are missing only the first is reported.
   */
  @NonNull
  public static MyAircraftIconFragmentBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view, so the error names the missing one.
    int id;
    missingId: {
      id = R.id.blueLabelView;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null rather than throwing when nothing matches.
      TextView blueLabelView = ViewBindings.findChildViewById(rootView, id);
      if (blueLabelView == null) {
        break missingId;
      }

      // Not looked up: the root is the content layout, so it is reused by casting, and a root of
      // another type throws ClassCastException.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.greenLabelView;
      TextView greenLabelView = ViewBindings.findChildViewById(rootView, id);
      if (greenLabelView == null) {
        break missingId;
      }

      id = R.id.myAircraftBlueSlider;
      ScalingSlider myAircraftBlueSlider = ViewBindings.findChildViewById(rootView, id);
      if (myAircraftBlueSlider == null) {
        break missingId;
      }

      id = R.id.myAircraftGreenSlider;
      ScalingSlider myAircraftGreenSlider = ViewBindings.findChildViewById(rootView, id);
      if (myAircraftGreenSlider == null) {
        break missingId;
      }

      id = R.id.myAircraftRedSlider;
      ScalingSlider myAircraftRedSlider = ViewBindings.findChildViewById(rootView, id);
      if (myAircraftRedSlider == null) {
        break missingId;
      }

      id = R.id.myAircraftShapePicker;
      MyAircraftShapePicker myAircraftShapePicker = ViewBindings.findChildViewById(rootView, id);
      if (myAircraftShapePicker == null) {
        break missingId;
      }

      id = R.id.myAircraftSizeSlider;
      ScalingSlider myAircraftSizeSlider = ViewBindings.findChildViewById(rootView, id);
      if (myAircraftSizeSlider == null) {
        break missingId;
      }

      id = R.id.redLabelView;
      TextView redLabelView = ViewBindings.findChildViewById(rootView, id);
      if (redLabelView == null) {
        break missingId;
      }

      id = R.id.shapeSubtitleView;
      TextView shapeSubtitleView = ViewBindings.findChildViewById(rootView, id);
      if (shapeSubtitleView == null) {
        break missingId;
      }

      id = R.id.sizeLabelView;
      TextView sizeLabelView = ViewBindings.findChildViewById(rootView, id);
      if (sizeLabelView == null) {
        break missingId;
      }

      id = R.id.sliderTitleBarrier;
      Barrier sliderTitleBarrier = ViewBindings.findChildViewById(rootView, id);
      if (sliderTitleBarrier == null) {
        break missingId;
      }

      return new MyAircraftIconFragmentBinding((ConstraintLayout) rootView, blueLabelView,
          contentLayout, greenLabelView, myAircraftBlueSlider, myAircraftGreenSlider,
          myAircraftRedSlider, myAircraftShapePicker, myAircraftSizeSlider, redLabelView,
          shapeSubtitleView, sizeLabelView, sliderTitleBarrier);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
