/*
 * Wraps features_devtools_fragment, whose root is a FrameLayout with no bound children, so the
 * holder exposes only getRoot.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalrenex.marvin.R;

public final class FeaturesDevtoolsFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FeaturesDevtoolsFragmentBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeaturesDevtoolsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeaturesDevtoolsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added only on request; attachToParent set to true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.features_devtools_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeaturesDevtoolsFragmentBinding bind(@NonNull View rootView) {
    // The only validations are this null test and the FrameLayout cast below, which throws
    // ClassCastException for any other root type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FeaturesDevtoolsFragmentBinding((FrameLayout) rootView);
  }
}
