/*
 * Attaches the hud_box_layout content to a parent the caller supplies and binds that parent as the
 * root, exposing the single addButton ImageView.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrenex.marvin.R;

import java.util.Objects;

public final class HudBoxLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView addButton;

  private HudBoxLayoutBinding(@NonNull View rootView, @NonNull ImageView addButton) {
    this.rootView = rootView;
    this.addButton = addButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HudBoxLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout is inflated straight into parent, so parent must exist; parent then serves as the
    // root that bind searches.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.hud_box_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static HudBoxLayoutBinding bind(@NonNull View rootView) {
    // With only one view to resolve, the check is a plain if rather than a labeled block. A
    // missing addButton throws with its resource name.
    int id = R.id.addButton;
    ImageView addButton = ViewBindings.findChildViewById(rootView, id);
    if (addButton == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new HudBoxLayoutBinding(rootView, addButton);
  }
}
