/*
 * Connects the airfield list screen layout to typed view references: inflate turns
 * R.layout.airfield_list_fragment into a view tree, and bind checks that tree for three required
 * children and packs them into one immutable holder. The root must be a DataLayout, and the same
 * object is exposed both as getRoot() and as dataLayout. Callers either inflate, which always ends
 * in bind, or call bind directly on a tree inflated elsewhere.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlano.poweradapters.data.widget.DataLayout;
import com.dalrenex.marvin.R;
import com.dalrenex.marvin.ui.widget.PropellerView;

public final class AirfieldListFragmentBinding implements ViewBinding {
  @NonNull
  private final DataLayout rootView;

  @NonNull
  public final DataLayout dataLayout;

  @NonNull
  public final TextView empty;

  @NonNull
  public final ListView list;

  @NonNull
  public final PropellerView loading;

  private AirfieldListFragmentBinding(@NonNull DataLayout rootView,
      @NonNull DataLayout dataLayout, @NonNull TextView empty, @NonNull ListView list,
      @NonNull PropellerView loading) {
    this.rootView = rootView;
    this.dataLayout = dataLayout;
    this.empty = empty;
    this.list = list;
    this.loading = loading;
  }

  @Override
  @NonNull
  public DataLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AirfieldListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AirfieldListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the parent only supplies
    // layout parameters. Attaching is done by hand below, which means attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.airfield_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AirfieldListFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Casting first means a root of any other type fails with ClassCastException before any
      // child is looked up.
      DataLayout dataLayout = (DataLayout) rootView;

      id = R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.loading;
      PropellerView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      return new AirfieldListFragmentBinding((DataLayout) rootView, dataLayout, empty, list,
          loading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
