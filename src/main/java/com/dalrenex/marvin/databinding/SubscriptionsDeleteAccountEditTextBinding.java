/*
 * Wraps the subscriptions_delete_account_edit_text layout: a FrameLayout root around one
 * TextInputEditText. inflate builds the tree and hands the root to bind, which requires that text
 * field to be present and otherwise throws a NullPointerException naming its ID.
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

import com.google.android.material.textfield.TextInputEditText;
import com.dalrenex.marvin.R;

public final class SubscriptionsDeleteAccountEditTextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextInputEditText subscriptionDeleteAccountEditText;

  private SubscriptionsDeleteAccountEditTextBinding(@NonNull FrameLayout rootView,
      @NonNull TextInputEditText subscriptionDeleteAccountEditText) {
    this.rootView = rootView;
    this.subscriptionDeleteAccountEditText = subscriptionDeleteAccountEditText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionsDeleteAccountEditTextBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionsDeleteAccountEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; attaching happens in the next step, so bind receives
    // the FrameLayout and not the parent.
    View root = inflater.inflate(R.layout.subscriptions_delete_account_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionsDeleteAccountEditTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // There is only one lookup, so when the error path runs, id holds this ID.
      id = R.id.subscription_delete_account_edit_text;
      TextInputEditText subscriptionDeleteAccountEditText = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionDeleteAccountEditText == null) {
        break missingId;
      }

      // The FrameLayout cast runs after the field is found, so a root of a different type throws
      // ClassCastException rather than the missing-ID error.
      return new SubscriptionsDeleteAccountEditTextBinding((FrameLayout) rootView,
          subscriptionDeleteAccountEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
