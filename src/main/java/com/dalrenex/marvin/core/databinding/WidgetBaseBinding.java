/*
 * Binds the widget_base layout, a ConstraintLayout holding an icon, a summary and a title. The
 * radio-button, list-item and switchable bindings also build it for their widgetBase child. Its
 * inflate overloads inflate without attaching, add the root to the parent on request and pass it
 * to bind. bind finds iconView, summaryView and titleView in that order, throws naming the first
 * one absent, and casts the root to ConstraintLayout.
 */
package com.dalrenex.marvin.core.databinding;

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

import com.dalrenex.marvin.core.R;

public final class WidgetBaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView summaryView;

  @NonNull
  public final TextView titleView;

  private WidgetBaseBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconView,
      @NonNull TextView summaryView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.summaryView = summaryView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself, which is what bind and its
    // ConstraintLayout cast expect.
    View root = inflater.inflate(R.layout.widget_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetBaseBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.summaryView;
      TextView summaryView = ViewBindings.findChildViewById(rootView, id);
      if (summaryView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // When reached through another binding, rootView is that binding's widgetBase child, so that
      // child must itself be a ConstraintLayout or this cast throws ClassCastException.
      return new WidgetBaseBinding((ConstraintLayout) rootView, iconView, summaryView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
