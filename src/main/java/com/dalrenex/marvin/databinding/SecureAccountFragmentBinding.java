/*
 * Binds the secure_account_fragment layout, rooted in a ConstraintLayout, to ten required views:
 * four TextInputEditText and TextInputLayout pairs, a MaterialButton and a NestedScrollView.
 * Either inflate variant creates the layout and passes its root to bind, which resolves the ten
 * ids in a fixed order and throws a NullPointerException naming the first one it cannot find.
 * Because no lookup is optional, a returned binding holds ten non-null views and callers need no
 * null checks.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dalrenex.marvin.R;

public final class SecureAccountFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each edit text field is paired with the TextInputLayout field that follows it, but the two are
   * looked up separately, so the binding does not check that one is nested inside the other.
   */
  @NonNull
  public final TextInputEditText confirmPasswordEditText;

  @NonNull
  public final TextInputLayout confirmPasswordInputLayout;

  @NonNull
  public final TextInputEditText currentPasswordEditText;

  @NonNull
  public final TextInputLayout currentPasswordInputLayout;

  @NonNull
  public final TextInputEditText emailEditText;

  @NonNull
  public final TextInputLayout emailInputLayout;

  @NonNull
  public final TextInputEditText newPasswordEditText;

  @NonNull
  public final TextInputLayout newPasswordInputLayout;

  /**
   * This button and the scroll view below are looked up among the root's descendants like the text
   * fields, so their depth in the layout does not matter.
   */
  @NonNull
  public final MaterialButton secureAccountSave;

  @NonNull
  public final NestedScrollView secureAccountScrollView;

  private SecureAccountFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText confirmPasswordEditText,
      @NonNull TextInputLayout confirmPasswordInputLayout,
      @NonNull TextInputEditText currentPasswordEditText,
      @NonNull TextInputLayout currentPasswordInputLayout,
      @NonNull TextInputEditText emailEditText, @NonNull TextInputLayout emailInputLayout,
      @NonNull TextInputEditText newPasswordEditText,
      @NonNull TextInputLayout newPasswordInputLayout, @NonNull MaterialButton secureAccountSave,
      @NonNull NestedScrollView secureAccountScrollView) {
    this.rootView = rootView;
    this.confirmPasswordEditText = confirmPasswordEditText;
    this.confirmPasswordInputLayout = confirmPasswordInputLayout;
    this.currentPasswordEditText = currentPasswordEditText;
    this.currentPasswordInputLayout = currentPasswordInputLayout;
    this.emailEditText = emailEditText;
    this.emailInputLayout = emailInputLayout;
    this.newPasswordEditText = newPasswordEditText;
    this.newPasswordInputLayout = newPasswordInputLayout;
    this.secureAccountSave = secureAccountSave;
    this.secureAccountScrollView = secureAccountScrollView;
  }

  /**
   * Typed as ConstraintLayout to match the cast that bind performs on the root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecureAccountFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout_ attributes on the layout's root are not turned into layout
    // params, and the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecureAccountFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's root rather than parent,
    // so bind receives the view it expects; the optional attach happens afterwards.
    View root = inflater.inflate(R.layout.secure_account_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecureAccountFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup so that a break leaves it naming the missing view; the
    // checks run in field order and stop at the first miss.
    missingId: {
      id = R.id.confirmPasswordEditText;
      TextInputEditText confirmPasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordEditText == null) {
        break missingId;
      }

      id = R.id.confirmPasswordInputLayout;
      TextInputLayout confirmPasswordInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordInputLayout == null) {
        break missingId;
      }

      id = R.id.currentPasswordEditText;
      TextInputEditText currentPasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (currentPasswordEditText == null) {
        break missingId;
      }

      id = R.id.currentPasswordInputLayout;
      TextInputLayout currentPasswordInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (currentPasswordInputLayout == null) {
        break missingId;
      }

      id = R.id.emailEditText;
      TextInputEditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.emailInputLayout;
      TextInputLayout emailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailInputLayout == null) {
        break missingId;
      }

      id = R.id.newPasswordEditText;
      TextInputEditText newPasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordEditText == null) {
        break missingId;
      }

      id = R.id.newPasswordInputLayout;
      TextInputLayout newPasswordInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordInputLayout == null) {
        break missingId;
      }

      id = R.id.secureAccountSave;
      MaterialButton secureAccountSave = ViewBindings.findChildViewById(rootView, id);
      if (secureAccountSave == null) {
        break missingId;
      }

      id = R.id.secureAccountScrollView;
      NestedScrollView secureAccountScrollView = ViewBindings.findChildViewById(rootView, id);
      if (secureAccountScrollView == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only once all ten views were found; a root of another class
      // throws ClassCastException instead of the missing-id error.
      return new SecureAccountFragmentBinding((ConstraintLayout) rootView, confirmPasswordEditText,
          confirmPasswordInputLayout, currentPasswordEditText, currentPasswordInputLayout,
          emailEditText, emailInputLayout, newPasswordEditText, newPasswordInputLayout,
          secureAccountSave, secureAccountScrollView);
    }
    // Example: if emailEditText is absent, the four password views before it were found, id equals
    // R.id.emailEditText, and the message names that resource, pointing at the layout entry that
    // lacks the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
