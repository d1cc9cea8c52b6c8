/*
 * Binds the integration_view layout with the caller's parent ViewGroup as its root, rather than a
 * root of its own, and inflates the layout's views straight into that parent. bind then finds the
 * button, the icon, four text views and the barrier among the root's descendants. It returns a
 * holder only when all seven are found; otherwise it throws, naming the first missing id.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.dalrenex.marvin.R;

public final class IntegrationViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialButton buttonView;

  @NonNull
  public final TextView errorView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView stateView;

  @NonNull
  public final TextView summaryView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final Barrier topBarrier;

  private IntegrationViewBinding(@NonNull View rootView, @NonNull MaterialButton buttonView,
      @NonNull TextView errorView, @NonNull ImageView iconView, @NonNull TextView stateView,
      @NonNull TextView summaryView, @NonNull TextView titleView, @NonNull Barrier topBarrier) {
    this.rootView = rootView;
    this.buttonView = buttonView;
    this.errorView = errorView;
    this.iconView = iconView;
    this.stateView = stateView;
    this.summaryView = summaryView;
    this.titleView = titleView;
    this.topBarrier = topBarrier;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IntegrationViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front with a NullPointerException named parent, because the
    // views would have nowhere to go and bind needs parent as its root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so getRoot later returns
    // parent itself rather than a newly created view.
    inflater.inflate(R.layout.integration_view, parent);
    return bind(parent);
  }

  @NonNull
  public static IntegrationViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order button, error, icon, state, summary, title, barrier, and id is
    // updated before each one; for example, a missing stateView after the first three are found
    // leaves id at R.id.stateView for the message.
    missingId: {
      id = R.id.buttonView;
      MaterialButton buttonView = ViewBindings.findChildViewById(rootView, id);
      if (buttonView == null) {
        break missingId;
      }

      id = R.id.errorView;
      TextView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.stateView;
      TextView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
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

      id = R.id.topBarrier;
      Barrier topBarrier = ViewBindings.findChildViewById(rootView, id);
      if (topBarrier == null) {
        break missingId;
      }

      // No cast is needed here because the root is stored as a plain View.
      return new IntegrationViewBinding(rootView, buttonView, errorView, iconView, stateView,
          summaryView, titleView, topBarrier);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
