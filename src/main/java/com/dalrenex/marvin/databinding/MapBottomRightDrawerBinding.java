/*
 * Binds the map_bottom_right_drawer layout to a LinearLayout, a HorizontalScrollView and three
 * ImageView buttons. inflate adds the layout's views into the given parent and binds that parent,
 * so getRoot returns the caller's own container. bind can also be called on any view that already
 * holds these ids. A failed lookup stops the binding and raises an exception naming the missing
 * id.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrenex.marvin.R;

public final class MapBottomRightDrawerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout bottomRightContentLayout;

  @NonNull
  public final HorizontalScrollView bottomRightScrollView;

  @NonNull
  public final ImageView planButton;

  @NonNull
  public final ImageView planSheetButton;

  @NonNull
  public final ImageView searchButton;

  private MapBottomRightDrawerBinding(@NonNull View rootView,
      @NonNull LinearLayout bottomRightContentLayout,
      @NonNull HorizontalScrollView bottomRightScrollView, @NonNull ImageView planButton,
      @NonNull ImageView planSheetButton, @NonNull ImageView searchButton) {
    this.rootView = rootView;
    this.bottomRightContentLayout = bottomRightContentLayout;
    this.bottomRightScrollView = bottomRightScrollView;
    this.planButton = planButton;
    this.planSheetButton = planSheetButton;
    this.searchButton = searchButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MapBottomRightDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked before inflating, so a null parent gives an exception with the message "parent" and
    // no views are created.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.map_bottom_right_drawer, parent);
    // The views are looked up beneath parent, where the inflater has just added them.
    return bind(parent);
  }

  @NonNull
  public static MapBottomRightDrawerBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Lookups follow the field order; the first null breaks out with id naming that view, so the
    // views after it are never searched.
    missingId: {
      id = R.id.bottomRightContentLayout;
      LinearLayout bottomRightContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomRightContentLayout == null) {
        break missingId;
      }

      id = R.id.bottomRightScrollView;
      HorizontalScrollView bottomRightScrollView = ViewBindings.findChildViewById(rootView, id);
      if (bottomRightScrollView == null) {
        break missingId;
      }

      id = R.id.planButton;
      ImageView planButton = ViewBindings.findChildViewById(rootView, id);
      if (planButton == null) {
        break missingId;
      }

      id = R.id.planSheetButton;
      ImageView planSheetButton = ViewBindings.findChildViewById(rootView, id);
      if (planSheetButton == null) {
        break missingId;
      }

      id = R.id.searchButton;
      ImageView searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      return new MapBottomRightDrawerBinding(rootView, bottomRightContentLayout,
          bottomRightScrollView, planButton, planSheetButton, searchButton);
    }
    // Converts the numeric id back to its resource name so the exception says which view is
    // missing, for example one ending in id/planSheetButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
