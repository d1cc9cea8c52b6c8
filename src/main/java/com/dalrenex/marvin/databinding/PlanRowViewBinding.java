/*
 * Gives typed access to the plan_row_view layout: fourteen children under a ConstraintLayout root.
 * These are plain background and anchor views, an icon, a name and four label/field TextView
 * pairs. bind checks each child in turn and builds the binding only when none is missing. The
 * first absent id is named in a NullPointerException. Both inflate overloads produce the tree and
 * pass its root to bind.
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

public final class PlanRowViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View activeLegBg;

  @NonNull
  public final TextView distField;

  @NonNull
  public final TextView distLabel;

  @NonNull
  public final TextView etaField;

  @NonNull
  public final TextView etaLabel;

  @NonNull
  public final TextView etiField;

  @NonNull
  public final TextView etiLabel;

  @NonNull
  public final View headingBg;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final View popupAnchor;

  @NonNull
  public final View textBg;

  @NonNull
  public final TextView trkField;

  @NonNull
  public final TextView trkLabel;

  /**
   * Arguments arrive in the same order bind looks them up. Each is stored unchanged in the
   * matching public field.
   */
  private PlanRowViewBinding(@NonNull ConstraintLayout rootView, @NonNull View activeLegBg,
      @NonNull TextView distField, @NonNull TextView distLabel, @NonNull TextView etaField,
      @NonNull TextView etaLabel, @NonNull TextView etiField, @NonNull TextView etiLabel,
      @NonNull View headingBg, @NonNull ImageView icon, @NonNull TextView name,
      @NonNull View popupAnchor, @NonNull View textBg, @NonNull TextView trkField,
      @NonNull TextView trkLabel) {
    this.rootView = rootView;
    this.activeLegBg = activeLegBg;
    this.distField = distField;
    this.distLabel = distLabel;
    this.etaField = etaField;
    this.etaLabel = etaLabel;
    this.etiField = etiField;
    this.etiLabel = etiLabel;
    this.headingBg = headingBg;
    this.icon = icon;
    this.name = name;
    this.popupAnchor = popupAnchor;
    this.textBg = textBg;
    this.trkField = trkField;
    this.trkLabel = trkLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanRowViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlanRowViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached during inflation, because an attaching inflate returns the parent, not this
    // row's root.
    View root = inflater.inflate(R.layout.plan_row_view, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlanRowViewBinding bind(@NonNull View rootView) {
    int id;
    // A break from any check skips the return and goes to the error path with id still set to that
    // check's id.
    missingId: {
      // Resource ids use the layout's own names, such as active_leg_bg, while the field is
      // activeLegBg. A rename in the layout must be matched here and in the field name.
      id = R.id.active_leg_bg;
      View activeLegBg = ViewBindings.findChildViewById(rootView, id);
      if (activeLegBg == null) {
        break missingId;
      }

      id = R.id.distField;
      TextView distField = ViewBindings.findChildViewById(rootView, id);
      if (distField == null) {
        break missingId;
      }

      id = R.id.distLabel;
      TextView distLabel = ViewBindings.findChildViewById(rootView, id);
      if (distLabel == null) {
        break missingId;
      }

      id = R.id.etaField;
      TextView etaField = ViewBindings.findChildViewById(rootView, id);
      if (etaField == null) {
        break missingId;
      }

      id = R.id.etaLabel;
      TextView etaLabel = ViewBindings.findChildViewById(rootView, id);
      if (etaLabel == null) {
        break missingId;
      }

      id = R.id.etiField;
      TextView etiField = ViewBindings.findChildViewById(rootView, id);
      if (etiField == null) {
        break missingId;
      }

      id = R.id.etiLabel;
      TextView etiLabel = ViewBindings.findChildViewById(rootView, id);
      if (etiLabel == null) {
        break missingId;
      }

      // Like activeLegBg, headingBg and textBg are typed as plain View, so any view class with
      // these ids satisfies the lookup.
      id = R.id.heading_bg;
      View headingBg = ViewBindings.findChildViewById(rootView, id);
      if (headingBg == null) {
        break missingId;
      }

      id = R.id.icon;
      // An ImageView is required: a view of another class with this id throws ClassCastException
      // on assignment.
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // popupAnchor is also a plain View, yet it is required like the others.
      id = R.id.popupAnchor;
      View popupAnchor = ViewBindings.findChildViewById(rootView, id);
      if (popupAnchor == null) {
        break missingId;
      }

      id = R.id.text_bg;
      View textBg = ViewBindings.findChildViewById(rootView, id);
      if (textBg == null) {
        break missingId;
      }

      id = R.id.trkField;
      TextView trkField = ViewBindings.findChildViewById(rootView, id);
      if (trkField == null) {
        break missingId;
      }

      id = R.id.trkLabel;
      TextView trkLabel = ViewBindings.findChildViewById(rootView, id);
      if (trkLabel == null) {
        break missingId;
      }

      // All fourteen lookups succeeded. The cast then requires the root itself to be a
      // ConstraintLayout.
      return new PlanRowViewBinding((ConstraintLayout) rootView, activeLegBg, distField, distLabel,
          etaField, etaLabel, etiField, etiLabel, headingBg, icon, name, popupAnchor, textBg,
          trkField, trkLabel);
    }
    // The numeric id becomes a package:type/name string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
