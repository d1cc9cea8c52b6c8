/*
 * Holds typed references to the fourteen child views of the horizontal plan sequencer layout.
 * There are three cards (passed, active and landing), each with a code, an eta and a label text
 * view, plus a previous and a next chevron image. inflate adds the layout's views straight into a
 * caller-supplied parent and then binds against that parent, so the parent itself becomes the
 * root. bind looks every view up in a fixed order and fails on the first one it cannot find, so a
 * built instance never has a null field.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.dalrenex.marvin.R;

public final class PlanSequencerHorizontalBinding implements ViewBinding {
  /**
   * The view handed to bind; when the binding is built through inflate, this is the caller's
   * parent rather than a view created from the layout.
   */
  @NonNull
  private final View rootView;

  /**
   * The active card and its code, eta and label text views form one of three parallel groups;
   * passed and landing each have the same four members.
   */
  @NonNull
  public final MaterialCardView activeCard;

  @NonNull
  public final TextView activeCode;

  @NonNull
  public final TextView activeEta;

  @NonNull
  public final TextView activeLabel;

  @NonNull
  public final MaterialCardView landingCard;

  @NonNull
  public final TextView landingCode;

  @NonNull
  public final TextView landingEta;

  @NonNull
  public final TextView landingLabel;

  /**
   * Bound only as ImageView references; nothing in this class attaches listeners or content to
   * either chevron.
   */
  @NonNull
  public final ImageView nextChevron;

  @NonNull
  public final MaterialCardView passedCard;

  @NonNull
  public final TextView passedCode;

  @NonNull
  public final TextView passedEta;

  @NonNull
  public final TextView passedLabel;

  @NonNull
  public final ImageView previousChevron;

  private PlanSequencerHorizontalBinding(@NonNull View rootView,
      @NonNull MaterialCardView activeCard, @NonNull TextView activeCode,
      @NonNull TextView activeEta, @NonNull TextView activeLabel,
      @NonNull MaterialCardView landingCard, @NonNull TextView landingCode,
      @NonNull TextView landingEta, @NonNull TextView landingLabel, @NonNull ImageView nextChevron,
      @NonNull MaterialCardView passedCard, @NonNull TextView passedCode,
      @NonNull TextView passedEta, @NonNull TextView passedLabel,
      @NonNull ImageView previousChevron) {
    this.rootView = rootView;
    this.activeCard = activeCard;
    this.activeCode = activeCode;
    this.activeEta = activeEta;
    this.activeLabel = activeLabel;
    this.landingCard = landingCard;
    this.landingCode = landingCode;
    this.landingEta = landingEta;
    this.landingLabel = landingLabel;
    this.nextChevron = nextChevron;
    this.passedCard = passedCard;
    this.passedCode = passedCode;
    this.passedEta = passedEta;
    this.passedLabel = passedLabel;
    this.previousChevron = previousChevron;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanSequencerHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected by name here, because the views are inflated into parent and
    // parent is what bind searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this two-argument LayoutInflater overload attaches the inflated views
    // to parent; its return value is not kept because bind works on parent directly.
    inflater.inflate(R.layout.plan_sequencer_horizontal, parent);
    // findChildViewById searches under parent's children, so any views parent held before this
    // call are searched as well.
    return bind(parent);
  }

  /**
   * Returns a binding only when all fourteen views are found; otherwise it throws
   * NullPointerException naming the first id missing in lookup order.
   */
  @NonNull
  public static PlanSequencerHorizontalBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // Any break out of this block skips the constructor and falls through to the throw, with id
    // still holding the failed lookup. For example, if activeEta is absent, activeCard and
    // activeCode succeed, id is left at R.id.activeEta, and the eleven lookups after it never run.
    missingId: {
      id = R.id.activeCard;
      MaterialCardView activeCard = ViewBindings.findChildViewById(rootView, id);
      if (activeCard == null) {
        break missingId;
      }

      id = R.id.activeCode;
      TextView activeCode = ViewBindings.findChildViewById(rootView, id);
      if (activeCode == null) {
        break missingId;
      }

      id = R.id.activeEta;
      TextView activeEta = ViewBindings.findChildViewById(rootView, id);
      if (activeEta == null) {
        break missingId;
      }

      id = R.id.activeLabel;
      TextView activeLabel = ViewBindings.findChildViewById(rootView, id);
      if (activeLabel == null) {
        break missingId;
      }

      id = R.id.landingCard;
      MaterialCardView landingCard = ViewBindings.findChildViewById(rootView, id);
      if (landingCard == null) {
        break missingId;
      }

      id = R.id.landingCode;
      TextView landingCode = ViewBindings.findChildViewById(rootView, id);
      if (landingCode == null) {
        break missingId;
      }

      id = R.id.landingEta;
      TextView landingEta = ViewBindings.findChildViewById(rootView, id);
      if (landingEta == null) {
        break missingId;
      }

      id = R.id.landingLabel;
      TextView landingLabel = ViewBindings.findChildViewById(rootView, id);
      if (landingLabel == null) {
        break missingId;
      }

      id = R.id.nextChevron;
      ImageView nextChevron = ViewBindings.findChildViewById(rootView, id);
      if (nextChevron == null) {
        break missingId;
      }

      id = R.id.passedCard;
      MaterialCardView passedCard = ViewBindings.findChildViewById(rootView, id);
      if (passedCard == null) {
        break missingId;
      }

      id = R.id.passedCode;
      TextView passedCode = ViewBindings.findChildViewById(rootView, id);
      if (passedCode == null) {
        break missingId;
      }

      id = R.id.passedEta;
      TextView passedEta = ViewBindings.findChildViewById(rootView, id);
      if (passedEta == null) {
        break missingId;
      }

      id = R.id.passedLabel;
      TextView passedLabel = ViewBindings.findChildViewById(rootView, id);
      if (passedLabel == null) {
        break missingId;
      }

      id = R.id.previousChevron;
      ImageView previousChevron = ViewBindings.findChildViewById(rootView, id);
      if (previousChevron == null) {
        break missingId;
      }

      // This point is reached only after every lookup returned non-null, which is what makes the
      // @NonNull fields hold.
      return new PlanSequencerHorizontalBinding(rootView, activeCard, activeCode, activeEta,
          activeLabel, landingCard, landingCode, landingEta, landingLabel, nextChevron, passedCard,
          passedCode, passedEta, passedLabel, previousChevron);
    }
    // getResourceName turns the numeric id into its full package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
