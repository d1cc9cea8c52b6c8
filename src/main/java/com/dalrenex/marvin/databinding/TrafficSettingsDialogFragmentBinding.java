/*
 * Binds the views of the traffic settings dialog layout to typed, final fields so callers reach
 * them without doing their own lookups. Callers either inflate the layout through one of the two
 * inflate methods, which both end in bind, or pass an already inflated root straight to bind. bind
 * looks up eleven required children by id in a fixed order and builds the binding only when every
 * one is found. The first missing child aborts the whole bind with an exception naming its id, so
 * a binding never holds a null view.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dalrenex.marvin.R;
import com.dalrenex.marvin.ui.widget.ScalingSlider;
import com.dalrenex.marvin.ui.widget.SimpleListItemView;
import com.dalrenex.marvin.ui.widget.SwitchableTextView;

public final class TrafficSettingsDialogFragmentBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot, which returns it as a ScrollView because
   * bind casts the root to that type.
   */
  @androidx.annotation.NonNull
  private final ScrollView rootView;

  @androidx.annotation.NonNull
  public final SwitchableTextView broadcastPositionSwitch;

  /**
   * A layout helper rather than a visible control, yet bind still treats it as required: a layout
   * without it fails the whole bind.
   */
  @androidx.annotation.NonNull
  public final Barrier bubbleScaleBarrier;

  @androidx.annotation.NonNull
  public final TextView bubbleScaleLabelView;

  @androidx.annotation.NonNull
  public final ScalingSlider bubbleScaleSlider;

  @androidx.annotation.NonNull
  public final TextInputEditText callsignEditText;

  @androidx.annotation.NonNull
  public final TextInputLayout callsignEditTextLayout;

  @androidx.annotation.NonNull
  public final SwitchableTextView displayTrafficSwitch;

  @androidx.annotation.NonNull
  public final TextView sarCategoryHeader;

  @androidx.annotation.NonNull
  public final SwitchableTextView shareCallsignSwitch;

  @androidx.annotation.NonNull
  public final TextView trafficStatus;

  @androidx.annotation.NonNull
  public final SimpleListItemView webLink;

  /**
   * Private, so bind is the only way in. bind passes each view only after a non-null check, which
   * is what makes the NonNull field annotations hold, and every field is assigned once here and
   * never changes afterwards.
   */
  private TrafficSettingsDialogFragmentBinding(@androidx.annotation.NonNull ScrollView rootView,
      @androidx.annotation.NonNull SwitchableTextView broadcastPositionSwitch,
      @androidx.annotation.NonNull Barrier bubbleScaleBarrier,
      @androidx.annotation.NonNull TextView bubbleScaleLabelView,
      @androidx.annotation.NonNull ScalingSlider bubbleScaleSlider,
      @androidx.annotation.NonNull TextInputEditText callsignEditText,
      @androidx.annotation.NonNull TextInputLayout callsignEditTextLayout,
      @androidx.annotation.NonNull SwitchableTextView displayTrafficSwitch,
      @androidx.annotation.NonNull TextView sarCategoryHeader,
      @androidx.annotation.NonNull SwitchableTextView shareCallsignSwitch,
      @androidx.annotation.NonNull TextView trafficStatus,
      @androidx.annotation.NonNull SimpleListItemView webLink) {
    this.rootView = rootView;
    this.broadcastPositionSwitch = broadcastPositionSwitch;
    this.bubbleScaleBarrier = bubbleScaleBarrier;
    this.bubbleScaleLabelView = bubbleScaleLabelView;
    this.bubbleScaleSlider = bubbleScaleSlider;
    this.callsignEditText = callsignEditText;
    this.callsignEditTextLayout = callsignEditTextLayout;
    this.displayTrafficSwitch = displayTrafficSwitch;
    this.sarCategoryHeader = sarCategoryHeader;
    this.shareCallsignSwitch = shareCallsignSwitch;
    this.trafficStatus = trafficStatus;
    this.webLink = webLink;
  }

  @Override
  @androidx.annotation.NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attachment; with a null parent the inflater does not turn the
   * root's own layout attributes into layout parameters.
   */
  @androidx.annotation.NonNull
  public static TrafficSettingsDialogFragmentBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static TrafficSettingsDialogFragmentBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed so the root gets layout parameters from it, but attachment is always
    // false here. Attaching is done separately below so the returned view, and what bind receives,
    // is the inflated root itself rather than the parent.
    View root = inflater.inflate(R.layout.traffic_settings_dialog_fragment, parent, false);
    if (attachToParent) {
      // Precondition: attachToParent true needs a non-null parent, since the call is made on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static TrafficSettingsDialogFragmentBinding bind(@androidx.annotation.NonNull View rootView) {
    // Holds the id of the lookup in progress. Each step assigns it before searching, so after a
    // break it names exactly the child that was not found.
    int id;
    // Any break leaves this block at its first failed lookup and falls through to the exception
    // below; only a complete set of views reaches the return inside.
    missingId: {
      id = R.id.broadcastPositionSwitch;
      // findChildViewById searches the root's children and their subtrees, never the root itself,
      // and yields null when the id is absent.
      SwitchableTextView broadcastPositionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (broadcastPositionSwitch == null) {
        break missingId;
      }

      id = R.id.bubbleScaleBarrier;
      Barrier bubbleScaleBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bubbleScaleBarrier == null) {
        break missingId;
      }

      id = R.id.bubbleScaleLabelView;
      TextView bubbleScaleLabelView = ViewBindings.findChildViewById(rootView, id);
      if (bubbleScaleLabelView == null) {
        break missingId;
      }

      id = R.id.bubbleScaleSlider;
      ScalingSlider bubbleScaleSlider = ViewBindings.findChildViewById(rootView, id);
      if (bubbleScaleSlider == null) {
        break missingId;
      }

      id = R.id.callsignEditText;
      TextInputEditText callsignEditText = ViewBindings.findChildViewById(rootView, id);
      if (callsignEditText == null) {
        break missingId;
      }

      id = R.id.callsignEditTextLayout;
      TextInputLayout callsignEditTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (callsignEditTextLayout == null) {
        break missingId;
      }

      id = R.id.displayTrafficSwitch;
      SwitchableTextView displayTrafficSwitch = ViewBindings.findChildViewById(rootView, id);
      if (displayTrafficSwitch == null) {
        break missingId;
      }

      id = R.id.sarCategoryHeader;
      TextView sarCategoryHeader = ViewBindings.findChildViewById(rootView, id);
      if (sarCategoryHeader == null) {
        break missingId;
      }

      id = R.id.shareCallsignSwitch;
      SwitchableTextView shareCallsignSwitch = ViewBindings.findChildViewById(rootView, id);
      if (shareCallsignSwitch == null) {
        break missingId;
      }

      id = R.id.trafficStatus;
      TextView trafficStatus = ViewBindings.findChildViewById(rootView, id);
      if (trafficStatus == null) {
        break missingId;
      }

      id = R.id.webLink;
      SimpleListItemView webLink = ViewBindings.findChildViewById(rootView, id);
      if (webLink == null) {
        break missingId;
      }

      // The root is cast only after all eleven lookups succeed, so a layout with a different root
      // type fails here with a ClassCastException rather than with the missing-view message.
      return new TrafficSettingsDialogFragmentBinding((ScrollView) rootView, broadcastPositionSwitch,
          bubbleScaleBarrier, bubbleScaleLabelView, bubbleScaleSlider, callsignEditText,
          callsignEditTextLayout, displayTrafficSwitch, sarCategoryHeader, shareCallsignSwitch,
          trafficStatus, webLink);
    }
    // Only the first missing child in lookup order is reported. For example, with
    // sarCategoryHeader and webLink both absent, the block breaks at sarCategoryHeader, and the
    // message is the fixed prefix followed by that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
