/*
 * Binds the manage_space_item_view layout, a ConstraintLayout holding a MaterialButton and a
 * TextView, to typed fields. The inflate methods build the view tree and hand its root to bind.
 * bind looks up both children by id and either returns a complete binding or throws, naming the
 * first id it could not find.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.dalrenex.marvin.R;

public final class ManageSpaceItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set only by the constructor, and bind never builds a binding with this view or the message
   * view absent, so both fields are non-null on any instance.
   */
  @NonNull
  public final MaterialButton manageSpaceItemViewButton;

  @NonNull
  public final TextView manageSpaceItemViewMessage;

  private ManageSpaceItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton manageSpaceItemViewButton,
      @NonNull TextView manageSpaceItemViewMessage) {
    this.rootView = rootView;
    this.manageSpaceItemViewButton = manageSpaceItemViewButton;
    this.manageSpaceItemViewMessage = manageSpaceItemViewMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManageSpaceItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManageSpaceItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.manage_space_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManageSpaceItemViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Labeled block: any failed lookup breaks out past the return into the error code below, with
    // id still holding the view that was missing.
    missingId: {
      id = R.id.manageSpaceItemViewButton;
      MaterialButton manageSpaceItemViewButton = ViewBindings.findChildViewById(rootView, id);
      // Lookups run in order, so if both views are missing the button's id is the one reported.
      if (manageSpaceItemViewButton == null) {
        break missingId;
      }

      id = R.id.manageSpaceItemViewMessage;
      TextView manageSpaceItemViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (manageSpaceItemViewMessage == null) {
        break missingId;
      }

      return new ManageSpaceItemViewBinding((ConstraintLayout) rootView, manageSpaceItemViewButton,
          manageSpaceItemViewMessage);
    }
    // getResourceName turns the numeric id back into a readable name, such as one ending in
    // id/manageSpaceItemViewMessage, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
