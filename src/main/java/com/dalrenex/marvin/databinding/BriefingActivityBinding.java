/*
 * Binds the briefing activity layout, a ConstraintLayout with a toolbar and its container, a
 * navigation view and its container, a UTC time text view and an included content layout. bind
 * finds each child in turn. For the included content it immediately calls
 * BriefingActivityContentBinding.bind on the found view, so the result nests a second binding
 * instead of holding a raw view. Callers get a binding only when every outer view is present and
 * the nested bind returns.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrenex.marvin.R;
import com.dalrenex.marvin.ui.widget.Toolbar;

public final class BriefingActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BriefingActivityContentBinding briefingActivityContent;

  /**
   * Typed as plain View, so any view class under this ID is accepted without a cast.
   */
  @NonNull
  public final View navigationView;

  @NonNull
  public final FrameLayout navigationViewContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout toolbarContainer;

  @NonNull
  public final TextView utcTimeView;

  private BriefingActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull BriefingActivityContentBinding briefingActivityContent,
      @NonNull View navigationView, @NonNull FrameLayout navigationViewContainer,
      @NonNull Toolbar toolbar, @NonNull FrameLayout toolbarContainer,
      @NonNull TextView utcTimeView) {
    this.rootView = rootView;
    this.briefingActivityContent = briefingActivityContent;
    this.navigationView = navigationView;
    this.navigationViewContainer = navigationViewContainer;
    this.toolbar = toolbar;
    this.toolbarContainer = toolbarContainer;
    this.utcTimeView = utcTimeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BriefingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BriefingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. addView does so when attachToParent is true, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.briefing_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BriefingActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.briefingActivityContent;
      View briefingActivityContent = ViewBindings.findChildViewById(rootView, id);
      if (briefingActivityContent == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so any exception it throws propagates
      // from here before the navigation, toolbar and time views are searched.
      BriefingActivityContentBinding binding_briefingActivityContent = BriefingActivityContentBinding.bind(briefingActivityContent);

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

      id = R.id.utcTimeView;
      TextView utcTimeView = ViewBindings.findChildViewById(rootView, id);
      if (utcTimeView == null) {
        break missingId;
      }

      return new BriefingActivityBinding((ConstraintLayout) rootView,
          binding_briefingActivityContent, navigationView, navigationViewContainer, toolbar,
          toolbarContainer, utcTimeView);
    }
    // id holds whichever outer ID failed, for example R.id.toolbar when navigationViewContainer
    // was found but the toolbar was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
