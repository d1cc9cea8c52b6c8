package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrenex.marvin.R;

/**
 * Binds user_waypoint_edit_fragment, the user waypoint editor.
 */
public final class UserWaypointEditFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button userWaypointCancel;

  @NonNull
  public final EditText userWaypointCode;

  @NonNull
  public final Button userWaypointCoordinateFormat;

  @NonNull
  public final TextView userWaypointError;

  @NonNull
  public final EditText userWaypointLatitude;

  @NonNull
  public final EditText userWaypointLongitude;

  @NonNull
  public final EditText userWaypointName;

  @NonNull
  public final Button userWaypointOk;

  private UserWaypointEditFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull Button userWaypointCancel,
      @NonNull EditText userWaypointCode,
      @NonNull Button userWaypointCoordinateFormat,
      @NonNull TextView userWaypointError,
      @NonNull EditText userWaypointLatitude,
      @NonNull EditText userWaypointLongitude,
      @NonNull EditText userWaypointName,
      @NonNull Button userWaypointOk) {
    this.rootView = rootView;
    this.userWaypointCancel = userWaypointCancel;
    this.userWaypointCode = userWaypointCode;
    this.userWaypointCoordinateFormat = userWaypointCoordinateFormat;
    this.userWaypointError = userWaypointError;
    this.userWaypointLatitude = userWaypointLatitude;
    this.userWaypointLongitude = userWaypointLongitude;
    this.userWaypointName = userWaypointName;
    this.userWaypointOk = userWaypointOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserWaypointEditFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserWaypointEditFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_waypoint_edit_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserWaypointEditFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.user_waypoint_cancel;
      Button userWaypointCancel = ViewBindings.findChildViewById(rootView, id);
      if (userWaypointCancel == null) {
        break missingId;
      }

      id = R.id.user_waypoint_code;
      EditText userWaypointCode = ViewBindings.findChildViewById(rootView, id);
      if (userWaypointCode == null) {
        break missingId;
      }

      id = R.id.user_waypoint_coordinate_format;
      Button userWaypointCoordinateFormat = ViewBindings.findChildViewById(rootView, id);
      if (userWaypointCoordinateFormat == null) {
        break missingId;
      }

      id = R.id.user_waypoint_error;
      TextView userWaypointError = ViewBindings.findChildViewById(rootView, id);
      if (userWaypointError == null) {
        break missingId;
      }

      id = R.id.user_waypoint_latitude;
      EditText userWaypointLatitude = ViewBindings.findChildViewById(rootView, id);
      if (userWaypointLatitude == null) {
        break missingId;
      }

      id = R.id.user_waypoint_longitude;
      EditText userWaypointLongitude = ViewBindings.findChildViewById(rootView, id);
      if (userWaypointLongitude == null) {
        break missingId;
      }

      id = R.id.user_waypoint_name;
      EditText userWaypointName = ViewBindings.findChildViewById(rootView, id);
      if (userWaypointName == null) {
        break missingId;
      }

      id = R.id.user_waypoint_ok;
      Button userWaypointOk = ViewBindings.findChildViewById(rootView, id);
      if (userWaypointOk == null) {
        break missingId;
      }

      return new UserWaypointEditFragmentBinding((LinearLayout) rootView, userWaypointCancel, userWaypointCode, userWaypointCoordinateFormat, userWaypointError, userWaypointLatitude, userWaypointLongitude, userWaypointName, userWaypointOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
