/*
 * Binds the form fragment's layout: a FrameLayout root holding a ScrollView, a LinearLayout for
 * the form content and a PropellerView progress indicator. The one-argument inflate builds a
 * detached tree, the three-argument one may add it to a parent, and both end in bind, which
 * resolves the three children and then types the root.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrenex.marvin.R;
import com.dalrenex.marvin.ui.widget.PropellerView;

/**
 * The inner layout of a form fragment.
 */
public final class FormFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final PropellerView progressBar;

  @NonNull
  public final ScrollView scrollView;

  private FormFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull PropellerView progressBar,
      @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so parent only contributes layout params; with attachToParent true, addView
    // attaches the root and needs parent to be non-null.
    View root = inflater.inflate(R.layout.form_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Children are resolved content layout, progress bar, scroll view; the first one that comes
      // back null stops the search and is the one named in the exception.
      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      PropellerView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all three children are found, so a root of another
      // type that still holds every id fails with ClassCastException instead of the missing-view
      // message.
      return new FormFragmentBinding((FrameLayout) rootView, contentLayout, progressBar,
          scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
