/*
 * Binds the subscriptions footer layout, a FrameLayout that holds one required delete-account
 * button. inflate produces the root view, and bind looks up the button and wraps both in the
 * binding.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.dalrenex.marvin.R;

public final class SubscriptionsFooterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton subscriptionFooterDeleteAccount;

  private SubscriptionsFooterBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton subscriptionFooterDeleteAccount) {
    this.rootView = rootView;
    this.subscriptionFooterDeleteAccount = subscriptionFooterDeleteAccount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionsFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionsFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root by hand only when asked, so the binding's root
    // is the footer itself; a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.subscriptions_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionsFooterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.subscription_footer_delete_account;
      MaterialButton subscriptionFooterDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionFooterDeleteAccount == null) {
        break missingId;
      }

      // The layout's root must be a FrameLayout; any other root type throws ClassCastException
      // here.
      return new SubscriptionsFooterBinding((FrameLayout) rootView, subscriptionFooterDeleteAccount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
