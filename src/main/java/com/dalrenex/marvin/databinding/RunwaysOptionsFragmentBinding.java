/*
 * Wraps the runways_options_fragment layout, whose root must be a ScrollView, together with the
 * single CheckableTextView it contains under id showAllInPlan. Either inflate variant creates the
 * layout and passes its root to bind, which looks up that child, throws a NullPointerException
 * naming the id if it is missing, and otherwise casts the root to ScrollView.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrenex.marvin.R;
import com.dalrenex.marvin.ui.widget.CheckableTextView;

public final class RunwaysOptionsFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CheckableTextView showAllInPlan;

  private RunwaysOptionsFragmentBinding(@NonNull ScrollView rootView,
      @NonNull CheckableTextView showAllInPlan) {
    this.rootView = rootView;
    this.showAllInPlan = showAllInPlan;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static RunwaysOptionsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attachment, so the root comes back detached and the caller adds
    // it to a hierarchy later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RunwaysOptionsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's own root rather than parent; parent
    // only supplies layout params, and attaching is done by hand below when requested.
    View root = inflater.inflate(R.layout.runways_options_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RunwaysOptionsFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.showAllInPlan;
      CheckableTextView showAllInPlan = ViewBindings.findChildViewById(rootView, id);
      if (showAllInPlan == null) {
        break missingId;
      }

      return new RunwaysOptionsFragmentBinding((ScrollView) rootView, showAllInPlan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
