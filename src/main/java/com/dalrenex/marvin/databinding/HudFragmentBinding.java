/*
 * Binds the hud_fragment layout, a LinearLayout root containing two LinearLayouts with the IDs
 * flight_director_hud and regular_hud. The inflate overloads create the root, attach it to parent
 * only when asked, and pass it to bind. bind looks up both children and throws, naming the first
 * one it cannot find.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrenex.marvin.R;

public final class HudFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Exposed in camel case from the ID flight_director_hud; regularHud likewise comes from
   * regular_hud.
   */
  @NonNull
  public final LinearLayout flightDirectorHud;

  @NonNull
  public final LinearLayout regularHud;

  private HudFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout flightDirectorHud, @NonNull LinearLayout regularHud) {
    this.rootView = rootView;
    this.flightDirectorHud = flightDirectorHud;
    this.regularHud = regularHud;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HudFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HudFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since the root is inflated detached and then
    // added with addView.
    View root = inflater.inflate(R.layout.hud_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HudFragmentBinding bind(@NonNull View rootView) {
    // The ID of the view being looked up is kept so a missing view can be reported by name.
    int id;
    // If flight_director_hud is missing, id still holds its ID at the break and regular_hud is
    // never searched. The root must also be a LinearLayout, or the cast below throws
    // ClassCastException.
    missingId: {
      id = R.id.flight_director_hud;
      LinearLayout flightDirectorHud = ViewBindings.findChildViewById(rootView, id);
      if (flightDirectorHud == null) {
        break missingId;
      }

      id = R.id.regular_hud;
      LinearLayout regularHud = ViewBindings.findChildViewById(rootView, id);
      if (regularHud == null) {
        break missingId;
      }

      return new HudFragmentBinding((LinearLayout) rootView, flightDirectorHud, regularHud);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
