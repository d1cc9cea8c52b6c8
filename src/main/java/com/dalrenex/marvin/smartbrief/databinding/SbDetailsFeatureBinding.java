/*
 * Binds the sb_details_feature layout, a MaterialCardView holding two text views, headingView and
 * titleView. inflate builds the tree, and bind confirms both children exist before wrapping them
 * with the root. If either is absent, bind throws a NullPointerException naming the missing ID.
 */
package com.dalrenex.marvin.smartbrief.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.dalrenex.marvin.smartbrief.R;

public final class SbDetailsFeatureBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView headingView;

  @NonNull
  public final TextView titleView;

  private SbDetailsFeatureBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView headingView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.headingView = headingView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SbDetailsFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no LayoutParams are produced from the card's layout attributes, and the
    // caller is responsible for adding the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SbDetailsFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the inflated card, not the parent, is what bind receives. A
    // non-null parent still shapes the card's LayoutParams.
    View root = inflater.inflate(R.layout.sb_details_feature, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null parent here throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SbDetailsFeatureBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // headingView is looked up before titleView, so if both are absent the error names
      // headingView.
      id = R.id.headingView;
      TextView headingView = ViewBindings.findChildViewById(rootView, id);
      if (headingView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root must itself be a MaterialCardView. The cast throws a ClassCastException for any
      // other view type.
      return new SbDetailsFeatureBinding((MaterialCardView) rootView, headingView, titleView);
    }
    // The numeric ID is converted to its resource name so the exception message identifies which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
