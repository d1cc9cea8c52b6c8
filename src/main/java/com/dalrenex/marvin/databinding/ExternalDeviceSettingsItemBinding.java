/*
 * Binds one external_device_settings_item card: a MaterialCardView root holding TextViews for
 * address, kind, disconnected and nearby aircraft, plus a device web page button. Inflating
 * through either inflate overload and handing an existing card to bind yield the same holder,
 * since inflate always ends in bind. bind requires every child and throws if one is not found.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.dalrenex.marvin.R;

/**
 * The root field is typed MaterialCardView, so getRoot returns the card without callers needing a
 * cast.
 */
public final class ExternalDeviceSettingsItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final Button deviceWebPage;

  @NonNull
  public final TextView disconnected;

  @NonNull
  public final TextView kind;

  @NonNull
  public final TextView nearbyAircraft;

  private ExternalDeviceSettingsItemBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView address, @NonNull Button deviceWebPage, @NonNull TextView disconnected,
      @NonNull TextView kind, @NonNull TextView nearbyAircraft) {
    this.rootView = rootView;
    this.address = address;
    this.deviceWebPage = deviceWebPage;
    this.disconnected = disconnected;
    this.kind = kind;
    this.nearbyAircraft = nearbyAircraft;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ExternalDeviceSettingsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExternalDeviceSettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params during inflation. It receives the card
    // only if attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.external_device_settings_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExternalDeviceSettingsItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every lookup sets id first, so on a break the message names the view that failed. The order
    // address, device_web_page, disconnected, kind, nearby_aircraft decides which one is reported
    // when several are missing.
    missingId: {
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.device_web_page;
      Button deviceWebPage = ViewBindings.findChildViewById(rootView, id);
      if (deviceWebPage == null) {
        break missingId;
      }

      id = R.id.disconnected;
      TextView disconnected = ViewBindings.findChildViewById(rootView, id);
      if (disconnected == null) {
        break missingId;
      }

      id = R.id.kind;
      TextView kind = ViewBindings.findChildViewById(rootView, id);
      if (kind == null) {
        break missingId;
      }

      id = R.id.nearby_aircraft;
      TextView nearbyAircraft = ViewBindings.findChildViewById(rootView, id);
      if (nearbyAircraft == null) {
        break missingId;
      }

      // Casting to MaterialCardView means bind must be given the card root itself. Passing a
      // non-group child makes every lookup return null, and passing any other group that holds all
      // five ids fails this cast.
      return new ExternalDeviceSettingsItemBinding((MaterialCardView) rootView, address,
          deviceWebPage, disconnected, kind, nearbyAircraft);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
