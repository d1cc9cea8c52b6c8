/*
 * Wraps the stack_fragment layout, whose root is a single FragmentContainerView exposed both
 * through getRoot and as fragmentContainerLayout. inflate builds the view and passes it to bind,
 * which needs no ID lookups because the root is the only view bound.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.dalrenex.marvin.R;

public final class StackFragmentBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView fragmentContainerLayout;

  private StackFragmentBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView fragmentContainerLayout) {
    this.rootView = rootView;
    this.fragmentContainerLayout = fragmentContainerLayout;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static StackFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StackFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.stack_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StackFragmentBinding bind(@NonNull View rootView) {
    // This check makes a null root fail with the message rootView instead of failing at the cast
    // below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is some other view type; both fields then
    // refer to this one object.
    FragmentContainerView fragmentContainerLayout = (FragmentContainerView) rootView;

    return new StackFragmentBinding((FragmentContainerView) rootView, fragmentContainerLayout);
  }
}
