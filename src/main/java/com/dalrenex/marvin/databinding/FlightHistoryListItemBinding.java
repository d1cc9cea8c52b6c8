/*
 * Wraps the flight_history_list_item layout, whose root is a FlightHistoryItemView and which has
 * no child views to look up, so the binding holds only its root.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalrenex.marvin.R;
import com.dalrenex.marvin.flighthistory.FlightHistoryItemView;

public final class FlightHistoryListItemBinding implements ViewBinding {
  @NonNull
  private final FlightHistoryItemView rootView;

  private FlightHistoryListItemBinding(@NonNull FlightHistoryItemView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FlightHistoryItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static FlightHistoryListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlightHistoryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the FlightHistoryItemView itself, then added to parent only
    // when asked.
    View root = inflater.inflate(R.layout.flight_history_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlightHistoryListItemBinding bind(@NonNull View rootView) {
    // With no lookups that can fail, the null check is the only validation; the cast after it
    // throws ClassCastException if the root is not a FlightHistoryItemView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FlightHistoryListItemBinding((FlightHistoryItemView) rootView);
  }
}
