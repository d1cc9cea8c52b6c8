/*
 * Binds the air route item layout into a caller-supplied parent. inflate adds the layout's views
 * straight into parent, and bind looks up an icon ImageView and a name TextView under that parent.
 * If icon is absent, bind throws a NullPointerException naming the icon id; if only name is
 * absent, the exception names the name id.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrenex.marvin.R;

public final class QuickPlanAirRouteItemViewBinding implements ViewBinding {
  /**
   * Holds parent itself when the binding comes from inflate.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  private QuickPlanAirRouteItemViewBinding(@NonNull View rootView, @NonNull ImageView icon,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.icon = icon;
    this.name = name;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickPlanAirRouteItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because the annotation is not enforced at runtime. A null parent would
    // leave the inflated views attached to nothing.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.quick_plan_air_route_item_view, parent);
    return bind(parent);
  }

  @NonNull
  public static QuickPlanAirRouteItemViewBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found when the block is left early.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new QuickPlanAirRouteItemViewBinding(rootView, icon, name);
    }
    // Converts the id left by the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
