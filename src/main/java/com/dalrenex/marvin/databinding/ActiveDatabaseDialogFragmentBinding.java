/*
 * Gives typed references to the six child views of the active database dialog layout, whose root
 * is a LinearLayout. Both inflate overloads inflate the layout and pass the result to bind. bind
 * looks up each child by id in a fixed order and builds the instance through the private
 * constructor. If any child is missing, bind throws instead of returning a partial binding, so
 * every public field is set once a binding exists.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lorlano.poweradapters.data.widget.DataLayout;
import com.dalrenex.marvin.R;
import com.dalrenex.marvin.ui.widget.PropellerView;

public final class ActiveDatabaseDialogFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; it is private so callers reach it only
   * through that method.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton activeDatabaseDialogFragmentCancelButton;

  @NonNull
  public final DataLayout activeDatabaseDialogFragmentDataLayout;

  @NonNull
  public final TextView activeDatabaseDialogFragmentEmpty;

  @NonNull
  public final TextView activeDatabaseDialogFragmentError;

  @NonNull
  public final ListView activeDatabaseDialogFragmentList;

  @NonNull
  public final PropellerView activeDatabaseDialogFragmentLoading;

  private ActiveDatabaseDialogFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton activeDatabaseDialogFragmentCancelButton,
      @NonNull DataLayout activeDatabaseDialogFragmentDataLayout,
      @NonNull TextView activeDatabaseDialogFragmentEmpty,
      @NonNull TextView activeDatabaseDialogFragmentError, @NonNull ListView activeDatabaseDialogFragmentList,
      @NonNull PropellerView activeDatabaseDialogFragmentLoading) {
    // Plain field assignment. The constructor is private, so only bind creates instances, and only
    // after checking that every view was found.
    this.rootView = rootView;
    this.activeDatabaseDialogFragmentCancelButton = activeDatabaseDialogFragmentCancelButton;
    this.activeDatabaseDialogFragmentDataLayout = activeDatabaseDialogFragmentDataLayout;
    this.activeDatabaseDialogFragmentEmpty = activeDatabaseDialogFragmentEmpty;
    this.activeDatabaseDialogFragmentError = activeDatabaseDialogFragmentError;
    this.activeDatabaseDialogFragmentList = activeDatabaseDialogFragmentList;
    this.activeDatabaseDialogFragmentLoading = activeDatabaseDialogFragmentLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActiveDatabaseDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and its XML layout params are not
    // resolved against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActiveDatabaseDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the parent is used only to build layout params and the
    // view is added by hand below. A null parent with attachToParent true fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.active_database_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActiveDatabaseDialogFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then holds that view's id for the error.
    int id;
    missingId: {
      // Views are checked in this order, so when several are missing, the error names the cancel
      // button before the others.
      id = R.id.active_database_dialog_fragment_cancel_button;
      MaterialButton activeDatabaseDialogFragmentCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (activeDatabaseDialogFragmentCancelButton == null) {
        break missingId;
      }

      id = R.id.active_database_dialog_fragment_data_layout;
      DataLayout activeDatabaseDialogFragmentDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (activeDatabaseDialogFragmentDataLayout == null) {
        break missingId;
      }

      id = R.id.active_database_dialog_fragment_empty;
      TextView activeDatabaseDialogFragmentEmpty = ViewBindings.findChildViewById(rootView, id);
      if (activeDatabaseDialogFragmentEmpty == null) {
        break missingId;
      }

      id = R.id.active_database_dialog_fragment_error;
      TextView activeDatabaseDialogFragmentError = ViewBindings.findChildViewById(rootView, id);
      if (activeDatabaseDialogFragmentError == null) {
        break missingId;
      }

      id = R.id.active_database_dialog_fragment_list;
      ListView activeDatabaseDialogFragmentList = ViewBindings.findChildViewById(rootView, id);
      if (activeDatabaseDialogFragmentList == null) {
        break missingId;
      }

      id = R.id.active_database_dialog_fragment_loading;
      PropellerView activeDatabaseDialogFragmentLoading = ViewBindings.findChildViewById(rootView, id);
      if (activeDatabaseDialogFragmentLoading == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActiveDatabaseDialogFragmentBinding((LinearLayout) rootView,
          activeDatabaseDialogFragmentCancelButton, activeDatabaseDialogFragmentDataLayout,
          activeDatabaseDialogFragmentEmpty, activeDatabaseDialogFragmentError,
          activeDatabaseDialogFragmentList, activeDatabaseDialogFragmentLoading);
    }
    // Turns the numeric id into its resource name for the message. The label above and this local
    // share a name, which Java allows because labels have their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
