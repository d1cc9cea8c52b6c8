/*
 * Binds the simple_list_item_view layout, inflated into and rooted at a required parent. It
 * exposes a badge TextView, a chevron ImageView and a nested widget_base section as a
 * WidgetBaseBinding. bind looks up the badge, the chevron and then widgetBase, stopping at the
 * first one missing, so the error names only that id. WidgetBaseBinding.bind then checks the
 * nested section's own children.
 */
package com.dalrenex.marvin.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrenex.marvin.core.R;

public final class SimpleListItemViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView badgeView;

  @NonNull
  public final ImageView chevronView;

  @NonNull
  public final WidgetBaseBinding widgetBase;

  private SimpleListItemViewBinding(@NonNull View rootView, @NonNull TextView badgeView,
      @NonNull ImageView chevronView, @NonNull WidgetBaseBinding widgetBase) {
    this.rootView = rootView;
    this.badgeView = badgeView;
    this.chevronView = chevronView;
    this.widgetBase = widgetBase;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent doubles as the binding root, so a null parent cannot be searched.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The children are attached immediately, so calling this again on the same parent adds a
    // second set of them.
    inflater.inflate(R.layout.simple_list_item_view, parent);
    return bind(parent);
  }

  @NonNull
  public static SimpleListItemViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      id = R.id.badgeView;
      TextView badgeView = ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      id = R.id.chevronView;
      ImageView chevronView = ViewBindings.findChildViewById(rootView, id);
      if (chevronView == null) {
        break missingId;
      }

      id = R.id.widgetBase;
      View widgetBase = ViewBindings.findChildViewById(rootView, id);
      if (widgetBase == null) {
        break missingId;
      }
      // The nested binding requires widgetBase to be a ConstraintLayout holding iconView,
      // summaryView and titleView; otherwise it throws before this binding is built.
      WidgetBaseBinding binding_widgetBase = WidgetBaseBinding.bind(widgetBase);

      return new SimpleListItemViewBinding(rootView, badgeView, chevronView, binding_widgetBase);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
