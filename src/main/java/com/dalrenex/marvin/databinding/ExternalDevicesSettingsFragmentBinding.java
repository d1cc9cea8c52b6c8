/*
 * Holds typed references to the views of external_devices_settings_fragment, rooted at a
 * ConstraintLayout. These are a DataLayout and RecyclerView for devices, an empty-state container,
 * two SwitchableTextView toggles, a SimpleListItemView, and labels for visible aircraft and a VPN
 * warning. Unlike the other bindings here, three views (centreGuide, scrollView, topContainer) are
 * optional and may be null, so the layout may omit them without bind failing. bind resolves
 * optional and required views in one pass and throws only when a required one is absent.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlano.poweradapters.data.widget.DataLayout;
import com.dalrenex.marvin.R;
import com.dalrenex.marvin.ui.widget.SimpleListItemView;
import com.dalrenex.marvin.ui.widget.SwitchableTextView;

public final class ExternalDevicesSettingsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Null when the inflated layout has no view with id centreGuide; callers must null-check it, as
   * with scrollView and topContainer.
   */
  @Nullable
  public final Guideline centreGuide;

  @NonNull
  public final DataLayout dataLayout;

  @NonNull
  public final RecyclerView deviceList;

  @NonNull
  public final LinearLayout empty;

  @NonNull
  public final SwitchableTextView enableAutopilotSwitch;

  @NonNull
  public final SwitchableTextView enableGdl90Switch;

  @Nullable
  public final NestedScrollView scrollView;

  @NonNull
  public final SimpleListItemView selectExternalDevicePref;

  @Nullable
  public final LinearLayout topContainer;

  @NonNull
  public final TextView visibleAircraft;

  @NonNull
  public final TextView vpnWarningView;

  private ExternalDevicesSettingsFragmentBinding(@NonNull ConstraintLayout rootView,
      @Nullable Guideline centreGuide, @NonNull DataLayout dataLayout,
      @NonNull RecyclerView deviceList, @NonNull LinearLayout empty,
      @NonNull SwitchableTextView enableAutopilotSwitch,
      @NonNull SwitchableTextView enableGdl90Switch, @Nullable NestedScrollView scrollView,
      @NonNull SimpleListItemView selectExternalDevicePref, @Nullable LinearLayout topContainer,
      @NonNull TextView visibleAircraft, @NonNull TextView vpnWarningView) {
    this.rootView = rootView;
    this.centreGuide = centreGuide;
    this.dataLayout = dataLayout;
    this.deviceList = deviceList;
    this.empty = empty;
    this.enableAutopilotSwitch = enableAutopilotSwitch;
    this.enableGdl90Switch = enableGdl90Switch;
    this.scrollView = scrollView;
    this.selectExternalDevicePref = selectExternalDevicePref;
    this.topContainer = topContainer;
    this.visibleAircraft = visibleAircraft;
    this.vpnWarningView = vpnWarningView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExternalDevicesSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExternalDevicesSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; it receives the root only when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.external_devices_settings_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExternalDevicesSettingsFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Optional lookups pass R.id.centreGuide directly and skip the null check. An absent
      // guideline therefore neither breaks out nor changes id, and construction continues with
      // null.
      Guideline centreGuide = ViewBindings.findChildViewById(rootView, R.id.centreGuide);

      id = R.id.data_layout;
      DataLayout dataLayout = ViewBindings.findChildViewById(rootView, id);
      if (dataLayout == null) {
        break missingId;
      }

      id = R.id.device_list;
      RecyclerView deviceList = ViewBindings.findChildViewById(rootView, id);
      if (deviceList == null) {
        break missingId;
      }

      id = R.id.empty;
      LinearLayout empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.enable_autopilot_switch;
      SwitchableTextView enableAutopilotSwitch = ViewBindings.findChildViewById(rootView, id);
      if (enableAutopilotSwitch == null) {
        break missingId;
      }

      id = R.id.enable_gdl90_switch;
      SwitchableTextView enableGdl90Switch = ViewBindings.findChildViewById(rootView, id);
      if (enableGdl90Switch == null) {
        break missingId;
      }

      // Like centreGuide, scrollView is optional: a null here is stored as is, while the required
      // lookups before and after it still abort on null.
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, R.id.scrollView);

      id = R.id.select_external_device_pref;
      SimpleListItemView selectExternalDevicePref = ViewBindings.findChildViewById(rootView, id);
      if (selectExternalDevicePref == null) {
        break missingId;
      }

      // topContainer is the third optional view. Since id is reassigned before each required
      // search, its place between two required lookups does not affect which id an error names.
      LinearLayout topContainer = ViewBindings.findChildViewById(rootView, R.id.topContainer);

      id = R.id.visible_aircraft;
      TextView visibleAircraft = ViewBindings.findChildViewById(rootView, id);
      if (visibleAircraft == null) {
        break missingId;
      }

      id = R.id.vpnWarningView;
      TextView vpnWarningView = ViewBindings.findChildViewById(rootView, id);
      if (vpnWarningView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout. The nullable values flow straight into the
      // constructor, which stores them without checks.
      return new ExternalDevicesSettingsFragmentBinding((ConstraintLayout) rootView, centreGuide,
          dataLayout, deviceList, empty, enableAutopilotSwitch, enableGdl90Switch, scrollView,
          selectExternalDevicePref, topContainer, visibleAircraft, vpnWarningView);
    }
    // Only required views can reach this path. A layout lacking vpnWarningView but having
    // everything else produces a message naming vpnWarningView, whereas one lacking only
    // topContainer binds successfully.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
