/*
 * Binds one shape picker item: a RelativeLayout root holding a single ImageView, built either
 * through inflate or from an existing view by bind. Both inflate overloads inflate the root
 * without attaching it, add it to a parent only when asked, then delegate to bind, which throws a
 * NullPointerException naming the image id if it is absent.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrenex.marvin.R;

public final class MyAircraftShapePickerItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView myAircraftShapePickerItemImage;

  private MyAircraftShapePickerItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView myAircraftShapePickerItemImage) {
    this.rootView = rootView;
    this.myAircraftShapePickerItemImage = myAircraftShapePickerItemImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyAircraftShapePickerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyAircraftShapePickerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing false gives the root LayoutParams from parent without attaching
    // it; a true flag needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.my_aircraft_shape_picker_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyAircraftShapePickerItemBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view, so the error names the missing one.
    int id;
    missingId: {
      id = R.id.my_aircraft_shape_picker_item_image;
      ImageView myAircraftShapePickerItemImage = ViewBindings.findChildViewById(rootView, id);
      if (myAircraftShapePickerItemImage == null) {
        break missingId;
      }

      // The cast requires the bound view to be a RelativeLayout; any other root throws
      // ClassCastException even when the image is found.
      return new MyAircraftShapePickerItemBinding((RelativeLayout) rootView,
          myAircraftShapePickerItemImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
