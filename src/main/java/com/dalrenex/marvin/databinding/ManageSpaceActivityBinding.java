/*
 * Binds the manage_space_activity layout, exposing its RecyclerView, toolbar and toolbar container
 * under a ConstraintLayout root. inflate builds the tree and passes it to bind. bind resolves the
 * three children by id in order and returns a holder only if all are present; otherwise it throws
 * with the missing id's resource name.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrenex.marvin.R;
import com.dalrenex.marvin.ui.widget.Toolbar;

public final class ManageSpaceActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView manageSpaceRecyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout toolbarContainer;

  private ManageSpaceActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView manageSpaceRecyclerView, @NonNull Toolbar toolbar,
      @NonNull FrameLayout toolbarContainer) {
    this.rootView = rootView;
    this.manageSpaceRecyclerView = manageSpaceRecyclerView;
    this.toolbar = toolbar;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManageSpaceActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManageSpaceActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so parent only supplies layout parameters; addView attaches the view when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.manage_space_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManageSpaceActivityBinding bind(@NonNull View rootView) {
    int id;
    // A missing manageSpaceRecyclerView is reported before any toolbar problem, since id is set
    // and checked one view at a time in this order.
    missingId: {
      id = R.id.manageSpaceRecyclerView;
      RecyclerView manageSpaceRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (manageSpaceRecyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      FrameLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new ManageSpaceActivityBinding((ConstraintLayout) rootView, manageSpaceRecyclerView,
          toolbar, toolbarContainer);
    }
    // Reached only through a break, so id is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
