/*
 * Wraps a fileable_plan_item row, a ConstraintLayout holding four text views and one image view,
 * in typed fields. The inflate overloads inflate the layout and pass its root to bind. bind can
 * also be called on a row that is already inflated, such as a recycled list item. bind resolves
 * the five children in a fixed order and constructs the holder only after every one is found;
 * otherwise it throws, naming the first missing ID.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrenex.marvin.R;

public final class FileablePlanItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Named after the ID fileable_item_plan_filing_provider, whose word order differs from the other
   * fileable_plan_item IDs, so the field name differs too.
   */
  @NonNull
  public final TextView fileableItemPlanFilingProvider;

  @NonNull
  public final TextView fileablePlanItemAircraftId;

  @NonNull
  public final TextView fileablePlanItemDof;

  @NonNull
  public final ImageView fileablePlanItemFiled;

  @NonNull
  public final TextView fileablePlanItemWaypoints;

  private FileablePlanItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fileableItemPlanFilingProvider,
      @NonNull TextView fileablePlanItemAircraftId, @NonNull TextView fileablePlanItemDof,
      @NonNull ImageView fileablePlanItemFiled, @NonNull TextView fileablePlanItemWaypoints) {
    this.rootView = rootView;
    this.fileableItemPlanFilingProvider = fileableItemPlanFilingProvider;
    this.fileablePlanItemAircraftId = fileablePlanItemAircraftId;
    this.fileablePlanItemDof = fileablePlanItemDof;
    this.fileablePlanItemFiled = fileablePlanItemFiled;
    this.fileablePlanItemWaypoints = fileablePlanItemWaypoints;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileablePlanItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater cannot build layout params for the root, so its layout_
    // attributes go unused until a container supplies its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileablePlanItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that bind gets the row's own root; the optional addView call
    // is what places the row in parent.
    View root = inflater.inflate(R.layout.fileable_plan_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileablePlanItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before searching, so at the break it names the failing view: if
    // only the dof text view is absent, the provider and aircraft ID lookups succeed, id becomes
    // fileable_plan_item_dof, and the message reports that name.
    missingId: {
      id = R.id.fileable_item_plan_filing_provider;
      TextView fileableItemPlanFilingProvider = ViewBindings.findChildViewById(rootView, id);
      if (fileableItemPlanFilingProvider == null) {
        break missingId;
      }

      id = R.id.fileable_plan_item_aircraft_id;
      TextView fileablePlanItemAircraftId = ViewBindings.findChildViewById(rootView, id);
      if (fileablePlanItemAircraftId == null) {
        break missingId;
      }

      id = R.id.fileable_plan_item_dof;
      TextView fileablePlanItemDof = ViewBindings.findChildViewById(rootView, id);
      if (fileablePlanItemDof == null) {
        break missingId;
      }

      id = R.id.fileable_plan_item_filed;
      ImageView fileablePlanItemFiled = ViewBindings.findChildViewById(rootView, id);
      if (fileablePlanItemFiled == null) {
        break missingId;
      }

      id = R.id.fileable_plan_item_waypoints;
      TextView fileablePlanItemWaypoints = ViewBindings.findChildViewById(rootView, id);
      if (fileablePlanItemWaypoints == null) {
        break missingId;
      }

      return new FileablePlanItemBinding((ConstraintLayout) rootView, fileableItemPlanFilingProvider,
          fileablePlanItemAircraftId, fileablePlanItemDof, fileablePlanItemFiled,
          fileablePlanItemWaypoints);
    }
    // getResourceName turns the integer ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
