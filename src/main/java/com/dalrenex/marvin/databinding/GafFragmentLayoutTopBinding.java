/*
 * Binds the gaf_fragment_layout_top layout, which has the same error, image and progress views as
 * the master-detail binding but a FormSpinner where that one has a RecyclerView. Both inflate
 * overloads lead into bind, which looks up the four children by ID and throws if any is missing.
 * Callers can therefore use every public field without null checks.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.dalrenex.marvin.R;
import com.dalrenex.marvin.app.forms.FormSpinner;
import com.dalrenex.marvin.ui.widget.PropellerView;

public final class GafFragmentLayoutTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView errorView;

  @NonNull
  public final SubsamplingScaleImageView gafImage;

  @NonNull
  public final PropellerView gafProgress;

  @NonNull
  public final FormSpinner gafSelectionSpinner;

  private GafFragmentLayoutTopBinding(@NonNull LinearLayout rootView, @NonNull TextView errorView,
      @NonNull SubsamplingScaleImageView gafImage, @NonNull PropellerView gafProgress,
      @NonNull FormSpinner gafSelectionSpinner) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.gafImage = gafImage;
    this.gafProgress = gafProgress;
    this.gafSelectionSpinner = gafSelectionSpinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GafFragmentLayoutTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GafFragmentLayoutTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because the root is inflated detached and
    // then added with addView.
    View root = inflater.inflate(R.layout.gaf_fragment_layout_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GafFragmentLayoutTopBinding bind(@NonNull View rootView) {
    // The ID of the view being looked up is kept so a missing view can be reported by name.
    int id;
    // The lookup order matters only for the error message, since the first missing ID reached is
    // the one reported. For example, with errorView and gafImage present but gafProgress absent,
    // id equals R.id.gafProgress when the break runs, and gafSelectionSpinner is never looked up.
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

      id = R.id.gafSelectionSpinner;
      FormSpinner gafSelectionSpinner = ViewBindings.findChildViewById(rootView, id);
      if (gafSelectionSpinner == null) {
        break missingId;
      }

      // The cast to LinearLayout fails with ClassCastException if bind is handed a root of another
      // class.
      return new GafFragmentLayoutTopBinding((LinearLayout) rootView, errorView, gafImage,
          gafProgress, gafSelectionSpinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
