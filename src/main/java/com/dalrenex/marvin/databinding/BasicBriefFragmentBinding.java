/*
 * Binds the basic brief screen layout, a FrameLayout root holding an empty view, an error text, a
 * PropellerView progress indicator and a RecyclerView. inflate builds
 * R.layout.basic_brief_fragment and hands it to bind, which searches for the four children in that
 * order and builds the holder only when all exist. Which of them is shown at a time is not decided
 * here but left to the caller.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrenex.marvin.R;
import com.dalrenex.marvin.app.widget.EmptyView;
import com.dalrenex.marvin.ui.widget.PropellerView;

public final class BasicBriefFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final TextView errorView;

  @NonNull
  public final PropellerView progressView;

  @NonNull
  public final RecyclerView recyclerView;

  private BasicBriefFragmentBinding(@NonNull FrameLayout rootView, @NonNull EmptyView emptyView,
      @NonNull TextView errorView, @NonNull PropellerView progressView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.errorView = errorView;
    this.progressView = progressView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BasicBriefFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BasicBriefFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so a given parent only supplies layout parameters. Only
    // attachToParent true adds the view, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.basic_brief_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BasicBriefFragmentBinding bind(@NonNull View rootView) {
    int id;
    // For example, if recyclerView is absent, emptyView, errorView and progressView are found, id
    // is left at R.id.recyclerView, and the break leads to the exception below naming that ID.
    missingId: {
      id = R.id.emptyView;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.errorView;
      TextView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.progressView;
      PropellerView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new BasicBriefFragmentBinding((FrameLayout) rootView, emptyView, errorView,
          progressView, recyclerView);
    }
    // getResourceName gives the full name, such as com.dalrenex.marvin:id/recyclerView, which is
    // more useful in a crash log than the integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
