/*
 * Binds the subscriptions fragment layout, whose root is itself the only view the binding exposes:
 * a ListView.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalrenex.marvin.R;

public final class SubscriptionsFragmentBinding implements ViewBinding {
  @NonNull
  private final ListView rootView;

  @NonNull
  public final ListView subscriptionsListView;

  private SubscriptionsFragmentBinding(@NonNull ListView rootView,
      @NonNull ListView subscriptionsListView) {
    this.rootView = rootView;
    this.subscriptionsListView = subscriptionsListView;
  }

  @Override
  @NonNull
  public ListView getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.subscriptions_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionsFragmentBinding bind(@NonNull View rootView) {
    // This bind performs no child lookup that would otherwise fail on a null root, so it checks
    // for null itself and reports the parameter name rather than a missing ID.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No search is done because the list view is the root: both fields refer to the same object,
    // and a root of any other type throws ClassCastException here.
    ListView subscriptionsListView = (ListView) rootView;

    return new SubscriptionsFragmentBinding((ListView) rootView, subscriptionsListView);
  }
}
