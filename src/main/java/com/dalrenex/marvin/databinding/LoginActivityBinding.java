/*
 * Binds the login_activity layout, exposing the PropellerView and the three buttons under its
 * FrameLayout root. inflate builds the tree and passes it to bind. bind finds each child by id and
 * throws, naming the first missing one, if any lookup fails.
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
import com.dalrenex.marvin.ui.widget.PropellerView;

public final class LoginActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PropellerView loginLoading;

  @NonNull
  public final MaterialButton loginRecoverId;

  @NonNull
  public final MaterialButton loginSignIn;

  @NonNull
  public final MaterialButton loginStartTrial;

  private LoginActivityBinding(@NonNull FrameLayout rootView, @NonNull PropellerView loginLoading,
      @NonNull MaterialButton loginRecoverId, @NonNull MaterialButton loginSignIn,
      @NonNull MaterialButton loginStartTrial) {
    this.rootView = rootView;
    this.loginLoading = loginLoading;
    this.loginRecoverId = loginRecoverId;
    this.loginSignIn = loginSignIn;
    this.loginStartTrial = loginStartTrial;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so parent only lends layout parameters; attaching happens through addView
    // when requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.login_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginActivityBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order loading view, recover, sign in, start trial; for example, if only
    // login_start_trial is absent, the three earlier lookups pass and the message names
    // login_start_trial.
    missingId: {
      id = R.id.login_loading;
      PropellerView loginLoading = ViewBindings.findChildViewById(rootView, id);
      if (loginLoading == null) {
        break missingId;
      }

      id = R.id.login_recover_id;
      MaterialButton loginRecoverId = ViewBindings.findChildViewById(rootView, id);
      if (loginRecoverId == null) {
        break missingId;
      }

      id = R.id.login_sign_in;
      MaterialButton loginSignIn = ViewBindings.findChildViewById(rootView, id);
      if (loginSignIn == null) {
        break missingId;
      }

      id = R.id.login_start_trial;
      MaterialButton loginStartTrial = ViewBindings.findChildViewById(rootView, id);
      if (loginStartTrial == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout.
      return new LoginActivityBinding((FrameLayout) rootView, loginLoading, loginRecoverId,
          loginSignIn, loginStartTrial);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
