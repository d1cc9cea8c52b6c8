/*
 * Holds typed references to the fourteen child views of the vertical plan sequencer layout, with
 * the same field names and types as PlanSequencerHorizontalBinding. Passed, active and landing
 * cards each carry code, eta and label text views, and there are previous and next chevron images.
 * inflate puts the layout's views directly into a required parent and binds that parent, so
 * getRoot returns the caller's own view group. bind resolves the views in a fixed order and throws
 * on the first miss, so every field of a built instance is set.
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

public final class PlanSequencerVerticalBinding implements ViewBinding {
  /**
   * The view bind was called with; after inflate, this is the parent passed in, not a new view
   * from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialCardView activeCard;

  @NonNull
  public final TextView activeCode;

  @NonNull
  public final TextView activeEta;

  @NonNull
  public final TextView activeLabel;

  /**
   * The landing card with its code, eta and label text views; the passed and active groups follow
   * the same four-part pattern.
   */
  @NonNull
  public final MaterialCardView landingCard;

  @NonNull
  public final TextView landingCode;

  @NonNull
  public final TextView landingEta;

  @NonNull
  public final TextView landingLabel;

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

  /**
   * Like nextChevron, this is only a reference; the class attaches no listener or image to it.
   */
  @NonNull
  public final ImageView previousChevron;

  private PlanSequencerVerticalBinding(@NonNull View rootView,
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
  public static PlanSequencerVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent explicitly, since both the inflation and the later lookups need it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null root, so the layout's views end up as
    // children of parent.
    inflater.inflate(R.layout.plan_sequencer_vertical, parent);
    // Views already inside parent are searched by bind as well as the newly inflated ones.
    return bind(parent);
  }

  /**
   * Succeeds only when all fourteen ids resolve under rootView; the first one that does not is
   * reported in a NullPointerException.
   */
  @NonNull
  public static PlanSequencerVerticalBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // A break jumps past the return to the throw below, leaving id set to the view that was not
    // found. For instance, a layout lacking passedCard stops after nine successful lookups and
    // reports R.id.passedCard, and passedCode through previousChevron are never looked up.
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

      // Only reachable when every lookup succeeded, so no constructor argument can be null.
      return new PlanSequencerVerticalBinding(rootView, activeCard, activeCode, activeEta,
          activeLabel, landingCard, landingCode, landingEta, landingLabel, nextChevron, passedCard,
          passedCode, passedEta, passedLabel, previousChevron);
    }
    // The resource name gives the message a readable package:type/entry form instead of a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
