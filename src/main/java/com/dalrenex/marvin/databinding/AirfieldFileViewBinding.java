/*
 * Binds the airfield_file_view layout, whose views are inflated directly into a caller-supplied
 * parent. That parent then becomes the binding's root. bind looks up three required TextViews and
 * fails with the resource name of the first one it cannot find.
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

public final class AirfieldFileViewBinding implements ViewBinding {


  public final TextView dateView;

  public final TextView geoRefView;

  public final TextView nameView;

  private AirfieldFileViewBinding(@NonNull View rootView, @NonNull TextView dateView,
      @NonNull TextView geoRefView, @NonNull TextView nameView) {
    this.rootView = rootView;
    this.dateView = dateView;
    this.geoRefView = geoRefView;
    this.nameView = nameView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AirfieldFileViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the views are added to it and it is what bind searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this inflate overload attaches the views to it. The returned view is
    // ignored, and parent is passed to bind.
    inflater.inflate(R.layout.airfield_file_view, parent);
    return bind(parent);
  }

  @NonNull
  public static AirfieldFileViewBinding bind(@NonNull View rootView) {

    // id always holds the ID currently being looked up, so a break reports the first missing view.
    // For example, if geoRefView is absent, the search stops there and nameView is never looked
    // up.
    int id;
    missingId: {
      id = R.id.dateView;
      TextView dateView = ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      id = R.id.geoRefView;
      TextView geoRefView = ViewBindings.findChildViewById(rootView, id);
      if (geoRefView == null) {
        break missingId;
      }

      id = R.id.nameView;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      return new AirfieldFileViewBinding(rootView, dateView, geoRefView, nameView);
    }
    // getResourceName turns the numeric ID into a readable resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Declared after the methods but assigned in the constructor, so its position has no effect.
   */
  @NonNull
  private final View rootView;

}
