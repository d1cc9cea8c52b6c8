/*
 * Binds the views of the login_dialog_fragment layout to typed fields, so callers reach the error
 * text, both buttons, the username and password inputs, their container and the progress view
 * without repeated lookups. Both inflate overloads build the view tree without attaching it and
 * then hand its root to bind. bind is the only place that looks children up and creates an
 * instance. It checks each required child in a fixed order, stops at the first one absent and
 * throws with that id's resource name. The root must be a LinearLayout, because bind casts it
 * before calling the private constructor.
 */
package com.dalrenex.marvin.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.dalrenex.marvin.core.R;
import com.dalrenex.marvin.ui.widget.PropellerView;

public final class LoginDialogFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView loginDialogError;

  @NonNull
  public final Button loginDialogFragmentCancelButton;

  @NonNull
  public final Button loginDialogFragmentOkButton;

  @NonNull
  public final TextInputEditText loginDialogFragmentPasswordEditText;

  @NonNull
  public final LinearLayout loginDialogFragmentTextEntryContainer;

  @NonNull
  public final TextInputEditText loginDialogFragmentUsernameEditText;

  @NonNull
  public final PropellerView loginDialogProgress;

  private LoginDialogFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView loginDialogError, @NonNull Button loginDialogFragmentCancelButton,
      @NonNull Button loginDialogFragmentOkButton,
      @NonNull TextInputEditText loginDialogFragmentPasswordEditText,
      @NonNull LinearLayout loginDialogFragmentTextEntryContainer,
      @NonNull TextInputEditText loginDialogFragmentUsernameEditText,
      @NonNull PropellerView loginDialogProgress) {
    this.rootView = rootView;
    this.loginDialogError = loginDialogError;
    this.loginDialogFragmentCancelButton = loginDialogFragmentCancelButton;
    this.loginDialogFragmentOkButton = loginDialogFragmentOkButton;
    this.loginDialogFragmentPasswordEditText = loginDialogFragmentPasswordEditText;
    this.loginDialogFragmentTextEntryContainer = loginDialogFragmentTextEntryContainer;
    this.loginDialogFragmentUsernameEditText = loginDialogFragmentUsernameEditText;
    this.loginDialogProgress = loginDialogProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to resolve the root's layout_* attributes
   * against, so those attributes are not applied to the root.
   */
  @NonNull
  public static LoginDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params for the root without
    // adding it, and makes inflate return the layout's own root. Attaching is done separately
    // below, so bind never receives the parent by mistake.
    View root = inflater.inflate(R.layout.login_dialog_fragment, parent, false);
    // attachToParent true needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginDialogFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // A full pass returns from inside this labelled block. The statements after the block run only
    // when a break signals a missing view.
    missingId: {
      id = R.id.login_dialog_error;
      TextView loginDialogError = ViewBindings.findChildViewById(rootView, id);
      if (loginDialogError == null) {
        break missingId;
      }

      id = R.id.login_dialog_fragment_cancel_button;
      Button loginDialogFragmentCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (loginDialogFragmentCancelButton == null) {
        break missingId;
      }

      id = R.id.login_dialog_fragment_ok_button;
      Button loginDialogFragmentOkButton = ViewBindings.findChildViewById(rootView, id);
      if (loginDialogFragmentOkButton == null) {
        break missingId;
      }

      id = R.id.login_dialog_fragment_password_edit_text;
      TextInputEditText loginDialogFragmentPasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (loginDialogFragmentPasswordEditText == null) {
        break missingId;
      }

      id = R.id.login_dialog_fragment_text_entry_container;
      LinearLayout loginDialogFragmentTextEntryContainer = ViewBindings.findChildViewById(rootView, id);
      if (loginDialogFragmentTextEntryContainer == null) {
        break missingId;
      }

      id = R.id.login_dialog_fragment_username_edit_text;
      TextInputEditText loginDialogFragmentUsernameEditText = ViewBindings.findChildViewById(rootView, id);
      if (loginDialogFragmentUsernameEditText == null) {
        break missingId;
      }

      id = R.id.login_dialog_progress;
      PropellerView loginDialogProgress = ViewBindings.findChildViewById(rootView, id);
      if (loginDialogProgress == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new LoginDialogFragmentBinding((LinearLayout) rootView, loginDialogError,
          loginDialogFragmentCancelButton, loginDialogFragmentOkButton,
          loginDialogFragmentPasswordEditText, loginDialogFragmentTextEntryContainer,
          loginDialogFragmentUsernameEditText, loginDialogProgress);
    }
    // id still holds the lookup that failed. For example, if the OK button is absent, the three
    // earlier ids have been overwritten and the later lookups never ran, so the message names the
    // login_dialog_fragment_ok_button resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
