/*
 * Binds the help dialog's layout, a ScrollView root holding one TextView for the help text. The
 * inflate overloads produce the view, optionally add it to a parent, and bind finds the text view
 * and types the root as a ScrollView.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrenex.marvin.R;

/**
 * The inner layout of the help dialog.
 */
public final class FormHelpDialogBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView helpTextView;

  private FormHelpDialogBinding(@NonNull ScrollView rootView, @NonNull TextView helpTextView) {
    this.rootView = rootView;
    this.helpTextView = helpTextView;
  }

  @NonNull
  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FormHelpDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormHelpDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached and added by addView only when attachToParent is true, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.form_help_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormHelpDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // helpTextView is the only required child, so a missing-view failure always names this id.
      id = R.id.helpTextView;
      TextView helpTextView = ViewBindings.findChildViewById(rootView, id);
      if (helpTextView == null) {
        break missingId;
      }

      // A root that has the text view but is not a ScrollView fails here with ClassCastException.
      return new FormHelpDialogBinding((ScrollView) rootView, helpTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
