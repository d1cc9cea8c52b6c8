/*
 * Binds the edit_text_dialog layout, a LinearLayout holding two Material text input fields, each
 * exposed as its TextInputLayout and its TextInputEditText. inflate creates the tree without
 * attaching it, adds it to parent only on request, and passes the new root to bind. bind fetches
 * the two edit texts before the two layouts, and a binding exists only once all four are found.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dalrenex.marvin.R;

public final class EditTextDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The edit texts and the input layouts are bound as separate fields; the code does not check how
   * the four views are nested.
   */
  @NonNull
  public final TextInputEditText editTextDialogInputEditText1;

  @NonNull
  public final TextInputEditText editTextDialogInputEditText2;

  @NonNull
  public final TextInputLayout editTextDialogInputLayout1;

  @NonNull
  public final TextInputLayout editTextDialogInputLayout2;

  private EditTextDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText editTextDialogInputEditText1,
      @NonNull TextInputEditText editTextDialogInputEditText2,
      @NonNull TextInputLayout editTextDialogInputLayout1,
      @NonNull TextInputLayout editTextDialogInputLayout2) {
    this.rootView = rootView;
    this.editTextDialogInputEditText1 = editTextDialogInputEditText1;
    this.editTextDialogInputEditText2 = editTextDialogInputEditText2;
    this.editTextDialogInputLayout1 = editTextDialogInputLayout1;
    this.editTextDialogInputLayout2 = editTextDialogInputLayout2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditTextDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the returned root is detached and the
    // caller must place getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditTextDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater derive layout params from parent
    // without adding the view; adding is left to the branch below.
    View root = inflater.inflate(R.layout.edit_text_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditTextDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in "id" for the error message.
    int id;
    missingId: {
      // Because id is reassigned before each lookup, a layout missing both edit texts reports only
      // editTextDialogInputEditText1.
      id = R.id.editTextDialogInputEditText1;
      TextInputEditText editTextDialogInputEditText1 = ViewBindings.findChildViewById(rootView, id);
      if (editTextDialogInputEditText1 == null) {
        break missingId;
      }

      id = R.id.editTextDialogInputEditText2;
      TextInputEditText editTextDialogInputEditText2 = ViewBindings.findChildViewById(rootView, id);
      if (editTextDialogInputEditText2 == null) {
        break missingId;
      }

      id = R.id.editTextDialogInputLayout1;
      TextInputLayout editTextDialogInputLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (editTextDialogInputLayout1 == null) {
        break missingId;
      }

      id = R.id.editTextDialogInputLayout2;
      TextInputLayout editTextDialogInputLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (editTextDialogInputLayout2 == null) {
        break missingId;
      }

      // The LinearLayout cast is the last check; it throws ClassCastException rather than the
      // missing-view exception.
      return new EditTextDialogBinding((LinearLayout) rootView, editTextDialogInputEditText1,
          editTextDialogInputEditText2, editTextDialogInputLayout1, editTextDialogInputLayout2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
