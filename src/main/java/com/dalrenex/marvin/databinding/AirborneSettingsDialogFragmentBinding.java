/*
 * Inflates or wraps the airborne_settings_dialog_fragment layout, a ScrollView root holding a
 * label, reset and start/stop buttons and a FormSpinner, and keeps typed references to them. bind
 * does all the lookups and fails on the first view it cannot find. The inflate overloads only
 * create the tree and call bind.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.dalrenex.marvin.R;
import com.dalrenex.marvin.app.forms.FormSpinner;

public final class AirborneSettingsDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView airSwitchLabelView;

  @NonNull
  public final MaterialButton resetButton;

  @NonNull
  public final MaterialButton startStopButton;

  @NonNull
  public final FormSpinner thresholdSpinner;

  private AirborneSettingsDialogFragmentBinding(@NonNull ScrollView rootView,
      @NonNull TextView airSwitchLabelView, @NonNull MaterialButton resetButton,
      @NonNull MaterialButton startStopButton, @NonNull FormSpinner thresholdSpinner) {
    this.rootView = rootView;
    this.airSwitchLabelView = airSwitchLabelView;
    this.resetButton = resetButton;
    this.startStopButton = startStopButton;
    this.thresholdSpinner = thresholdSpinner;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AirborneSettingsDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AirborneSettingsDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here because false is passed to the inflater.
    // Attaching is done by addView below when requested, and throws NullPointerException if parent
    // is null.
    View root = inflater.inflate(R.layout.airborne_settings_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AirborneSettingsDialogFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it holds the ID of the view that was
    // not found, and the views after that one are not looked up.
    missingId: {
      id = R.id.airSwitchLabelView;
      TextView airSwitchLabelView = ViewBindings.findChildViewById(rootView, id);
      if (airSwitchLabelView == null) {
        break missingId;
      }

      id = R.id.resetButton;
      MaterialButton resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      id = R.id.startStopButton;
      MaterialButton startStopButton = ViewBindings.findChildViewById(rootView, id);
      if (startStopButton == null) {
        break missingId;
      }

      id = R.id.thresholdSpinner;
      // The view is matched by ID only and typed through the generic return of findChildViewById.
      // A view of another class under this ID therefore fails with ClassCastException at this
      // assignment.
      FormSpinner thresholdSpinner = ViewBindings.findChildViewById(rootView, id);
      if (thresholdSpinner == null) {
        break missingId;
      }

      // The ScrollView cast comes last, so a wrong root type is only reported after all four
      // children were found.
      return new AirborneSettingsDialogFragmentBinding((ScrollView) rootView, airSwitchLabelView,
          resetButton, startStopButton, thresholdSpinner);
    }
    // The resource name has the form package:id/name and follows the fixed prefix in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
