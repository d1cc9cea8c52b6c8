/*
 * Holds typed references to the views of the waypoint_action_fragment layout: a NestedScrollView
 * root with eight MaterialButtons, a Guideline, a Barrier and a ClosestWaypointShowcaseView.
 * Callers get an instance either from inflate, which builds the layout and passes the new root to
 * bind, or by calling bind on a tree that is already inflated. bind must find all eleven children
 * by ID before it calls the private constructor, so an instance exists only when every child was
 * found. The fields are final, so each instance stays tied to the one view tree it was bound from.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.dalrenex.marvin.R;
import com.dalrenex.marvin.app.maps.waypoint.ClosestWaypointShowcaseView;

public final class WaypointActionFragmentBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind fills it by casting the view it was given to
   * NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton addToPlan;

  @NonNull
  public final MaterialButton briefing;

  @NonNull
  public final MaterialButton bullseye;

  /**
   * The Guideline and the Barrier are ConstraintLayout helpers rather than visible controls, but
   * bind requires them just as it requires the buttons.
   */
  @NonNull
  public final Guideline centerGuideline;

  @NonNull
  public final MaterialButton directTo;

  @NonNull
  public final MaterialButton documents;

  @NonNull
  public final MaterialButton edit;

  @NonNull
  public final Barrier editBriefingBarrier;

  @NonNull
  public final MaterialButton rangeRing;

  @NonNull
  public final MaterialButton recentre;

  /**
   * The app's own view type; the typed assignment in bind throws ClassCastException if the view
   * under this ID has another class.
   */
  @NonNull
  public final ClosestWaypointShowcaseView showcaseView;

  /**
   * Private, so bind is the only way to build one, and bind passes only views it has already
   * found.
   */
  private WaypointActionFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton addToPlan, @NonNull MaterialButton briefing,
      @NonNull MaterialButton bullseye, @NonNull Guideline centerGuideline,
      @NonNull MaterialButton directTo, @NonNull MaterialButton documents,
      @NonNull MaterialButton edit, @NonNull Barrier editBriefingBarrier,
      @NonNull MaterialButton rangeRing, @NonNull MaterialButton recentre,
      @NonNull ClosestWaypointShowcaseView showcaseView) {
    this.rootView = rootView;
    this.addToPlan = addToPlan;
    this.briefing = briefing;
    this.bullseye = bullseye;
    this.centerGuideline = centerGuideline;
    this.directTo = directTo;
    this.documents = documents;
    this.edit = edit;
    this.editBriefingBarrier = editBriefingBarrier;
    this.rangeRing = rangeRing;
    this.recentre = recentre;
    this.showcaseView = showcaseView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater cannot turn the root's layout_ attributes into LayoutParams until
   * the caller adds the view to a container.
   */
  @NonNull
  public static WaypointActionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaypointActionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but not attaching lets the inflater build LayoutParams that suit parent,
    // while still returning the layout's own root rather than parent; addView below then does the
    // attaching.
    View root = inflater.inflate(R.layout.waypoint_action_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaypointActionFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out of this block with id still holding the ID just tried. For
    // example, if addToPlan and briefing are found but bullseye is not, id is R.id.bullseye when
    // the throw below runs. Because of this order, the first ID in the list that is missing is the
    // one reported.
    missingId: {
      id = R.id.addToPlan;
      MaterialButton addToPlan = ViewBindings.findChildViewById(rootView, id);
      if (addToPlan == null) {
        break missingId;
      }

      id = R.id.briefing;
      MaterialButton briefing = ViewBindings.findChildViewById(rootView, id);
      if (briefing == null) {
        break missingId;
      }

      id = R.id.bullseye;
      MaterialButton bullseye = ViewBindings.findChildViewById(rootView, id);
      if (bullseye == null) {
        break missingId;
      }

      id = R.id.centerGuideline;
      Guideline centerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (centerGuideline == null) {
        break missingId;
      }

      id = R.id.directTo;
      MaterialButton directTo = ViewBindings.findChildViewById(rootView, id);
      if (directTo == null) {
        break missingId;
      }

      id = R.id.documents;
      MaterialButton documents = ViewBindings.findChildViewById(rootView, id);
      if (documents == null) {
        break missingId;
      }

      id = R.id.edit;
      MaterialButton edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.editBriefingBarrier;
      Barrier editBriefingBarrier = ViewBindings.findChildViewById(rootView, id);
      if (editBriefingBarrier == null) {
        break missingId;
      }

      id = R.id.rangeRing;
      MaterialButton rangeRing = ViewBindings.findChildViewById(rootView, id);
      if (rangeRing == null) {
        break missingId;
      }

      id = R.id.recentre;
      MaterialButton recentre = ViewBindings.findChildViewById(rootView, id);
      if (recentre == null) {
        break missingId;
      }

      id = R.id.showcaseView;
      ClosestWaypointShowcaseView showcaseView = ViewBindings.findChildViewById(rootView, id);
      if (showcaseView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a NestedScrollView, even when every child was
      // found.
      return new WaypointActionFragmentBinding((NestedScrollView) rootView, addToPlan, briefing,
          bullseye, centerGuideline, directTo, documents, edit, editBriefingBarrier, rangeRing,
          recentre, showcaseView);
    }
    // getResourceName returns the package:type/entry form, so the message ends in something like
    // id/bullseye.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
