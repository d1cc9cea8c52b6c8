/*
 * Gives typed access to a radio button, a summary text and a title text for an item layout.
 * inflate adds the layout's views into the given parent, which then serves as the binding's root,
 * and bind checks each child in turn. A missing child ends binding with an exception that names
 * its id.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrenex.marvin.R;

public final class HudItemViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final TextView summaryView;

  @NonNull
  public final TextView titleView;

  private HudItemViewBinding(@NonNull View rootView, @NonNull RadioButton radioButton,
      @NonNull TextView summaryView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.radioButton = radioButton;
    this.summaryView = summaryView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HudItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check turns a null parent into an exception naming the argument, which the
    // annotation cannot enforce by itself.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views go straight into parent rather than under a new root, so bind searches parent for
    // the three ids.
    inflater.inflate(R.layout.hud_item_view, parent);
    return bind(parent);
  }

  @NonNull
  public static HudItemViewBinding bind(@NonNull View rootView) {
    int id;
    // Reaching the return at the end of this block requires every lookup to succeed; any null
    // breaks out to the exception below with id set to the failing view.
    missingId: {
      id = R.id.radioButton;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.summaryView;
      TextView summaryView = ViewBindings.findChildViewById(rootView, id);
      if (summaryView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new HudItemViewBinding(rootView, radioButton, summaryView, titleView);
    }
    // The failing id is converted to its resource name so the message identifies which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
