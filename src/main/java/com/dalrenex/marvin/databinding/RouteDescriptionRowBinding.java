/*
 * Binds one route_description_row layout, whose root is a TableRow holding five EditText fields:
 * airway, level, rules, significant point and speed. inflate builds a row and passes it to bind.
 * bind finds each field by its file_plan_row_ ID and returns a binding only when all five exist.
 * Each call makes a separate row and binding. Lookups search only inside the given row, so the
 * same IDs repeated in other rows never get mixed in.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrenex.marvin.R;

public final class RouteDescriptionRowBinding implements ViewBinding {
  /**
   * Typed as TableRow because bind casts the root to that class; each binding holds exactly one
   * row.
   */
  @NonNull
  private final TableRow rootView;

  @NonNull
  public final EditText filePlanRowAirway;

  @NonNull
  public final EditText filePlanRowLevel;

  @NonNull
  public final EditText filePlanRowRules;

  @NonNull
  public final EditText filePlanRowSignificantPoint;

  @NonNull
  public final EditText filePlanRowSpeed;

  /**
   * Private; bind is the only caller, and it passes the five fields it found under one row.
   */
  private RouteDescriptionRowBinding(@NonNull TableRow rootView,
      @NonNull EditText filePlanRowAirway, @NonNull EditText filePlanRowLevel,
      @NonNull EditText filePlanRowRules, @NonNull EditText filePlanRowSignificantPoint,
      @NonNull EditText filePlanRowSpeed) {
    this.rootView = rootView;
    this.filePlanRowAirway = filePlanRowAirway;
    this.filePlanRowLevel = filePlanRowLevel;
    this.filePlanRowRules = filePlanRowRules;
    this.filePlanRowSignificantPoint = filePlanRowSignificantPoint;
    this.filePlanRowSpeed = filePlanRowSpeed;
  }

  @Override
  @NonNull
  public TableRow getRoot() {
    return rootView;
  }

  @NonNull
  public static RouteDescriptionRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row is left detached and its layout_ attributes are not applied until it
    // is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RouteDescriptionRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies the TableRow's layout params, while false keeps inflate returning
    // the row itself instead of parent.
    View root = inflater.inflate(R.layout.route_description_row, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RouteDescriptionRowBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its resource name.
    int id;
    // The speed field is checked last, so a row missing only file_plan_row_speed passes four
    // lookups before failing with id set to R.id.file_plan_row_speed.
    missingId: {
      id = R.id.file_plan_row_airway;
      EditText filePlanRowAirway = ViewBindings.findChildViewById(rootView, id);
      if (filePlanRowAirway == null) {
        break missingId;
      }

      id = R.id.file_plan_row_level;
      EditText filePlanRowLevel = ViewBindings.findChildViewById(rootView, id);
      if (filePlanRowLevel == null) {
        break missingId;
      }

      id = R.id.file_plan_row_rules;
      EditText filePlanRowRules = ViewBindings.findChildViewById(rootView, id);
      if (filePlanRowRules == null) {
        break missingId;
      }

      id = R.id.file_plan_row_significant_point;
      EditText filePlanRowSignificantPoint = ViewBindings.findChildViewById(rootView, id);
      if (filePlanRowSignificantPoint == null) {
        break missingId;
      }

      id = R.id.file_plan_row_speed;
      EditText filePlanRowSpeed = ViewBindings.findChildViewById(rootView, id);
      if (filePlanRowSpeed == null) {
        break missingId;
      }

      // A root that holds all five fields but is not a TableRow fails on this cast with
      // ClassCastException.
      return new RouteDescriptionRowBinding((TableRow) rootView, filePlanRowAirway, filePlanRowLevel,
          filePlanRowRules, filePlanRowSignificantPoint, filePlanRowSpeed);
    }
    // The message uses the resource name, for example
    // "com.dalrenex.marvin:id/file_plan_row_speed" rather than filePlanRowSpeed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
