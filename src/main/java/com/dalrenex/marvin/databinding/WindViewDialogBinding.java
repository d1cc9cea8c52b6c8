/*
 * Binds the wind dialog layout to its two text fields, one for direction and one for speed. Both
 * inflate overloads build the view tree and end in bind. bind finds each EditText under the root
 * and keeps the root for getRoot. If either field is missing from the layout, the result is a
 * NullPointerException naming that id rather than a binding with a null field.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrenex.marvin.R;

public final class WindViewDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText windViewDialogDirectionEditText;

  @NonNull
  public final EditText windViewDialogSpeedEditText;

  private WindViewDialogBinding(@NonNull LinearLayout rootView,
      @NonNull EditText windViewDialogDirectionEditText,
      @NonNull EditText windViewDialogSpeedEditText) {
    this.rootView = rootView;
    this.windViewDialogDirectionEditText = windViewDialogDirectionEditText;
    this.windViewDialogSpeedEditText = windViewDialogSpeedEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WindViewDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindViewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below, so that root stays the layout's own root; an inflater told
    // to attach would return the parent instead.
    View root = inflater.inflate(R.layout.wind_view_dialog, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true; otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindViewDialogBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.wind_view_dialog_direction_edit_text;
      EditText windViewDialogDirectionEditText = ViewBindings.findChildViewById(rootView, id);
      if (windViewDialogDirectionEditText == null) {
        break missingId;
      }

      id = R.id.wind_view_dialog_speed_edit_text;
      EditText windViewDialogSpeedEditText = ViewBindings.findChildViewById(rootView, id);
      if (windViewDialogSpeedEditText == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
      return new WindViewDialogBinding((LinearLayout) rootView, windViewDialogDirectionEditText,
          windViewDialogSpeedEditText);
    }
    // Only a break reaches here, so id is the first missing view. The direction field is checked
    // first, so if both are missing the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
