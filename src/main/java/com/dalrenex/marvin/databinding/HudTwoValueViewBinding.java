/*
 * Gives typed access to a title and two value lines. inflate adds the layout's views into a
 * caller-supplied parent and binds against that parent, which becomes the root. bind requires all
 * three text views and throws, naming the first missing id, otherwise.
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

public final class HudTwoValueViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView line1View;

  @NonNull
  public final TextView line2View;

  @NonNull
  public final TextView titleView;

  private HudTwoValueViewBinding(@NonNull View rootView, @NonNull TextView line1View,
      @NonNull TextView line2View, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.line1View = line1View;
    this.line2View = line2View;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HudTwoValueViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check reports a null parent by name, since the annotation does not enforce it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because the views are attached to parent here, bind searches parent, and getRoot later
    // returns it.
    inflater.inflate(R.layout.hud_two_value_view, parent);
    return bind(parent);
  }

  @NonNull
  public static HudTwoValueViewBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so the break leaves id set to the view that was not
    // found, checked in the order line1View, line2View, titleView.
    missingId: {
      id = R.id.line1View;
      TextView line1View = ViewBindings.findChildViewById(rootView, id);
      if (line1View == null) {
        break missingId;
      }

      id = R.id.line2View;
      TextView line2View = ViewBindings.findChildViewById(rootView, id);
      if (line2View == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new HudTwoValueViewBinding(rootView, line1View, line2View, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
