/*
 * Holds typed references to the gaf_fragment_layout_master_detail layout: a LinearLayout root with
 * an error TextView, a SubsamplingScaleImageView, a PropellerView and a RecyclerView. inflate
 * creates the root, optionally adds it to a parent and passes it to bind. bind resolves the four
 * children by ID in order and builds no binding unless all of them are present.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.dalrenex.marvin.R;
import com.dalrenex.marvin.ui.widget.PropellerView;

public final class GafFragmentLayoutMasterDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView errorView;

  @NonNull
  public final SubsamplingScaleImageView gafImage;

  @NonNull
  public final PropellerView gafProgress;

  @NonNull
  public final RecyclerView gafSelectionRecyclerView;

  private GafFragmentLayoutMasterDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView errorView, @NonNull SubsamplingScaleImageView gafImage,
      @NonNull PropellerView gafProgress, @NonNull RecyclerView gafSelectionRecyclerView) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.gafImage = gafImage;
    this.gafProgress = gafProgress;
    this.gafSelectionRecyclerView = gafSelectionRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GafFragmentLayoutMasterDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GafFragmentLayoutMasterDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false applies parent's layout parameters without attaching.
    // A true attachToParent then calls addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.gaf_fragment_layout_master_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GafFragmentLayoutMasterDetailBinding bind(@NonNull View rootView) {
    // The ID of the view being looked up is kept so a missing view can be reported by name.
    int id;
    // The lookups run errorView, gafImage, gafProgress, then gafSelectionRecyclerView. The first
    // null result breaks out with id still naming that view, so later views are not searched. A
    // view found under the right ID but of another class fails the assignment with
    // ClassCastException rather than giving null.
    missingId: {
      id = R.id.errorView;
      TextView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.gafImage;
      SubsamplingScaleImageView gafImage = ViewBindings.findChildViewById(rootView, id);
      if (gafImage == null) {
        break missingId;
      }

      id = R.id.gafProgress;
      PropellerView gafProgress = ViewBindings.findChildViewById(rootView, id);
      if (gafProgress == null) {
        break missingId;
      }

      id = R.id.gafSelectionRecyclerView;
      RecyclerView gafSelectionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (gafSelectionRecyclerView == null) {
        break missingId;
      }

      return new GafFragmentLayoutMasterDetailBinding((LinearLayout) rootView, errorView, gafImage,
          gafProgress, gafSelectionRecyclerView);
    }
    // getResourceName turns the integer ID back into its package:type/entry name so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
