/*
 * Binds the rename_plan_dialog_fragment layout, a LinearLayout root with six children. They are
 * cancel and OK buttons, a ScrollView, an error TextView, a name EditText and a PropellerView.
 * inflate builds the tree and passes its root to bind. bind finds each child by its snake_case
 * resource ID, stores it under a camelCase field and fails on the first one absent. Because the
 * field names and IDs differ in form, searching the layout files for a field name finds nothing;
 * search for the ID instead.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrenex.marvin.R;
import com.dalrenex.marvin.ui.widget.PropellerView;

public final class RenamePlanDialogFragmentBinding implements ViewBinding {
  /**
   * Private, and typed as LinearLayout because bind casts the root to that class before storing
   * it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button renamePlanCancel;

  @NonNull
  public final ScrollView renamePlanContent;

  @NonNull
  public final TextView renamePlanError;

  @NonNull
  public final EditText renamePlanName;

  @NonNull
  public final Button renamePlanOk;

  @NonNull
  public final PropellerView renamePlanProgress;

  /**
   * Private, so the only way to build one is through bind, which passes the six children it has
   * already found.
   */
  private RenamePlanDialogFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull Button renamePlanCancel, @NonNull ScrollView renamePlanContent,
      @NonNull TextView renamePlanError, @NonNull EditText renamePlanName,
      @NonNull Button renamePlanOk, @NonNull PropellerView renamePlanProgress) {
    this.rootView = rootView;
    this.renamePlanCancel = renamePlanCancel;
    this.renamePlanContent = renamePlanContent;
    this.renamePlanError = renamePlanError;
    this.renamePlanName = renamePlanName;
    this.renamePlanOk = renamePlanOk;
    this.renamePlanProgress = renamePlanProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RenamePlanDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the dialog root is not attached and its layout_ attributes do not
    // become layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RenamePlanDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the LinearLayout root rather than parent. The attach is done
    // separately afterwards.
    View root = inflater.inflate(R.layout.rename_plan_dialog_fragment, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RenamePlanDialogFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its resource name.
    int id;
    // IDs are checked in the order cancel, content, error, name, ok, progress. A layout missing
    // both rename_plan_name and rename_plan_progress reports only rename_plan_name, because the
    // search stops there.
    missingId: {
      id = R.id.rename_plan_cancel;
      Button renamePlanCancel = ViewBindings.findChildViewById(rootView, id);
      if (renamePlanCancel == null) {
        break missingId;
      }

      id = R.id.rename_plan_content;
      ScrollView renamePlanContent = ViewBindings.findChildViewById(rootView, id);
      if (renamePlanContent == null) {
        break missingId;
      }

      id = R.id.rename_plan_error;
      TextView renamePlanError = ViewBindings.findChildViewById(rootView, id);
      if (renamePlanError == null) {
        break missingId;
      }

      id = R.id.rename_plan_name;
      EditText renamePlanName = ViewBindings.findChildViewById(rootView, id);
      if (renamePlanName == null) {
        break missingId;
      }

      id = R.id.rename_plan_ok;
      Button renamePlanOk = ViewBindings.findChildViewById(rootView, id);
      if (renamePlanOk == null) {
        break missingId;
      }

      id = R.id.rename_plan_progress;
      PropellerView renamePlanProgress = ViewBindings.findChildViewById(rootView, id);
      if (renamePlanProgress == null) {
        break missingId;
      }

      // The cast runs only after all six children are found, so a wrong root type fails here with
      // ClassCastException, not with the missing-view message.
      return new RenamePlanDialogFragmentBinding((LinearLayout) rootView, renamePlanCancel,
          renamePlanContent, renamePlanError, renamePlanName, renamePlanOk, renamePlanProgress);
    }
    // Reports the resource name, not the field name. A missing OK button shows
    // "com.dalrenex.marvin:id/rename_plan_ok", not renamePlanOk.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
