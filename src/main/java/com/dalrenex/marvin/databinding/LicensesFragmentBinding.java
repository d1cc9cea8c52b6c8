/*
 * Wraps the licenses_fragment layout, whose root is itself a DataCollectionView, so the holder has
 * no child fields and getRoot returns that view typed as DataCollectionView.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalrenex.marvin.R;
import com.dalrenex.marvin.app.widget.DataCollectionView;

public final class LicensesFragmentBinding implements ViewBinding {
  @NonNull
  private final DataCollectionView rootView;

  private LicensesFragmentBinding(@NonNull DataCollectionView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public DataCollectionView getRoot() {
    return rootView;
  }

  @NonNull
  public static LicensesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LicensesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.licenses_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LicensesFragmentBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, a null root is the only case checked here, reported
    // as a NullPointerException named rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a DataCollectionView.
    return new LicensesFragmentBinding((DataCollectionView) rootView);
  }
}
