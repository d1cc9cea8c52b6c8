/*
 * Binds the integrations_fragment layout, exposing three IntegrationView children and the scroll
 * view. inflate builds the tree from the layout and passes its root to bind. bind searches for
 * each child by id in a fixed order and either returns a populated holder or throws, naming the
 * first id it could not find.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrenex.marvin.R;
import com.dalrenex.marvin.app.settings.integrations.IntegrationView;

public final class IntegrationsFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final IntegrationView ifisView;

  @NonNull
  public final IntegrationView naipsView;

  @NonNull
  public final IntegrationView preFlightView;

  @NonNull
  public final NestedScrollView settingsFragmentScrollView;

  private IntegrationsFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull IntegrationView ifisView, @NonNull IntegrationView naipsView,
      @NonNull IntegrationView preFlightView,
      @NonNull NestedScrollView settingsFragmentScrollView) {
    this.rootView = rootView;
    this.ifisView = ifisView;
    this.naipsView = naipsView;
    this.preFlightView = preFlightView;
    this.settingsFragmentScrollView = settingsFragmentScrollView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntegrationsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntegrationsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout parameters; attachToParent decides
    // whether the view is added, and parent must then be non-null.
    View root = inflater.inflate(R.layout.integrations_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntegrationsFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path with id still
    // holding the id that failed; for example, if ifisView and naipsView are found but
    // preFlightView is not, the message names preFlightView.
    missingId: {
      id = R.id.ifisView;
      IntegrationView ifisView = ViewBindings.findChildViewById(rootView, id);
      if (ifisView == null) {
        break missingId;
      }

      id = R.id.naipsView;
      IntegrationView naipsView = ViewBindings.findChildViewById(rootView, id);
      if (naipsView == null) {
        break missingId;
      }

      id = R.id.preFlightView;
      IntegrationView preFlightView = ViewBindings.findChildViewById(rootView, id);
      if (preFlightView == null) {
        break missingId;
      }

      id = R.id.settings_fragment_scroll_view;
      NestedScrollView settingsFragmentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (settingsFragmentScrollView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout.
      return new IntegrationsFragmentBinding((FrameLayout) rootView, ifisView, naipsView,
          preFlightView, settingsFragmentScrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
