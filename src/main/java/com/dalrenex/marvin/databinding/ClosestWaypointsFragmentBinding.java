/*
 * Wraps the closest-waypoints screen layout, whose root is itself a DataCollectionView. The
 * binding therefore exposes that one view twice, as getRoot and as the dataCollectionView field.
 * inflate builds the layout unattached and may add it to parent afterwards, and bind only casts
 * the root.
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

public final class ClosestWaypointsFragmentBinding implements ViewBinding {
  @NonNull
  private final DataCollectionView rootView;

  @NonNull
  public final DataCollectionView dataCollectionView;

  private ClosestWaypointsFragmentBinding(@NonNull DataCollectionView rootView,
      @NonNull DataCollectionView dataCollectionView) {
    this.rootView = rootView;
    this.dataCollectionView = dataCollectionView;
  }

  @Override
  @NonNull
  public DataCollectionView getRoot() {
    return rootView;
  }

  @NonNull
  public static ClosestWaypointsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClosestWaypointsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets parent supply the layout params without
    // attaching. When attachToParent is true, parent must be non-null because addView is called on
    // it.
    View root = inflater.inflate(R.layout.closest_waypoints_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClosestWaypointsFragmentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if rootView is not a DataCollectionView.
    DataCollectionView dataCollectionView = (DataCollectionView) rootView;

    return new ClosestWaypointsFragmentBinding((DataCollectionView) rootView, dataCollectionView);
  }
}
