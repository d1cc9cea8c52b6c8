/*
 * Binds the sb_details_area layout: a MaterialCardView root holding the areaName, cloudTitle and
 * surfaceVisTitle text views, the conditionsGroup container, and the freeze level icon, label and
 * text. It also binds the ConstraintLayout helpers, one Barrier and three Guidelines. bind checks
 * eleven child IDs in a fixed order and throws on the first absent one. A layout edit that removes
 * or renames any of them therefore fails when the binding is created, not later when a field is
 * used. The helper objects are exposed like the content views, so callers can read or adjust them
 * through the same object.
 */
package com.dalrenex.marvin.smartbrief.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.dalrenex.marvin.smartbrief.R;

public final class SbDetailsAreaBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView areaName;

  @NonNull
  public final TextView cloudTitle;

  /**
   * Only the container itself is bound. Views inside conditionsGroup get no fields here and must
   * be found or created by the caller.
   */
  @NonNull
  public final LinearLayout conditionsGroup;

  @NonNull
  public final ImageView freezeLevelIcon;

  @NonNull
  public final TextView freezeLevelLabel;

  @NonNull
  public final TextView freezeLevelTxt;

  /**
   * freezeSection is a Barrier, a ConstraintLayout helper that positions itself against the edge
   * of the views it references and shows no content.
   */
  @NonNull
  public final Barrier freezeSection;

  /**
   * The three Guidelines are invisible constraint anchors. Binding them gives code access to them,
   * for example to change their positions at runtime.
   */
  @NonNull
  public final Guideline leftGuide;

  @NonNull
  public final Guideline rightGuide;

  @NonNull
  public final TextView surfaceVisTitle;

  @NonNull
  public final Guideline topGuide;

  private SbDetailsAreaBinding(@NonNull MaterialCardView rootView, @NonNull TextView areaName,
      @NonNull TextView cloudTitle, @NonNull LinearLayout conditionsGroup,
      @NonNull ImageView freezeLevelIcon, @NonNull TextView freezeLevelLabel,
      @NonNull TextView freezeLevelTxt, @NonNull Barrier freezeSection, @NonNull Guideline leftGuide,
      @NonNull Guideline rightGuide, @NonNull TextView surfaceVisTitle,
      @NonNull Guideline topGuide) {
    this.rootView = rootView;
    this.areaName = areaName;
    this.cloudTitle = cloudTitle;
    this.conditionsGroup = conditionsGroup;
    this.freezeLevelIcon = freezeLevelIcon;
    this.freezeLevelLabel = freezeLevelLabel;
    this.freezeLevelTxt = freezeLevelTxt;
    this.freezeSection = freezeSection;
    this.leftGuide = leftGuide;
    this.rightGuide = rightGuide;
    this.surfaceVisTitle = surfaceVisTitle;
    this.topGuide = topGuide;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SbDetailsAreaBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout attributes are not resolved into LayoutParams until
    // the caller adds the card to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SbDetailsAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not asked to attach, so the returned view is the card itself, which is what
    // bind expects. Attaching is done separately below.
    View root = inflater.inflate(R.layout.sb_details_area, parent, false);
    if (attachToParent) {
      // This dereferences parent, so a true attachToParent with a null parent throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SbDetailsAreaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup. When a lookup fails, the error below reports exactly that ID,
    // and the IDs after it are never checked.
    missingId: {
      id = R.id.areaName;
      TextView areaName = ViewBindings.findChildViewById(rootView, id);
      if (areaName == null) {
        break missingId;
      }

      id = R.id.cloudTitle;
      TextView cloudTitle = ViewBindings.findChildViewById(rootView, id);
      if (cloudTitle == null) {
        break missingId;
      }

      // The resource ID is conditions_group while the field is conditionsGroup. Underscored IDs
      // map to camelCase fields, as left_guide, right_guide and top_guide do below.
      id = R.id.conditions_group;
      LinearLayout conditionsGroup = ViewBindings.findChildViewById(rootView, id);
      if (conditionsGroup == null) {
        break missingId;
      }

      id = R.id.freezeLevelIcon;
      ImageView freezeLevelIcon = ViewBindings.findChildViewById(rootView, id);
      if (freezeLevelIcon == null) {
        break missingId;
      }

      id = R.id.freezeLevelLabel;
      TextView freezeLevelLabel = ViewBindings.findChildViewById(rootView, id);
      if (freezeLevelLabel == null) {
        break missingId;
      }

      id = R.id.freezeLevelTxt;
      TextView freezeLevelTxt = ViewBindings.findChildViewById(rootView, id);
      if (freezeLevelTxt == null) {
        break missingId;
      }

      id = R.id.freezeSection;
      Barrier freezeSection = ViewBindings.findChildViewById(rootView, id);
      if (freezeSection == null) {
        break missingId;
      }

      id = R.id.left_guide;
      Guideline leftGuide = ViewBindings.findChildViewById(rootView, id);
      if (leftGuide == null) {
        break missingId;
      }

      id = R.id.right_guide;
      Guideline rightGuide = ViewBindings.findChildViewById(rootView, id);
      if (rightGuide == null) {
        break missingId;
      }

      id = R.id.surfaceVisTitle;
      TextView surfaceVisTitle = ViewBindings.findChildViewById(rootView, id);
      if (surfaceVisTitle == null) {
        break missingId;
      }

      id = R.id.top_guide;
      Guideline topGuide = ViewBindings.findChildViewById(rootView, id);
      if (topGuide == null) {
        break missingId;
      }

      // Casting the root to MaterialCardView ties this binding to layouts whose root element is a
      // card. Any other root type throws a ClassCastException.
      return new SbDetailsAreaBinding((MaterialCardView) rootView, areaName, cloudTitle,
          conditionsGroup, freezeLevelIcon, freezeLevelLabel, freezeLevelTxt, freezeSection,
          leftGuide, rightGuide, surfaceVisTitle, topGuide);
    }
    // Only the first missing view is reported. For example, if both cloudTitle and top_guide were
    // absent, the message names cloudTitle, because it is checked second and leaves the block
    // before top_guide is tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
