/*
 * Wraps the settings_activity layout, whose root is itself a FragmentContainerView, so getRoot and
 * settingsFragment return the same object. inflate builds the view and passes its root to bind,
 * which does no ID lookup.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.dalrenex.marvin.R;

public final class SettingsActivityBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView settingsFragment;

  private SettingsActivityBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView settingsFragment) {
    this.rootView = rootView;
    this.settingsFragment = settingsFragment;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done in the next step, so bind always
    // gets this layout's root rather than the parent.
    View root = inflater.inflate(R.layout.settings_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsActivityBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView; a root of another type fails at the cast
    // below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FragmentContainerView settingsFragment = (FragmentContainerView) rootView;

    return new SettingsActivityBinding((FragmentContainerView) rootView, settingsFragment);
  }
}
