/*
 * Binds a dialog layout rooted in a LinearLayout that holds a message TextView and two Buttons,
 * and exposes them as final fields. inflate produces the root, adds it to a parent only when
 * asked, and hands it to bind. bind looks up cancel, message and ok in that order and throws a
 * NullPointerException naming the first one that is missing.
 */
package com.dalrenex.marvin.databinding;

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

import com.dalrenex.marvin.R;

public final class NoFreeSpaceDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button noFreeSpaceDialogCancel;

  @NonNull
  public final TextView noFreeSpaceDialogMessage;

  @NonNull
  public final Button noFreeSpaceDialogOk;

  private NoFreeSpaceDialogFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull Button noFreeSpaceDialogCancel, @NonNull TextView noFreeSpaceDialogMessage,
      @NonNull Button noFreeSpaceDialogOk) {
    this.rootView = rootView;
    this.noFreeSpaceDialogCancel = noFreeSpaceDialogCancel;
    this.noFreeSpaceDialogMessage = noFreeSpaceDialogMessage;
    this.noFreeSpaceDialogOk = noFreeSpaceDialogOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout_ attributes on the layout root are not applied as LayoutParams.
   */
  @NonNull
  public static NoFreeSpaceDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoFreeSpaceDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so that inflate returns the layout root, not parent; attaching
    // happens below only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.no_free_space_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoFreeSpaceDialogFragmentBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view, so the error names the missing one.
    int id;
    missingId: {
      id = R.id.no_free_space_dialog_cancel;
      Button noFreeSpaceDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (noFreeSpaceDialogCancel == null) {
        break missingId;
      }

      id = R.id.no_free_space_dialog_message;
      TextView noFreeSpaceDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (noFreeSpaceDialogMessage == null) {
        break missingId;
      }

      id = R.id.no_free_space_dialog_ok;
      Button noFreeSpaceDialogOk = ViewBindings.findChildViewById(rootView, id);
      if (noFreeSpaceDialogOk == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the cast holds only for a LinearLayout root
      // and otherwise throws ClassCastException.
      return new NoFreeSpaceDialogFragmentBinding((LinearLayout) rootView, noFreeSpaceDialogCancel,
          noFreeSpaceDialogMessage, noFreeSpaceDialogOk);
    }
    // Reports the id that was held when the break fired, in package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
