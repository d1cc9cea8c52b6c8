/*
 * Holds typed references to thirty-three views of the closest_waypoint_showcase_view layout: text
 * views (some paired with label views), six image views, three Barriers and one Group from
 * ConstraintLayout. inflate places the layout's views directly into the caller's parent and binds
 * against that parent, so getRoot returns the caller's container. bind looks the ids up in
 * alphabetical order of field name, addToPlanButton through windText, and builds the binding only
 * when every one is found. Otherwise it throws a NullPointerException naming the first missing id.
 * Barriers and the Group are Views with ids, so they are required exactly like the visible
 * widgets.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrenex.marvin.R;

public final class ClosestWaypointShowcaseViewBinding implements ViewBinding {
  /**
   * Plain View with no cast in bind, so any container holding these ids can be the root, such as
   * the parent given to inflate.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView addToPlanButton;

  /**
   * A ConstraintLayout Barrier draws nothing and takes its position from the views it references.
   * labelBarrier and titleBarrier are the same kind, and bind requires all three.
   */
  @NonNull
  public final Barrier bottomPillBarrier;

  @NonNull
  public final TextView code;

  @NonNull
  public final TextView coord;

  @NonNull
  public final TextView coordLabel;

  @NonNull
  public final ImageView directToButton;

  @NonNull
  public final TextView distance;

  @NonNull
  public final TextView extra1;

  @NonNull
  public final TextView extra2;

  @NonNull
  public final TextView heading;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final Barrier labelBarrier;

  @NonNull
  public final TextView landingFees;

  @NonNull
  public final ImageView landingFeesAttribution;

  /**
   * A ConstraintLayout Group applies a visibility or elevation set on it to each view it
   * references, so one call can show or hide that whole set.
   */
  @NonNull
  public final Group landingFeesGroup;

  @NonNull
  public final TextView landingFeesTitle;

  @NonNull
  public final TextView metarLabel;

  @NonNull
  public final TextView metarText;

  @NonNull
  public final TextView metarTime;

  @NonNull
  public final TextView mgrs;

  @NonNull
  public final TextView mgrsLabel;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView quickBriefingButton;

  @NonNull
  public final TextView subtype;

  @NonNull
  public final TextView sunlight;

  @NonNull
  public final TextView sunlightLabel;

  @NonNull
  public final TextView sunset;

  @NonNull
  public final TextView sunsetLabel;

  @NonNull
  public final Barrier titleBarrier;

  @NonNull
  public final TextView utm;

  @NonNull
  public final TextView utmLabel;

  @NonNull
  public final ImageView windSock;

  @NonNull
  public final TextView windText;

  /**
   * Takes thirty-three positional arguments in the same alphabetical order that bind uses. Most
   * are TextViews, so swapping two of them would still compile but bind the wrong views. A new
   * field must go in the same place in both lists.
   */
  private ClosestWaypointShowcaseViewBinding(@NonNull View rootView,
      @NonNull ImageView addToPlanButton, @NonNull Barrier bottomPillBarrier, @NonNull TextView code,
      @NonNull TextView coord, @NonNull TextView coordLabel, @NonNull ImageView directToButton,
      @NonNull TextView distance, @NonNull TextView extra1, @NonNull TextView extra2,
      @NonNull TextView heading, @NonNull ImageView icon, @NonNull Barrier labelBarrier,
      @NonNull TextView landingFees, @NonNull ImageView landingFeesAttribution,
      @NonNull Group landingFeesGroup, @NonNull TextView landingFeesTitle,
      @NonNull TextView metarLabel, @NonNull TextView metarText, @NonNull TextView metarTime,
      @NonNull TextView mgrs, @NonNull TextView mgrsLabel, @NonNull TextView name,
      @NonNull ImageView quickBriefingButton, @NonNull TextView subtype, @NonNull TextView sunlight,
      @NonNull TextView sunlightLabel, @NonNull TextView sunset, @NonNull TextView sunsetLabel,
      @NonNull Barrier titleBarrier, @NonNull TextView utm, @NonNull TextView utmLabel,
      @NonNull ImageView windSock, @NonNull TextView windText) {
    // Each field is final and assigned once, so the binding keeps pointing at the views found at
    // bind time even if the tree changes later.
    this.rootView = rootView;
    this.addToPlanButton = addToPlanButton;
    this.bottomPillBarrier = bottomPillBarrier;
    this.code = code;
    this.coord = coord;
    this.coordLabel = coordLabel;
    this.directToButton = directToButton;
    this.distance = distance;
    this.extra1 = extra1;
    this.extra2 = extra2;
    this.heading = heading;
    this.icon = icon;
    this.labelBarrier = labelBarrier;
    this.landingFees = landingFees;
    this.landingFeesAttribution = landingFeesAttribution;
    this.landingFeesGroup = landingFeesGroup;
    this.landingFeesTitle = landingFeesTitle;
    this.metarLabel = metarLabel;
    this.metarText = metarText;
    this.metarTime = metarTime;
    this.mgrs = mgrs;
    this.mgrsLabel = mgrsLabel;
    this.name = name;
    this.quickBriefingButton = quickBriefingButton;
    this.subtype = subtype;
    this.sunlight = sunlight;
    this.sunlightLabel = sunlightLabel;
    this.sunset = sunset;
    this.sunsetLabel = sunsetLabel;
    this.titleBarrier = titleBarrier;
    this.utm = utm;
    this.utmLabel = utmLabel;
    this.windSock = windSock;
    this.windText = windText;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns whatever bind was given; through inflate that is the caller's parent, which may hold
    // other views too.
    return rootView;
  }

  @NonNull
  public static ClosestWaypointShowcaseViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is only an annotation, so this runtime check throws with the message parent before
    // any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a root and no attach flag, LayoutInflater adds the inflated views to parent and returns
    // parent, so the result is not kept.
    inflater.inflate(R.layout.closest_waypoint_showcase_view, parent);
    // Binding against parent means every lookup below searches all of parent's descendants, not
    // only the views just added.
    return bind(parent);
  }

  @NonNull
  public static ClosestWaypointShowcaseViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each step sets id, then looks it up. A null result breaks straight to the error path, so id
    // names the view that was not found.
    missingId: {
      id = R.id.addToPlanButton;
      ImageView addToPlanButton = ViewBindings.findChildViewById(rootView, id);
      if (addToPlanButton == null) {
        break missingId;
      }

      // findChildViewById returns its result cast to the declared type, so a view with this id but
      // of another class throws a ClassCastException at this assignment rather than breaking out.
      id = R.id.bottomPillBarrier;
      Barrier bottomPillBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomPillBarrier == null) {
        break missingId;
      }

      // code is the third check. If it fails, addToPlanButton and bottomPillBarrier were already
      // found but are dropped, since nothing is stored until the constructor runs.
      id = R.id.code;
      TextView code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.coord;
      TextView coord = ViewBindings.findChildViewById(rootView, id);
      if (coord == null) {
        break missingId;
      }

      id = R.id.coordLabel;
      TextView coordLabel = ViewBindings.findChildViewById(rootView, id);
      if (coordLabel == null) {
        break missingId;
      }

      id = R.id.directToButton;
      ImageView directToButton = ViewBindings.findChildViewById(rootView, id);
      if (directToButton == null) {
        break missingId;
      }

      id = R.id.distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.extra1;
      TextView extra1 = ViewBindings.findChildViewById(rootView, id);
      if (extra1 == null) {
        break missingId;
      }

      id = R.id.extra2;
      TextView extra2 = ViewBindings.findChildViewById(rootView, id);
      if (extra2 == null) {
        break missingId;
      }

      id = R.id.heading;
      TextView heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.labelBarrier;
      Barrier labelBarrier = ViewBindings.findChildViewById(rootView, id);
      if (labelBarrier == null) {
        break missingId;
      }

      id = R.id.landingFees;
      TextView landingFees = ViewBindings.findChildViewById(rootView, id);
      if (landingFees == null) {
        break missingId;
      }

      id = R.id.landingFeesAttribution;
      ImageView landingFeesAttribution = ViewBindings.findChildViewById(rootView, id);
      if (landingFeesAttribution == null) {
        break missingId;
      }

      // If landingFeesGroup is missing, the binding fails as a whole; there is no partial binding
      // without the Group.
      id = R.id.landingFeesGroup;
      Group landingFeesGroup = ViewBindings.findChildViewById(rootView, id);
      if (landingFeesGroup == null) {
        break missingId;
      }

      id = R.id.landingFeesTitle;
      TextView landingFeesTitle = ViewBindings.findChildViewById(rootView, id);
      if (landingFeesTitle == null) {
        break missingId;
      }

      id = R.id.metarLabel;
      TextView metarLabel = ViewBindings.findChildViewById(rootView, id);
      if (metarLabel == null) {
        break missingId;
      }

      id = R.id.metarText;
      TextView metarText = ViewBindings.findChildViewById(rootView, id);
      if (metarText == null) {
        break missingId;
      }

      id = R.id.metarTime;
      TextView metarTime = ViewBindings.findChildViewById(rootView, id);
      if (metarTime == null) {
        break missingId;
      }

      id = R.id.mgrs;
      TextView mgrs = ViewBindings.findChildViewById(rootView, id);
      if (mgrs == null) {
        break missingId;
      }

      id = R.id.mgrsLabel;
      TextView mgrsLabel = ViewBindings.findChildViewById(rootView, id);
      if (mgrsLabel == null) {
        break missingId;
      }

      // name is the twenty-second check and runs only after the twenty-one ids before it were all
      // found.
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.quickBriefingButton;
      ImageView quickBriefingButton = ViewBindings.findChildViewById(rootView, id);
      if (quickBriefingButton == null) {
        break missingId;
      }

      id = R.id.subtype;
      TextView subtype = ViewBindings.findChildViewById(rootView, id);
      if (subtype == null) {
        break missingId;
      }

      id = R.id.sunlight;
      TextView sunlight = ViewBindings.findChildViewById(rootView, id);
      if (sunlight == null) {
        break missingId;
      }

      id = R.id.sunlightLabel;
      TextView sunlightLabel = ViewBindings.findChildViewById(rootView, id);
      if (sunlightLabel == null) {
        break missingId;
      }

      id = R.id.sunset;
      TextView sunset = ViewBindings.findChildViewById(rootView, id);
      if (sunset == null) {
        break missingId;
      }

      id = R.id.sunsetLabel;
      TextView sunsetLabel = ViewBindings.findChildViewById(rootView, id);
      if (sunsetLabel == null) {
        break missingId;
      }

      id = R.id.titleBarrier;
      Barrier titleBarrier = ViewBindings.findChildViewById(rootView, id);
      if (titleBarrier == null) {
        break missingId;
      }

      id = R.id.utm;
      TextView utm = ViewBindings.findChildViewById(rootView, id);
      if (utm == null) {
        break missingId;
      }

      id = R.id.utmLabel;
      TextView utmLabel = ViewBindings.findChildViewById(rootView, id);
      if (utmLabel == null) {
        break missingId;
      }

      id = R.id.windSock;
      ImageView windSock = ViewBindings.findChildViewById(rootView, id);
      if (windSock == null) {
        break missingId;
      }

      // windText is the last of the thirty-three checks; once it passes, the block falls through
      // to the constructor call.
      id = R.id.windText;
      TextView windText = ViewBindings.findChildViewById(rootView, id);
      if (windText == null) {
        break missingId;
      }

      // Reached only when no lookup broke out, so every argument is non-null, as the constructor's
      // @NonNull parameters expect.
      return new ClosestWaypointShowcaseViewBinding(rootView, addToPlanButton, bottomPillBarrier,
          code, coord, coordLabel, directToButton, distance, extra1, extra2, heading, icon,
          labelBarrier, landingFees, landingFeesAttribution, landingFeesGroup, landingFeesTitle,
          metarLabel, metarText, metarTime, mgrs, mgrsLabel, name, quickBriefingButton, subtype,
          sunlight, sunlightLabel, sunset, sunsetLabel, titleBarrier, utm, utmLabel, windSock,
          windText);
    }
    // Example: a layout missing both metarText and utm stops at metarText, eighteenth in order, so
    // only metarText is named and the later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
