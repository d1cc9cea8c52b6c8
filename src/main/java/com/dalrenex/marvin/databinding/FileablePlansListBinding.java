/*
 * Binds the fileable_plans_list layout, whose root is a DataLayout holding a ListView, an
 * empty-state text, an error text and a PropellerView progress indicator. inflate produces the
 * root and hands it to bind, which resolves the four children by ID and fails on the first one
 * missing. The root is also exposed as the public dataLayout field, so getRoot and dataLayout
 * return the same object.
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

public final class FileablePlansListBinding implements ViewBinding {
  @NonNull
  private final DataLayout rootView;

  /**
   * Same instance as rootView; bind casts the root once for this field and again for the
   * constructor.
   */
  @NonNull
  public final DataLayout dataLayout;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final TextView errorView;

  @NonNull
  public final ListView listView;

  @NonNull
  public final PropellerView progressView;

  private FileablePlansListBinding(@NonNull DataLayout rootView, @NonNull DataLayout dataLayout,
      @NonNull TextView emptyView, @NonNull TextView errorView, @NonNull ListView listView,
      @NonNull PropellerView progressView) {
    this.rootView = rootView;
    this.dataLayout = dataLayout;
    this.emptyView = emptyView;
    this.errorView = errorView;
    this.listView = listView;
    this.progressView = progressView;
  }

  @Override
  @NonNull
  public DataLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileablePlansListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileablePlansListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the DataLayout root, not parent, reaches bind.
    View root = inflater.inflate(R.layout.fileable_plans_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileablePlansListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // dataLayout needs no lookup because it is the root itself; a root of another type throws
      // ClassCastException before any child is searched.
      DataLayout dataLayout = (DataLayout) rootView;

      id = R.id.emptyView;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.errorView;
      TextView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // progressView is checked last, so when several children are missing the message reports the
      // earliest in the order emptyView, errorView, listView, progressView.
      id = R.id.progressView;
      PropellerView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      return new FileablePlansListBinding((DataLayout) rootView, dataLayout, emptyView, errorView,
          listView, progressView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
