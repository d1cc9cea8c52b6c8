/*
 * Binds the data collection layout, whose root is a DataLayout holding an EmptyView, an ErrorView,
 * a PropellerView and a RecyclerView. The root serves both as getRoot and as the dataLayout field,
 * and the four children are found by id beneath it. inflate creates the layout unattached and
 * optionally adds it to parent. bind returns a binding only when all four children are present,
 * and otherwise throws, naming the first id that is missing.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlano.poweradapters.data.widget.DataLayout;
import com.dalrenex.marvin.R;
import com.dalrenex.marvin.app.widget.EmptyView;
import com.dalrenex.marvin.app.widget.ErrorView;
import com.dalrenex.marvin.ui.widget.PropellerView;

public final class DataCollectionViewBinding implements ViewBinding {
  @NonNull
  private final DataLayout rootView;

  @NonNull
  public final DataLayout dataLayout;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final ErrorView errorView;

  @NonNull
  public final PropellerView loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  private DataCollectionViewBinding(@NonNull DataLayout rootView, @NonNull DataLayout dataLayout,
      @NonNull EmptyView emptyView, @NonNull ErrorView errorView,
      @NonNull PropellerView loadingView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.dataLayout = dataLayout;
    this.emptyView = emptyView;
    this.errorView = errorView;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public DataLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DataCollectionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DataCollectionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. A true attachToParent requires a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.data_collection_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DataCollectionViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on a miss, id holds the missing view's id.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a DataLayout fails with
      // ClassCastException before a missing child can be reported. The same object later becomes
      // both rootView and dataLayout.
      DataLayout dataLayout = (DataLayout) rootView;

      // Lookups search only beneath rootView, so ids this layout shares with other layouts, such
      // as loadingView and recyclerView, resolve to this layout's own views.
      id = R.id.emptyView;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.errorView;
      ErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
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

      return new DataCollectionViewBinding((DataLayout) rootView, dataLayout, emptyView, errorView,
          loadingView, recyclerView);
    }
    // For example, if errorView is absent, emptyView was already found, id is R.id.errorView, and
    // loadingView and recyclerView are not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
