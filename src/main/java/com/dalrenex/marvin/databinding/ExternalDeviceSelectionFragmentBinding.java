/*
 * Gives typed access to the views of the external_device_selection_fragment layout: an empty-state
 * TextView, a cancel button, a DataLayout, a RecyclerView and a PropellerView named loading, all
 * under a LinearLayout root. The two inflate overloads create the view tree and hand it to bind,
 * which is also the entry point for a tree inflated elsewhere. bind resolves all five children,
 * each required, and either returns the holder or throws naming the first child it could not find.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlano.poweradapters.data.widget.DataLayout;
import com.dalrenex.marvin.R;
import com.dalrenex.marvin.ui.widget.PropellerView;

/**
 * Holds direct references to the views of one inflated tree; nothing here updates them, so a new
 * binding is needed for each new inflation.
 */
public final class ExternalDeviceSelectionFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView empty;

  @NonNull
  public final Button externalDeviceSelectCancelButton;

  @NonNull
  public final DataLayout externalDeviceSelectDataLayout;

  @NonNull
  public final RecyclerView externalDeviceSelectRecyclerView;

  @NonNull
  public final PropellerView loading;

  private ExternalDeviceSelectionFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView empty, @NonNull Button externalDeviceSelectCancelButton,
      @NonNull DataLayout externalDeviceSelectDataLayout,
      @NonNull RecyclerView externalDeviceSelectRecyclerView, @NonNull PropellerView loading) {
    this.rootView = rootView;
    this.empty = empty;
    this.externalDeviceSelectCancelButton = externalDeviceSelectCancelButton;
    this.externalDeviceSelectDataLayout = externalDeviceSelectDataLayout;
    this.externalDeviceSelectRecyclerView = externalDeviceSelectRecyclerView;
    this.loading = loading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExternalDeviceSelectionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExternalDeviceSelectionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding manually keeps the inflater from returning the
    // parent. addView then needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.external_device_selection_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExternalDeviceSelectionFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block stands in for nested ifs: any null result jumps past the constructor call
    // to the error path below, with id still holding the id that was being searched.
    missingId: {
      // Lookup order decides which id the error names when several views are absent: if both empty
      // and loading are gone, only R.id.empty is reported.
      id = R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.external_device_select_cancel_button;
      Button externalDeviceSelectCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (externalDeviceSelectCancelButton == null) {
        break missingId;
      }

      id = R.id.external_device_select_data_layout;
      DataLayout externalDeviceSelectDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (externalDeviceSelectDataLayout == null) {
        break missingId;
      }

      id = R.id.external_device_select_recycler_view;
      RecyclerView externalDeviceSelectRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (externalDeviceSelectRecyclerView == null) {
        break missingId;
      }

      id = R.id.loading;
      PropellerView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // Reaching here means all five lookups returned views; the root is cast to LinearLayout, so
      // the layout's top element must be one.
      return new ExternalDeviceSelectionFragmentBinding((LinearLayout) rootView, empty,
          externalDeviceSelectCancelButton, externalDeviceSelectDataLayout,
          externalDeviceSelectRecyclerView, loading);
    }
    // getResourceName maps the stored int back to its package:type/name form for the message. The
    // exception type is NullPointerException even though the cause is a layout mismatch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
