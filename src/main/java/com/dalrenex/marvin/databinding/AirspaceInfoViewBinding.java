/*
 * Binds the airspace detail layout, a ConstraintLayout holding nine text views for activity,
 * class, description, ident, name, remark, type, validity period and vertical limits. inflate
 * builds the tree from R.layout.airspace_info_view and passes it to bind. bind looks the nine
 * views up in that order, stops at the first absent one, and otherwise builds an immutable holder
 * whose fields callers fill with text.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrenex.marvin.R;

/**
 * Fields are final and set once by the private constructor, so a binding always reflects the tree
 * it was built from; a new tree needs a new bind call.
 */
public final class AirspaceInfoViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView airspaceInfoViewActivity;

  @NonNull
  public final TextView airspaceInfoViewClass;

  @NonNull
  public final TextView airspaceInfoViewDescription;

  @NonNull
  public final TextView airspaceInfoViewIdent;

  @NonNull
  public final TextView airspaceInfoViewName;

  @NonNull
  public final TextView airspaceInfoViewRemark;

  @NonNull
  public final TextView airspaceInfoViewType;

  @NonNull
  public final TextView airspaceInfoViewValidityPeriod;

  @NonNull
  public final TextView airspaceInfoViewVerticalLimits;

  private AirspaceInfoViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView airspaceInfoViewActivity, @NonNull TextView airspaceInfoViewClass,
      @NonNull TextView airspaceInfoViewDescription, @NonNull TextView airspaceInfoViewIdent,
      @NonNull TextView airspaceInfoViewName, @NonNull TextView airspaceInfoViewRemark,
      @NonNull TextView airspaceInfoViewType, @NonNull TextView airspaceInfoViewValidityPeriod,
      @NonNull TextView airspaceInfoViewVerticalLimits) {
    this.rootView = rootView;
    this.airspaceInfoViewActivity = airspaceInfoViewActivity;
    this.airspaceInfoViewClass = airspaceInfoViewClass;
    this.airspaceInfoViewDescription = airspaceInfoViewDescription;
    this.airspaceInfoViewIdent = airspaceInfoViewIdent;
    this.airspaceInfoViewName = airspaceInfoViewName;
    this.airspaceInfoViewRemark = airspaceInfoViewRemark;
    this.airspaceInfoViewType = airspaceInfoViewType;
    this.airspaceInfoViewValidityPeriod = airspaceInfoViewValidityPeriod;
    this.airspaceInfoViewVerticalLimits = airspaceInfoViewVerticalLimits;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AirspaceInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AirspaceInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false in the inflater call, and attaching happens through addView
    // instead. That needs a non-null parent when attachToParent is true, while a non-null parent
    // with false still lends its layout parameters.
    View root = inflater.inflate(R.layout.airspace_info_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AirspaceInfoViewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with break,
    // skipping the constructor; reaching the return means all nine views were found.
    missingId: {
      // id is overwritten before each lookup so it always holds the ID currently being searched
      // for; after a break it identifies the missing view.
      id = R.id.airspace_info_view_activity;
      TextView airspaceInfoViewActivity = ViewBindings.findChildViewById(rootView, id);
      if (airspaceInfoViewActivity == null) {
        break missingId;
      }

      id = R.id.airspace_info_view_class;
      TextView airspaceInfoViewClass = ViewBindings.findChildViewById(rootView, id);
      if (airspaceInfoViewClass == null) {
        break missingId;
      }

      id = R.id.airspace_info_view_description;
      TextView airspaceInfoViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (airspaceInfoViewDescription == null) {
        break missingId;
      }

      id = R.id.airspace_info_view_ident;
      TextView airspaceInfoViewIdent = ViewBindings.findChildViewById(rootView, id);
      if (airspaceInfoViewIdent == null) {
        break missingId;
      }

      id = R.id.airspace_info_view_name;
      TextView airspaceInfoViewName = ViewBindings.findChildViewById(rootView, id);
      if (airspaceInfoViewName == null) {
        break missingId;
      }

      id = R.id.airspace_info_view_remark;
      TextView airspaceInfoViewRemark = ViewBindings.findChildViewById(rootView, id);
      if (airspaceInfoViewRemark == null) {
        break missingId;
      }

      id = R.id.airspace_info_view_type;
      TextView airspaceInfoViewType = ViewBindings.findChildViewById(rootView, id);
      if (airspaceInfoViewType == null) {
        break missingId;
      }

      id = R.id.airspace_info_view_validity_period;
      TextView airspaceInfoViewValidityPeriod = ViewBindings.findChildViewById(rootView, id);
      if (airspaceInfoViewValidityPeriod == null) {
        break missingId;
      }

      id = R.id.airspace_info_view_vertical_limits;
      TextView airspaceInfoViewVerticalLimits = ViewBindings.findChildViewById(rootView, id);
      if (airspaceInfoViewVerticalLimits == null) {
        break missingId;
      }

      // Only the root is cast, so a root that is not a ConstraintLayout fails here with
      // ClassCastException even after all children were found.
      return new AirspaceInfoViewBinding((ConstraintLayout) rootView, airspaceInfoViewActivity,
          airspaceInfoViewClass, airspaceInfoViewDescription, airspaceInfoViewIdent,
          airspaceInfoViewName, airspaceInfoViewRemark, airspaceInfoViewType,
          airspaceInfoViewValidityPeriod, airspaceInfoViewVerticalLimits);
    }
    // For example, if the layout lacks the remark view, the first five lookups succeed, id is
    // still R.id.airspace_info_view_remark, and the message ends with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
