/*
 * Binds the main_activity layout under a ConstraintLayout root. It holds the fragment container,
 * the toolbar and its container, the navigation view and its container, and a status bar scrim
 * view. inflate builds the tree and passes its root to bind, which looks up all six children by id
 * in a fixed order. bind returns a holder only when every child is found; otherwise it throws with
 * the resource name of the first id not found.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrenex.marvin.R;
import com.dalrenex.marvin.ui.widget.Toolbar;

public final class MainActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView navHostContainer;

  /**
   * navigationView and statusBarScrim are typed only as View, so callers need a cast for anything
   * beyond the View API.
   */
  @NonNull
  public final View navigationView;

  @NonNull
  public final FrameLayout navigationViewContainer;

  @NonNull
  public final View statusBarScrim;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout toolbarContainer;

  private MainActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView navHostContainer, @NonNull View navigationView,
      @NonNull FrameLayout navigationViewContainer, @NonNull View statusBarScrim,
      @NonNull Toolbar toolbar, @NonNull FrameLayout toolbarContainer) {
    this.rootView = rootView;
    this.navHostContainer = navHostContainer;
    this.navigationView = navigationView;
    this.navigationViewContainer = navigationViewContainer;
    this.statusBarScrim = statusBarScrim;
    this.toolbar = toolbar;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout parameters; addView attaches the view
    // when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.main_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup; for example, with nav_host_container and navigationView found
    // but navigationViewContainer missing, the break leaves id at R.id.navigationViewContainer for
    // the message.
    missingId: {
      id = R.id.nav_host_container;
      FragmentContainerView navHostContainer = ViewBindings.findChildViewById(rootView, id);
      if (navHostContainer == null) {
        break missingId;
      }

      id = R.id.navigationView;
      View navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.navigationViewContainer;
      FrameLayout navigationViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (navigationViewContainer == null) {
        break missingId;
      }

      id = R.id.statusBarScrim;
      View statusBarScrim = ViewBindings.findChildViewById(rootView, id);
      if (statusBarScrim == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      FrameLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new MainActivityBinding((ConstraintLayout) rootView, navHostContainer, navigationView,
          navigationViewContainer, statusBarScrim, toolbar, toolbarContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
