/*
 * Wraps the inflated layout of the subscriber-details edit screen in an object whose public fields
 * hold its ten required views: four text fields, their four input layouts, a save button and a
 * scroll view. Callers either use an inflate overload, which creates the root and passes it to
 * bind, or call bind on a view that is already inflated. bind resolves every view once, up front,
 * and throws a NullPointerException naming the first ID it cannot find, so no field is null once
 * construction succeeds.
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

public final class SubscriptionsEditSubscriberDetailsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is typed as ConstraintLayout because bind
   * casts the root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText currentPasswordEditText;

  @NonNull
  public final TextInputLayout currentPasswordInputLayout;

  @NonNull
  public final MaterialButton editSubscriberSave;

  @NonNull
  public final NestedScrollView editUserScrollView;

  @NonNull
  public final TextInputEditText emailEditText;

  @NonNull
  public final TextInputLayout emailTextInputLayout;

  @NonNull
  public final TextInputEditText nicknameEditText;

  @NonNull
  public final TextInputLayout nicknameTextInputLayout;

  @NonNull
  public final TextInputEditText userIdEditText;

  @NonNull
  public final TextInputLayout userIdTextInputLayout;

  /**
   * Private, so every instance comes from bind, which has already null-checked each argument.
   */
  private SubscriptionsEditSubscriberDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText currentPasswordEditText,
      @NonNull TextInputLayout currentPasswordInputLayout,
      @NonNull MaterialButton editSubscriberSave, @NonNull NestedScrollView editUserScrollView,
      @NonNull TextInputEditText emailEditText, @NonNull TextInputLayout emailTextInputLayout,
      @NonNull TextInputEditText nicknameEditText, @NonNull TextInputLayout nicknameTextInputLayout,
      @NonNull TextInputEditText userIdEditText, @NonNull TextInputLayout userIdTextInputLayout) {
    this.rootView = rootView;
    this.currentPasswordEditText = currentPasswordEditText;
    this.currentPasswordInputLayout = currentPasswordInputLayout;
    this.editSubscriberSave = editSubscriberSave;
    this.editUserScrollView = editUserScrollView;
    this.emailEditText = emailEditText;
    this.emailTextInputLayout = emailTextInputLayout;
    this.nicknameEditText = nicknameEditText;
    this.nicknameTextInputLayout = nicknameTextInputLayout;
    this.userIdEditText = userIdEditText;
    this.userIdTextInputLayout = userIdTextInputLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionsEditSubscriberDetailsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root has no parent and no layout parameters
    // taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionsEditSubscriberDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is wanted: the parent is passed only so the
    // inflater can build layout parameters, and addView attaches afterwards so the returned view
    // is the layout's own root and not the parent. A true attachToParent therefore needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.subscriptions_edit_subscriber_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionsEditSubscriberDetailsBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break out of the labelled block, it still names the
    // view that was not found.
    int id;
    missingId: {
      id = R.id.currentPasswordEditText;
      // Lookups run in this fixed order and stop at the first miss, so only one missing ID is
      // reported even when several are absent.
      TextInputEditText currentPasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (currentPasswordEditText == null) {
        break missingId;
      }

      id = R.id.currentPasswordInputLayout;
      TextInputLayout currentPasswordInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (currentPasswordInputLayout == null) {
        break missingId;
      }

      id = R.id.edit_subscriber_save;
      MaterialButton editSubscriberSave = ViewBindings.findChildViewById(rootView, id);
      if (editSubscriberSave == null) {
        break missingId;
      }

      id = R.id.editUserScrollView;
      NestedScrollView editUserScrollView = ViewBindings.findChildViewById(rootView, id);
      if (editUserScrollView == null) {
        break missingId;
      }

      id = R.id.emailEditText;
      TextInputEditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.emailTextInputLayout;
      TextInputLayout emailTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailTextInputLayout == null) {
        break missingId;
      }

      id = R.id.nicknameEditText;
      TextInputEditText nicknameEditText = ViewBindings.findChildViewById(rootView, id);
      if (nicknameEditText == null) {
        break missingId;
      }

      id = R.id.nicknameTextInputLayout;
      TextInputLayout nicknameTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (nicknameTextInputLayout == null) {
        break missingId;
      }

      id = R.id.userIdEditText;
      TextInputEditText userIdEditText = ViewBindings.findChildViewById(rootView, id);
      if (userIdEditText == null) {
        break missingId;
      }

      id = R.id.userIdTextInputLayout;
      TextInputLayout userIdTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (userIdTextInputLayout == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new SubscriptionsEditSubscriberDetailsBinding((ConstraintLayout) rootView,
          currentPasswordEditText, currentPasswordInputLayout, editSubscriberSave,
          editUserScrollView, emailEditText, emailTextInputLayout, nicknameEditText,
          nicknameTextInputLayout, userIdEditText, userIdTextInputLayout);
    }
    // getResourceName turns the numeric ID into its readable package:type/name form, so a missing
    // email field yields a message ending in id/emailEditText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
