/*
 * Binds the waypoint edit form layout: code and name fields, a coordinate input format selector,
 * latitude and longitude entry split into degrees, minutes and seconds fields with symbol labels,
 * a Spinner for each of latitude and longitude, and three buttons. Both inflate methods inflate
 * the layout and hand the root to bind, which can also be called on a root inflated elsewhere.
 * bind looks up eighteen required children in a fixed order and returns a binding only if all are
 * found. The first absent id aborts it with a NullPointerException naming that id, and the root
 * must be a ScrollView.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.dalrenex.marvin.R;
import com.dalrenex.marvin.app.forms.FormSpinner;

/**
 * Fields are final and set once, so they keep pointing at the views found at bind time even if the
 * form's views are later swapped or removed.
 */
public final class UserWptEditFragmentBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ScrollView rootView;

  @androidx.annotation.NonNull
  public final Button userWptEditAddToPlan;

  @androidx.annotation.NonNull
  public final TextInputEditText userWptEditCode;

  /**
   * Typed as the app's FormSpinner, while the two coordinate selectors below are plain Spinner
   * views. A view of another type under this id makes bind throw ClassCastException, not the
   * missing-view error.
   */
  @androidx.annotation.NonNull
  public final FormSpinner userWptEditCoordinateInputFormat;

  @androidx.annotation.NonNull
  public final Button userWptEditDct;

  @androidx.annotation.NonNull
  public final EditText userWptEditLatitudeDegrees;

  @androidx.annotation.NonNull
  public final EditText userWptEditLatitudeMinutes;

  /**
   * The label views next to the minute and second fields are required just like the inputs; a
   * layout that drops one fails the whole bind.
   */
  @androidx.annotation.NonNull
  public final TextView userWptEditLatitudeMinutesSymbol;

  @androidx.annotation.NonNull
  public final Spinner userWptEditLatitudeNs;

  @androidx.annotation.NonNull
  public final EditText userWptEditLatitudeSeconds;

  @androidx.annotation.NonNull
  public final TextView userWptEditLatitudeSecondsSymbol;

  @androidx.annotation.NonNull
  public final EditText userWptEditLongitudeDegrees;

  @androidx.annotation.NonNull
  public final Spinner userWptEditLongitudeEw;

  @androidx.annotation.NonNull
  public final EditText userWptEditLongitudeMinutes;

  @androidx.annotation.NonNull
  public final TextView userWptEditLongitudeMinutesSymbol;

  @androidx.annotation.NonNull
  public final EditText userWptEditLongitudeSeconds;

  @androidx.annotation.NonNull
  public final TextView userWptEditLongitudeSecondsSymbol;

  @androidx.annotation.NonNull
  public final TextInputEditText userWptEditName;

  @androidx.annotation.NonNull
  public final Button userWptEditSave;

  /**
   * Several parameters share a type: six EditText, four TextView, three Button, two
   * TextInputEditText and two Spinner. A swapped argument of the same type still compiles, so the
   * call in bind must keep this exact order.
   */
  private UserWptEditFragmentBinding(@androidx.annotation.NonNull ScrollView rootView,
      @androidx.annotation.NonNull Button userWptEditAddToPlan,
      @androidx.annotation.NonNull TextInputEditText userWptEditCode,
      @androidx.annotation.NonNull FormSpinner userWptEditCoordinateInputFormat,
      @androidx.annotation.NonNull Button userWptEditDct, @androidx.annotation.NonNull EditText userWptEditLatitudeDegrees,
      @androidx.annotation.NonNull EditText userWptEditLatitudeMinutes,
      @androidx.annotation.NonNull TextView userWptEditLatitudeMinutesSymbol,
      @androidx.annotation.NonNull Spinner userWptEditLatitudeNs,
      @androidx.annotation.NonNull EditText userWptEditLatitudeSeconds,
      @androidx.annotation.NonNull TextView userWptEditLatitudeSecondsSymbol,
      @androidx.annotation.NonNull EditText userWptEditLongitudeDegrees,
      @androidx.annotation.NonNull Spinner userWptEditLongitudeEw,
      @androidx.annotation.NonNull EditText userWptEditLongitudeMinutes,
      @androidx.annotation.NonNull TextView userWptEditLongitudeMinutesSymbol,
      @androidx.annotation.NonNull EditText userWptEditLongitudeSeconds,
      @androidx.annotation.NonNull TextView userWptEditLongitudeSecondsSymbol,
      @androidx.annotation.NonNull TextInputEditText userWptEditName,
      @androidx.annotation.NonNull Button userWptEditSave) {
    this.rootView = rootView;
    this.userWptEditAddToPlan = userWptEditAddToPlan;
    this.userWptEditCode = userWptEditCode;
    this.userWptEditCoordinateInputFormat = userWptEditCoordinateInputFormat;
    this.userWptEditDct = userWptEditDct;
    this.userWptEditLatitudeDegrees = userWptEditLatitudeDegrees;
    this.userWptEditLatitudeMinutes = userWptEditLatitudeMinutes;
    this.userWptEditLatitudeMinutesSymbol = userWptEditLatitudeMinutesSymbol;
    this.userWptEditLatitudeNs = userWptEditLatitudeNs;
    this.userWptEditLatitudeSeconds = userWptEditLatitudeSeconds;
    this.userWptEditLatitudeSecondsSymbol = userWptEditLatitudeSecondsSymbol;
    this.userWptEditLongitudeDegrees = userWptEditLongitudeDegrees;
    this.userWptEditLongitudeEw = userWptEditLongitudeEw;
    this.userWptEditLongitudeMinutes = userWptEditLongitudeMinutes;
    this.userWptEditLongitudeMinutesSymbol = userWptEditLongitudeMinutesSymbol;
    this.userWptEditLongitudeSeconds = userWptEditLongitudeSeconds;
    this.userWptEditLongitudeSecondsSymbol = userWptEditLongitudeSecondsSymbol;
    this.userWptEditName = userWptEditName;
    this.userWptEditSave = userWptEditSave;
  }

  @Override
  @androidx.annotation.NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static UserWptEditFragmentBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root's own layout attributes are not converted into layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static UserWptEditFragmentBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates against the parent for layout parameters without attaching, so the returned view is
    // the ScrollView root itself and bind sees that root rather than the parent.
    View root = inflater.inflate(R.layout.user_wpt_edit_fragment, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static UserWptEditFragmentBinding bind(@androidx.annotation.NonNull View rootView) {
    // Set before every lookup so that after a break it names the child that failed.
    int id;
    // Each failed lookup breaks out of this block, and falling out of it is the only path to the
    // exception below.
    missingId: {
      id = R.id.user_wpt_edit_add_to_plan;
      // findChildViewById searches only beneath the root, so a root that carried this id itself
      // would not satisfy the lookup.
      Button userWptEditAddToPlan = ViewBindings.findChildViewById(rootView, id);
      if (userWptEditAddToPlan == null) {
        break missingId;
      }

      id = R.id.user_wpt_edit_code;
      TextInputEditText userWptEditCode = ViewBindings.findChildViewById(rootView, id);
      if (userWptEditCode == null) {
        break missingId;
      }

      id = R.id.user_wpt_edit_coordinate_input_format;
      FormSpinner userWptEditCoordinateInputFormat = ViewBindings.findChildViewById(rootView, id);
      if (userWptEditCoordinateInputFormat == null) {
        break missingId;
      }

      id = R.id.user_wpt_edit_dct;
      Button userWptEditDct = ViewBindings.findChildViewById(rootView, id);
      if (userWptEditDct == null) {
        break missingId;
      }

      id = R.id.user_wpt_edit_latitude_degrees;
      EditText userWptEditLatitudeDegrees = ViewBindings.findChildViewById(rootView, id);
      if (userWptEditLatitudeDegrees == null) {
        break missingId;
      }

      id = R.id.user_wpt_edit_latitude_minutes;
      EditText userWptEditLatitudeMinutes = ViewBindings.findChildViewById(rootView, id);
      if (userWptEditLatitudeMinutes == null) {
        break missingId;
      }

      id = R.id.user_wpt_edit_latitude_minutes_symbol;
      TextView userWptEditLatitudeMinutesSymbol = ViewBindings.findChildViewById(rootView, id);
      if (userWptEditLatitudeMinutesSymbol == null) {
        break missingId;
      }

      // Lookups follow the constructor's parameter order, which decides which id is reported when
      // several are missing.
      id = R.id.user_wpt_edit_latitude_ns;
      Spinner userWptEditLatitudeNs = ViewBindings.findChildViewById(rootView, id);
      if (userWptEditLatitudeNs == null) {
        break missingId;
      }

      id = R.id.user_wpt_edit_latitude_seconds;
      EditText userWptEditLatitudeSeconds = ViewBindings.findChildViewById(rootView, id);
      if (userWptEditLatitudeSeconds == null) {
        break missingId;
      }

      id = R.id.user_wpt_edit_latitude_seconds_symbol;
      TextView userWptEditLatitudeSecondsSymbol = ViewBindings.findChildViewById(rootView, id);
      if (userWptEditLatitudeSecondsSymbol == null) {
        break missingId;
      }

      id = R.id.user_wpt_edit_longitude_degrees;
      EditText userWptEditLongitudeDegrees = ViewBindings.findChildViewById(rootView, id);
      if (userWptEditLongitudeDegrees == null) {
        break missingId;
      }

      id = R.id.user_wpt_edit_longitude_ew;
      Spinner userWptEditLongitudeEw = ViewBindings.findChildViewById(rootView, id);
      if (userWptEditLongitudeEw == null) {
        break missingId;
      }

      id = R.id.user_wpt_edit_longitude_minutes;
      EditText userWptEditLongitudeMinutes = ViewBindings.findChildViewById(rootView, id);
      if (userWptEditLongitudeMinutes == null) {
        break missingId;
      }

      id = R.id.user_wpt_edit_longitude_minutes_symbol;
      TextView userWptEditLongitudeMinutesSymbol = ViewBindings.findChildViewById(rootView, id);
      if (userWptEditLongitudeMinutesSymbol == null) {
        break missingId;
      }

      id = R.id.user_wpt_edit_longitude_seconds;
      EditText userWptEditLongitudeSeconds = ViewBindings.findChildViewById(rootView, id);
      if (userWptEditLongitudeSeconds == null) {
        break missingId;
      }

      id = R.id.user_wpt_edit_longitude_seconds_symbol;
      TextView userWptEditLongitudeSecondsSymbol = ViewBindings.findChildViewById(rootView, id);
      if (userWptEditLongitudeSecondsSymbol == null) {
        break missingId;
      }

      id = R.id.user_wpt_edit_name;
      TextInputEditText userWptEditName = ViewBindings.findChildViewById(rootView, id);
      if (userWptEditName == null) {
        break missingId;
      }

      id = R.id.user_wpt_edit_save;
      Button userWptEditSave = ViewBindings.findChildViewById(rootView, id);
      if (userWptEditSave == null) {
        break missingId;
      }

      // All eighteen views are non-null by this point. The ScrollView cast is the last check, so a
      // root of another type throws ClassCastException here.
      return new UserWptEditFragmentBinding((ScrollView) rootView, userWptEditAddToPlan,
          userWptEditCode, userWptEditCoordinateInputFormat, userWptEditDct,
          userWptEditLatitudeDegrees, userWptEditLatitudeMinutes, userWptEditLatitudeMinutesSymbol,
          userWptEditLatitudeNs, userWptEditLatitudeSeconds, userWptEditLatitudeSecondsSymbol,
          userWptEditLongitudeDegrees, userWptEditLongitudeEw, userWptEditLongitudeMinutes,
          userWptEditLongitudeMinutesSymbol, userWptEditLongitudeSeconds,
          userWptEditLongitudeSecondsSymbol, userWptEditName, userWptEditSave);
    }
    // Example: if user_wpt_edit_latitude_seconds and user_wpt_edit_name are both absent, the first
    // eight lookups succeed and the ninth breaks with id at the latitude seconds constant. Only
    // that name appears in the message; the name field is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
