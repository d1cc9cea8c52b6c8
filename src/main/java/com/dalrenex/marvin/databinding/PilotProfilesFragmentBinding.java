/*
 * Binds the pilot profiles screen: a ConstraintLayout root holding one DataCollectionView. inflate
 * creates the root without attaching it, adds it to a parent only when asked, and passes it to
 * bind. bind finds the DataCollectionView below the root or throws a NullPointerException naming
 * its id.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrenex.marvin.R;
import com.dalrenex.marvin.app.widget.DataCollectionView;

public final class PilotProfilesFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DataCollectionView dataCollectionView;

  private PilotProfilesFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull DataCollectionView dataCollectionView) {
    this.rootView = rootView;
    this.dataCollectionView = dataCollectionView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PilotProfilesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PilotProfilesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here because false is forced; a true attachToParent with a
    // null parent throws NullPointerException in addView.
    View root = inflater.inflate(R.layout.pilot_profiles_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PilotProfilesFragmentBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view, so the error names the missing one.
    int id;
    missingId: {
      id = R.id.dataCollectionView;
      DataCollectionView dataCollectionView = ViewBindings.findChildViewById(rootView, id);
      if (dataCollectionView == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; a root of any other type throws
      // ClassCastException even when the child view was found.
      return new PilotProfilesFragmentBinding((ConstraintLayout) rootView, dataCollectionView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
