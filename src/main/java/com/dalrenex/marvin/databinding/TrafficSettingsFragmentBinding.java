/*
 * Binds the views of the traffic settings screen layout to six typed, final fields. Both inflate
 * methods inflate the layout and delegate to bind, which can also be called on a root inflated
 * elsewhere. bind looks up each child in a fixed order and either returns a binding with every
 * view present or throws a NullPointerException naming the first id it could not find.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrenex.marvin.R;
import com.dalrenex.marvin.ui.widget.SimpleListItemView;
import com.dalrenex.marvin.ui.widget.SwitchableTextView;

public final class TrafficSettingsFragmentBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ScrollView rootView;

  @androidx.annotation.NonNull
  public final SwitchableTextView trafficSettingsBroadcastPositionSwitch;

  @androidx.annotation.NonNull
  public final SimpleListItemView trafficSettingsDefaultCallsign;

  @androidx.annotation.NonNull
  public final SwitchableTextView trafficSettingsDisplayTrafficSwitch;

  @androidx.annotation.NonNull
  public final SimpleListItemView trafficSettingsPrivacyPolicy;

  @androidx.annotation.NonNull
  public final SwitchableTextView trafficSettingsShareCallsign;

  @androidx.annotation.NonNull
  public final SimpleListItemView trafficSettingsWebLink;

  /**
   * Only bind calls this, after checking each view against null, so a binding always carries six
   * non-null views plus the root.
   */
  private TrafficSettingsFragmentBinding(@androidx.annotation.NonNull ScrollView rootView,
      @androidx.annotation.NonNull SwitchableTextView trafficSettingsBroadcastPositionSwitch,
      @androidx.annotation.NonNull SimpleListItemView trafficSettingsDefaultCallsign,
      @androidx.annotation.NonNull SwitchableTextView trafficSettingsDisplayTrafficSwitch,
      @androidx.annotation.NonNull SimpleListItemView trafficSettingsPrivacyPolicy,
      @androidx.annotation.NonNull SwitchableTextView trafficSettingsShareCallsign,
      @androidx.annotation.NonNull SimpleListItemView trafficSettingsWebLink) {
    this.rootView = rootView;
    this.trafficSettingsBroadcastPositionSwitch = trafficSettingsBroadcastPositionSwitch;
    this.trafficSettingsDefaultCallsign = trafficSettingsDefaultCallsign;
    this.trafficSettingsDisplayTrafficSwitch = trafficSettingsDisplayTrafficSwitch;
    this.trafficSettingsPrivacyPolicy = trafficSettingsPrivacyPolicy;
    this.trafficSettingsShareCallsign = trafficSettingsShareCallsign;
    this.trafficSettingsWebLink = trafficSettingsWebLink;
  }

  @Override
  @androidx.annotation.NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static TrafficSettingsFragmentBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and attachToParent false, so the root's own
    // layout attributes are not turned into layout parameters.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static TrafficSettingsFragmentBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates against the parent for layout parameters but never attaches here, so the value
    // given to bind is the layout's own root and not the parent.
    View root = inflater.inflate(R.layout.traffic_settings_fragment, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static TrafficSettingsFragmentBinding bind(@androidx.annotation.NonNull View rootView) {
    // Records each id before its lookup so that, after a break, it identifies the child that came
    // back null.
    int id;
    missingId: {
      id = R.id.traffic_settings_broadcast_position_switch;
      // Searches below the root only; the root's own id is never matched.
      SwitchableTextView trafficSettingsBroadcastPositionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (trafficSettingsBroadcastPositionSwitch == null) {
        break missingId;
      }

      id = R.id.traffic_settings_default_callsign;
      SimpleListItemView trafficSettingsDefaultCallsign = ViewBindings.findChildViewById(rootView, id);
      if (trafficSettingsDefaultCallsign == null) {
        break missingId;
      }

      id = R.id.traffic_settings_display_traffic_switch;
      SwitchableTextView trafficSettingsDisplayTrafficSwitch = ViewBindings.findChildViewById(rootView, id);
      if (trafficSettingsDisplayTrafficSwitch == null) {
        break missingId;
      }

      id = R.id.traffic_settings_privacy_policy;
      SimpleListItemView trafficSettingsPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (trafficSettingsPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.traffic_settings_share_callsign;
      SwitchableTextView trafficSettingsShareCallsign = ViewBindings.findChildViewById(rootView, id);
      if (trafficSettingsShareCallsign == null) {
        break missingId;
      }

      id = R.id.traffic_settings_web_link;
      SimpleListItemView trafficSettingsWebLink = ViewBindings.findChildViewById(rootView, id);
      if (trafficSettingsWebLink == null) {
        break missingId;
      }

      // The ScrollView cast happens after every lookup, so a wrong root type shows up as a
      // ClassCastException rather than a missing-view error.
      return new TrafficSettingsFragmentBinding((ScrollView) rootView,
          trafficSettingsBroadcastPositionSwitch, trafficSettingsDefaultCallsign,
          trafficSettingsDisplayTrafficSwitch, trafficSettingsPrivacyPolicy,
          trafficSettingsShareCallsign, trafficSettingsWebLink);
    }
    // Example: if traffic_settings_privacy_policy is absent, the first three lookups succeed and
    // the fourth breaks with id set to that constant. The message then names it by its full
    // resource name, and the two later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
