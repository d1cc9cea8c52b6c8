/*
 * Inflates or wraps the aircraft_basic layout, a GridLayout root with the burn and tas EditTexts,
 * three label TextViews and a units Spinner, and exposes them as public fields. bind looks up the
 * six views in declaration order. It either builds the binding from all of them or throws, naming
 * the first one it could not find.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrenex.marvin.R;

public final class AircraftBasicBinding implements ViewBinding {
  @NonNull
  private final GridLayout rootView;

  /**
   * Like the other view fields, this is final and set once in the constructor, and it is never
   * null after bind returns.
   */
  @NonNull
  public final EditText burn;

  @NonNull
  public final TextView burnLabel;

  @NonNull
  public final EditText tas;

  @NonNull
  public final TextView tasLabel;

  /**
   * A separate view from tasLabel with its own ID; both must be present for bind to succeed.
   */
  @NonNull
  public final TextView tasLabel2;

  @NonNull
  public final Spinner units;

  private AircraftBasicBinding(@NonNull GridLayout rootView, @NonNull EditText burn,
      @NonNull TextView burnLabel, @NonNull EditText tas, @NonNull TextView tasLabel,
      @NonNull TextView tasLabel2, @NonNull Spinner units) {
    this.rootView = rootView;
    this.burn = burn;
    this.burnLabel = burnLabel;
    this.tas = tas;
    this.tasLabel = tasLabel;
    this.tasLabel2 = tasLabel2;
    this.units = units;
  }

  @Override
  @NonNull
  public GridLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AircraftBasicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AircraftBasicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the binding can decide. When attachToParent is true the root
    // is added to parent next, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.aircraft_basic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AircraftBasicBinding bind(@NonNull View rootView) {
    int id;
    // With six lookups, a layout missing both tas and units reports only tas, since the tas check
    // comes third and breaks before units is searched.
    missingId: {
      id = R.id.burn;
      EditText burn = ViewBindings.findChildViewById(rootView, id);
      if (burn == null) {
        break missingId;
      }

      id = R.id.burnLabel;
      TextView burnLabel = ViewBindings.findChildViewById(rootView, id);
      if (burnLabel == null) {
        break missingId;
      }

      id = R.id.tas;
      EditText tas = ViewBindings.findChildViewById(rootView, id);
      if (tas == null) {
        break missingId;
      }

      id = R.id.tasLabel;
      TextView tasLabel = ViewBindings.findChildViewById(rootView, id);
      if (tasLabel == null) {
        break missingId;
      }

      id = R.id.tasLabel2;
      TextView tasLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (tasLabel2 == null) {
        break missingId;
      }

      id = R.id.units;
      Spinner units = ViewBindings.findChildViewById(rootView, id);
      if (units == null) {
        break missingId;
      }

      // The GridLayout cast is not guarded, so a root of another type throws ClassCastException
      // instead of the NullPointerException used for missing views.
      return new AircraftBasicBinding((GridLayout) rootView, burn, burnLabel, tas, tasLabel,
          tasLabel2, units);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
