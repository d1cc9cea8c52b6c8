/*
 * Binds the custom waypoint groups dialog layout: a LinearLayout root containing a DataLayout, a
 * PropellerView and a RecyclerView, each found by id. inflate creates the layout unattached,
 * optionally adds it to parent, and passes it to bind. bind resolves the three children in order
 * and returns a binding only when all three exist; otherwise it throws, naming the first id that
 * is absent.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlano.poweradapters.data.widget.DataLayout;
import com.dalrenex.marvin.R;
import com.dalrenex.marvin.ui.widget.PropellerView;

public final class CustomWaypointGroupsDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DataLayout customWaypointGroupsDataLayout;

  @NonNull
  public final PropellerView loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  private CustomWaypointGroupsDialogFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull DataLayout customWaypointGroupsDataLayout, @NonNull PropellerView loadingView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.customWaypointGroupsDataLayout = customWaypointGroupsDataLayout;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomWaypointGroupsDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomWaypointGroupsDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. When attachToParent is true, parent must be non-null
    // since addView is called on it.
    View root = inflater.inflate(R.layout.custom_waypoint_groups_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The DataLayout here is a child found by id, not the root. The root is cast to LinearLayout
   * only after all three lookups pass.
   */
  @NonNull
  public static CustomWaypointGroupsDialogFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on a miss, id holds the missing view's id.
    int id;
    missingId: {
      id = R.id.customWaypointGroupsDataLayout;
      DataLayout customWaypointGroupsDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (customWaypointGroupsDataLayout == null) {
        break missingId;
      }

      id = R.id.loadingView;
      PropellerView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new CustomWaypointGroupsDialogFragmentBinding((LinearLayout) rootView,
          customWaypointGroupsDataLayout, loadingView, recyclerView);
    }
    // For example, if loadingView is absent, the DataLayout lookup succeeds, id is
    // R.id.loadingView, and recyclerView is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
