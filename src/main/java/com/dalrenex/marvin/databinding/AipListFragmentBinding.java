/*
 * Inflates or wraps the aip_list_fragment layout, whose root is a DataLayout, and exposes its
 * empty TextView, ListView and PropellerView. The inflate overloads hand the view tree to bind,
 * which checks the three children and stores them along with the root.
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

public final class AipListFragmentBinding implements ViewBinding {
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

  private AipListFragmentBinding(@NonNull DataLayout rootView, @NonNull DataLayout dataLayout,
      @NonNull TextView empty, @NonNull ListView list, @NonNull PropellerView loading) {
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
  public static AipListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AipListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.aip_list_fragment, parent, false);
    // With attachToParent true and a null parent, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AipListFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root itself rather than searched for, since findChildViewById looks only
      // below the root. A root that is not a DataLayout throws ClassCastException here, before any
      // child lookup.
      DataLayout dataLayout = (DataLayout) rootView;

      id = R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      // Checks run in the order empty, list, loading, and the first null one decides which ID the
      // exception names.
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

      return new AipListFragmentBinding((DataLayout) rootView, dataLayout, empty, list, loading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
