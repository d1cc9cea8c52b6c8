/*
 * Binds a layout whose content is inflated straight into an existing parent, keeping a typed
 * reference to its ViewPager2. inflate attaches the content to the given parent and then binds
 * against that parent, so the caller's parent becomes the binding's root.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dalrenex.marvin.R;

public final class MyAircraftShapePickerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ViewPager2 myAircraftShapePickerViewPager;

  private MyAircraftShapePickerBinding(@NonNull View rootView,
      @NonNull ViewPager2 myAircraftShapePickerViewPager) {
    this.rootView = rootView;
    this.myAircraftShapePickerViewPager = myAircraftShapePickerViewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The runtime null check backs the annotation, because the content has nowhere to go without a
   * parent; no parentless overload exists.
   */
  @NonNull
  public static MyAircraftShapePickerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this call attaches the content, so bind must search parent rather
    // than a separately returned root.
    inflater.inflate(R.layout.my_aircraft_shape_picker, parent);
    return bind(parent);
  }

  @NonNull
  public static MyAircraftShapePickerBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view, so the error names the missing one.
    int id;
    missingId: {
      id = R.id.my_aircraft_shape_picker_view_pager;
      ViewPager2 myAircraftShapePickerViewPager = ViewBindings.findChildViewById(rootView, id);
      if (myAircraftShapePickerViewPager == null) {
        break missingId;
      }

      return new MyAircraftShapePickerBinding(rootView, myAircraftShapePickerViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
