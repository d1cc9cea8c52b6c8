/*
 * Gives typed access to the selection dialog's layout: a RecyclerView list and a done button under
 * a ConstraintLayout root. inflate builds the layout's own root, optionally adds it to a parent,
 * and passes that root to bind. bind checks both children, casts the root, and throws if either
 * child is absent.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrenex.marvin.R;

public final class HudSelectDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView hudSelectDialogRecyclerView;

  @NonNull
  public final Button hudSelectDoneButton;

  private HudSelectDialogFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView hudSelectDialogRecyclerView, @NonNull Button hudSelectDoneButton) {
    this.rootView = rootView;
    this.hudSelectDialogRecyclerView = hudSelectDialogRecyclerView;
    this.hudSelectDoneButton = hudSelectDoneButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HudSelectDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container and no attaching, which suits content that some other code places
    // into its window.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HudSelectDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the ConstraintLayout root itself, which is what
    // bind and the later cast require.
    View root = inflater.inflate(R.layout.hud_select_dialog_fragment, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on parent directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HudSelectDialogFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The list is checked before the button, so a layout missing both reports only the list's
      // id.
      id = R.id.hudSelectDialogRecyclerView;
      RecyclerView hudSelectDialogRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (hudSelectDialogRecyclerView == null) {
        break missingId;
      }

      id = R.id.hudSelectDoneButton;
      Button hudSelectDoneButton = ViewBindings.findChildViewById(rootView, id);
      if (hudSelectDoneButton == null) {
        break missingId;
      }

      // Casting the root makes getRoot return a ConstraintLayout; a root of any other type throws
      // ClassCastException here.
      return new HudSelectDialogFragmentBinding((ConstraintLayout) rootView,
          hudSelectDialogRecyclerView, hudSelectDoneButton);
    }
    // The numeric id is turned into its resource name so the exception tells which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
