/*
 * Gives typed access to the three text views of the frequency box layout, so callers skip repeated
 * id lookups. inflate adds the layout's views directly into a parent the caller supplies, then
 * passes that parent to bind, so the parent becomes the binding's root. bind finds each required
 * child by id and either builds the binding or throws an exception naming the first missing id.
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

public final class HudFrequencyBoxBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView bottomValueView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView topValueView;

  private HudFrequencyBoxBinding(@NonNull View rootView, @NonNull TextView bottomValueView,
      @NonNull TextView titleView, @NonNull TextView topValueView) {
    this.rootView = rootView;
    this.bottomValueView = bottomValueView;
    this.titleView = titleView;
    this.topValueView = topValueView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HudFrequencyBoxBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so a null parent is rejected here with
    // a named exception before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, the two-argument inflate attaches the new views to parent, which is
    // why bind is handed parent rather than a separate inflated root.
    inflater.inflate(R.layout.hud_frequency_box, parent);
    return bind(parent);
  }

  @NonNull
  public static HudFrequencyBoxBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so when a lookup returns null and the break leaves this
    // block, id still holds the id that failed.
    missingId: {
      id = R.id.bottomValueView;
      TextView bottomValueView = ViewBindings.findChildViewById(rootView, id);
      if (bottomValueView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.topValueView;
      TextView topValueView = ViewBindings.findChildViewById(rootView, id);
      if (topValueView == null) {
        break missingId;
      }

      return new HudFrequencyBoxBinding(rootView, bottomValueView, titleView, topValueView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
