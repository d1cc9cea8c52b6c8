/*
 * Binds the weather camera fullscreen dialog layout to typed fields. Either inflate call builds
 * the view tree and then passes its root to bind. bind looks up the back button and the fragment
 * container, then stores them together with the root. A layout that lacks either view fails with a
 * NullPointerException that names the missing id, so no partly filled binding is ever returned.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrenex.marvin.R;

public final class WeatherCameraFullscreenDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final FragmentContainerView fragmentContainerView;

  private WeatherCameraFullscreenDialogFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView backButton, @NonNull FragmentContainerView fragmentContainerView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.fragmentContainerView = fragmentContainerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherCameraFullscreenDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherCameraFullscreenDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and the view is added by hand below; with attachment the
    // inflater would return the parent instead of this layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.weather_camera_fullscreen_dialog_fragment, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherCameraFullscreenDialogFragmentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.fragmentContainerView;
      FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException.
      return new WeatherCameraFullscreenDialogFragmentBinding((FrameLayout) rootView, backButton,
          fragmentContainerView);
    }
    // Reached only through a break, so id names the first view not found. backButton is checked
    // first, so when both views are absent the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
