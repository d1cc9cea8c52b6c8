/*
 * Binds the views of the smart_brief_fragment layout into one object that holds a typed, non-null
 * reference to each view. A caller either inflates through one of the inflate overloads or passes
 * an already inflated view to bind. Both paths end in bind, which looks up each of the ten child
 * views by id in a fixed order and builds the binding only when every lookup succeeds. The root
 * must be a FrameLayout, since bind casts it. The binding holds only these references, and getRoot
 * returns the root view that bind received.
 */
package com.dalrenex.marvin.smartbrief.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrenex.marvin.smartbrief.GafModeToggleDrawer;
import com.dalrenex.marvin.smartbrief.GpwtModeToggleDrawer;
import com.dalrenex.marvin.smartbrief.NotamModeToggleDrawer;
import com.dalrenex.marvin.smartbrief.R;
import com.dalrenex.marvin.smartbrief.SBInfoView;
import com.dalrenex.marvin.smartbrief.SBSliderView;
import com.dalrenex.marvin.smartbrief.SmartBriefModeToggleDrawer;

public final class SmartBriefFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout detailsContainer;

  @NonNull
  public final GafModeToggleDrawer gafModeToggleDrawer;

  @NonNull
  public final GpwtModeToggleDrawer gpwtModeToggleDrawer;

  @NonNull
  public final SBInfoView infoView;

  @NonNull
  public final ConstraintLayout insetContentContainer;

  @NonNull
  public final FrameLayout mapContainer;

  @NonNull
  public final SmartBriefModeToggleDrawer modeToggleDrawer;

  @NonNull
  public final NotamModeToggleDrawer notamModeToggleDrawer;

  @NonNull
  public final TextView preFlightAttribution;

  @NonNull
  public final SBSliderView sliderView;

  private SmartBriefFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout detailsContainer, @NonNull GafModeToggleDrawer gafModeToggleDrawer,
      @NonNull GpwtModeToggleDrawer gpwtModeToggleDrawer, @NonNull SBInfoView infoView,
      @NonNull ConstraintLayout insetContentContainer, @NonNull FrameLayout mapContainer,
      @NonNull SmartBriefModeToggleDrawer modeToggleDrawer,
      @NonNull NotamModeToggleDrawer notamModeToggleDrawer,
      @NonNull TextView preFlightAttribution, @NonNull SBSliderView sliderView) {
    this.rootView = rootView;
    this.detailsContainer = detailsContainer;
    this.gafModeToggleDrawer = gafModeToggleDrawer;
    this.gpwtModeToggleDrawer = gpwtModeToggleDrawer;
    this.infoView = infoView;
    this.insetContentContainer = insetContentContainer;
    this.mapContainer = mapContainer;
    this.modeToggleDrawer = modeToggleDrawer;
    this.notamModeToggleDrawer = notamModeToggleDrawer;
    this.preFlightAttribution = preFlightAttribution;
    this.sliderView = sliderView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same view bind received, so the caller can attach or return it as the top view
    // of the layout.
    return rootView;
  }

  @NonNull
  public static SmartBriefFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so no parent layout params are applied and the
    // caller must add the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmartBriefFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attach, so the returned view is the layout root, not the
    // parent, and that root can go to bind. Attaching is then done by hand below. With
    // attachToParent true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.smart_brief_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmartBriefFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup sets id before searching, so a null result breaks out with id naming that view.
    // For example, if infoView is absent, the first three lookups succeed and id holds
    // R.id.infoView on exit.
    missingId: {
      id = R.id.details_container;
      FrameLayout detailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailsContainer == null) {
        break missingId;
      }

      id = R.id.gafModeToggleDrawer;
      GafModeToggleDrawer gafModeToggleDrawer = ViewBindings.findChildViewById(rootView, id);
      if (gafModeToggleDrawer == null) {
        break missingId;
      }

      id = R.id.gpwtModeToggleDrawer;
      GpwtModeToggleDrawer gpwtModeToggleDrawer = ViewBindings.findChildViewById(rootView, id);
      if (gpwtModeToggleDrawer == null) {
        break missingId;
      }

      id = R.id.infoView;
      SBInfoView infoView = ViewBindings.findChildViewById(rootView, id);
      if (infoView == null) {
        break missingId;
      }

      id = R.id.insetContentContainer;
      ConstraintLayout insetContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (insetContentContainer == null) {
        break missingId;
      }

      id = R.id.map_container;
      FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.modeToggleDrawer;
      SmartBriefModeToggleDrawer modeToggleDrawer = ViewBindings.findChildViewById(rootView, id);
      if (modeToggleDrawer == null) {
        break missingId;
      }

      id = R.id.notamModeToggleDrawer;
      NotamModeToggleDrawer notamModeToggleDrawer = ViewBindings.findChildViewById(rootView, id);
      if (notamModeToggleDrawer == null) {
        break missingId;
      }

      id = R.id.preFlightAttribution;
      TextView preFlightAttribution = ViewBindings.findChildViewById(rootView, id);
      if (preFlightAttribution == null) {
        break missingId;
      }

      id = R.id.sliderView;
      SBSliderView sliderView = ViewBindings.findChildViewById(rootView, id);
      if (sliderView == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned a view. The cast throws ClassCastException if
      // the root is not a FrameLayout.
      return new SmartBriefFragmentBinding((FrameLayout) rootView, detailsContainer,
          gafModeToggleDrawer, gpwtModeToggleDrawer, infoView, insetContentContainer, mapContainer,
          modeToggleDrawer, notamModeToggleDrawer, preFlightAttribution, sliderView);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. It
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails here at once, rather than leaving a null in a field marked @NonNull.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
