/*
 * Binds the aircraft-circle screen's ScrollView root to a ScalingSlider and two text views found
 * by ID. inflate builds my_aircraft_circle_fragment, optionally attaches it to a parent, and hands
 * the root to bind. bind constructs the binding only when all three children exist.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrenex.marvin.R;
import com.dalrenex.marvin.ui.widget.ScalingSlider;

public final class MyAircraftCircleFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ScalingSlider circleSlider;

  @NonNull
  public final TextView circleSubtitleView;

  @NonNull
  public final TextView circleTitleView;

  private MyAircraftCircleFragmentBinding(@NonNull ScrollView rootView,
      @NonNull ScalingSlider circleSlider, @NonNull TextView circleSubtitleView,
      @NonNull TextView circleTitleView) {
    this.rootView = rootView;
    this.circleSlider = circleSlider;
    this.circleSubtitleView = circleSubtitleView;
    this.circleTitleView = circleTitleView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MyAircraftCircleFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyAircraftCircleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.my_aircraft_circle_fragment, parent, false);
    // Requires a non-null parent when true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyAircraftCircleFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Order matters only for the error. If circleSlider is missing, the message names
    // R.id.circleSlider even when both text views are missing too.
    missingId: {
      id = R.id.circleSlider;
      ScalingSlider circleSlider = ViewBindings.findChildViewById(rootView, id);
      if (circleSlider == null) {
        break missingId;
      }

      id = R.id.circleSubtitleView;
      TextView circleSubtitleView = ViewBindings.findChildViewById(rootView, id);
      if (circleSubtitleView == null) {
        break missingId;
      }

      id = R.id.circleTitleView;
      TextView circleTitleView = ViewBindings.findChildViewById(rootView, id);
      if (circleTitleView == null) {
        break missingId;
      }

      // The root must be a ScrollView for this cast to succeed; getRoot then returns it with that
      // type.
      return new MyAircraftCircleFragmentBinding((ScrollView) rootView, circleSlider,
          circleSubtitleView, circleTitleView);
    }
    // Resolved through rootView's resources into a "package:type/entry" name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
