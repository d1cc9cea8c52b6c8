/*
 * Binds features_devtools_content, a layout that inflate adds straight into an existing parent
 * before binding that parent itself as the root. Four children are required: two FrameLayouts, a
 * RecyclerView and a MaterialToolbar. bind throws naming the first one that is absent.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.dalrenex.marvin.R;

public final class FeaturesDevtoolsContentBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever container the caller supplied, not a view of
   * this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final FrameLayout hostLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialToolbar toolbar;

  private FeaturesDevtoolsContentBinding(@NonNull View rootView,
      @NonNull FrameLayout contentLayout, @NonNull FrameLayout hostLayout,
      @NonNull RecyclerView recyclerView, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.hostLayout = hostLayout;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FeaturesDevtoolsContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Unlike the other bindings there is no parent-less overload. The layout's views need a
    // container to land in, so a null parent is rejected up front.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, and bind then searches
    // parent, so the four views are found as children of the caller's container.
    inflater.inflate(R.layout.features_devtools_content, parent);
    return bind(parent);
  }

  @NonNull
  public static FeaturesDevtoolsContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.contentLayout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.hostLayout;
      FrameLayout hostLayout = ViewBindings.findChildViewById(rootView, id);
      if (hostLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // No cast is applied, so any View works as root here, provided the four ids are found
      // beneath it.
      return new FeaturesDevtoolsContentBinding(rootView, contentLayout, hostLayout, recyclerView,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
