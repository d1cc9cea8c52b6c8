/*
 * Binds the views of the pre_flight_web_fragment layout to typed fields. The inflate methods build
 * the view tree from the layout and pass its root to bind. Bind looks up five required children by
 * id and stores them, together with the root, in one holder whose fields cannot be reassigned. The
 * constructor is private and is called only after every lookup succeeds, so a holder never exists
 * with a missing view. Callers read the error text, its container, the settings button, the
 * progress propeller and the printable web view from the fields instead of searching the tree.
 */
package com.dalrenex.marvin.preflight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrenex.marvin.preflight.R;
import com.dalrenex.marvin.ui.widget.PrintableWebView;
import com.dalrenex.marvin.ui.widget.PropellerView;

public final class PreFlightWebFragmentBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;

  @NonNull public final TextView errorTxt;

  @NonNull public final LinearLayout errorViewGroup;

  @NonNull public final Button preFlightSettings;

  @NonNull public final PropellerView progress;

  @NonNull public final PrintableWebView webView;

  private PreFlightWebFragmentBinding(
      @NonNull FrameLayout rootView,
      @NonNull TextView errorTxt,
      @NonNull LinearLayout errorViewGroup,
      @NonNull Button preFlightSettings,
      @NonNull PropellerView progress,
      @NonNull PrintableWebView webView) {
    this.rootView = rootView;
    this.errorTxt = errorTxt;
    this.errorViewGroup = errorViewGroup;
    this.preFlightSettings = preFlightSettings;
    this.progress = progress;
    this.webView = webView;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreFlightWebFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the root's layout parameters are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreFlightWebFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attach and adds the root by hand below, so bind receives
    // the layout's own root rather than the parent. A null parent with attachToParent true throws
    // at addView.
    View root = inflater.inflate(R.layout.pre_flight_web_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreFlightWebFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A missing view exits this labeled block with break, which leaves id set to that view's id.
    // Only when all five views are found does the return skip the error path.
    missingId: {
      id = R.id.error_txt;
      TextView errorTxt = ViewBindings.findChildViewById(rootView, id);
      if (errorTxt == null) {
        break missingId;
      }

      id = R.id.error_view_group;
      LinearLayout errorViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (errorViewGroup == null) {
        break missingId;
      }

      id = R.id.pre_flight_settings;
      Button preFlightSettings = ViewBindings.findChildViewById(rootView, id);
      if (preFlightSettings == null) {
        break missingId;
      }

      id = R.id.progress;
      PropellerView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.web_view;
      PrintableWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so bind needs a view whose root is a FrameLayout; any
      // other type throws ClassCastException here.
      return new PreFlightWebFragmentBinding((FrameLayout) rootView, errorTxt, errorViewGroup,
          preFlightSettings, progress, webView);
    }
    // getResourceName turns the numeric id into its full name, in the form package:id/name, for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
