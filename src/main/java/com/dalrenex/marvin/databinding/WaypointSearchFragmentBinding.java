/*
 * Binds the search screen layout waypoint_search_fragment: a ConstraintLayout root holding a
 * DataLayout, an empty-state TextView, a PropellerView, a TextInputEditText for the query and a
 * RecyclerView. inflate builds the tree and then calls bind; bind looks up all five children and
 * builds the instance only when every one is present. If one is missing, it throws a
 * NullPointerException naming that ID.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.lorlano.poweradapters.data.widget.DataLayout;
import com.dalrenex.marvin.R;
import com.dalrenex.marvin.ui.widget.PropellerView;

public final class WaypointSearchFragmentBinding implements ViewBinding {
  /**
   * Root of the search layout; bind sets it by casting to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The DataLayout type comes from an external widget library; bind only checks that it is present
   * and of that class.
   */
  @NonNull
  public final DataLayout dataLayout;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final PropellerView loadingView;

  /**
   * The query field; bind requires it exactly as it requires the list and status views.
   */
  @NonNull
  public final TextInputEditText queryText;

  @NonNull
  public final RecyclerView recyclerView;

  private WaypointSearchFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull DataLayout dataLayout, @NonNull TextView emptyView,
      @NonNull PropellerView loadingView, @NonNull TextInputEditText queryText,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.dataLayout = dataLayout;
    this.emptyView = emptyView;
    this.loadingView = loadingView;
    this.queryText = queryText;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaypointSearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent, so its layout_ attributes stay unresolved until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaypointSearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives LayoutParams that suit parent and
    // still returns the layout root; addView attaches it only when asked.
    View root = inflater.inflate(R.layout.waypoint_search_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaypointSearchFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // Lookups run in the order dataLayout, emptyView, loadingView, queryText, recyclerView. A
    // break leaves the failing ID in id, so if both emptyView and recyclerView are missing,
    // emptyView is the one reported.
    missingId: {
      id = R.id.dataLayout;
      DataLayout dataLayout = ViewBindings.findChildViewById(rootView, id);
      if (dataLayout == null) {
        break missingId;
      }

      id = R.id.emptyView;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.loadingView;
      PropellerView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.queryText;
      TextInputEditText queryText = ViewBindings.findChildViewById(rootView, id);
      if (queryText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new WaypointSearchFragmentBinding((ConstraintLayout) rootView, dataLayout, emptyView,
          loadingView, queryText, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
