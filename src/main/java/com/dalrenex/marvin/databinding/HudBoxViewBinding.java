/*
 * Places the hud_box_view content inside a parent the caller supplies and binds that parent as the
 * root, exposing titleView and valueView. A binding is created either through inflate, which
 * requires a parent, or through bind on a view that already contains both TextViews.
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

import java.util.Objects;

public final class HudBoxViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView valueView;

  private HudBoxViewBinding(@NonNull View rootView, @NonNull TextView titleView,
      @NonNull TextView valueView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.valueView = valueView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HudBoxViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Null is rejected here because the content is attached to parent and parent is then bound as
    // the root, which bind searches for both TextViews.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.hud_box_view, parent);
    return bind(parent);
  }

  @NonNull
  public static HudBoxViewBinding bind(@NonNull View rootView) {
    // The ID of the view being looked up is kept so a missing view can be reported by name.
    int id;
    // titleView is checked first, so when both views are absent the message names titleView.
    // valueView is reported only if titleView was found.
    missingId: {
      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.valueView;
      TextView valueView = ViewBindings.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }

      return new HudBoxViewBinding(rootView, titleView, valueView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
