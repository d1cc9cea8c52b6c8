/*
 * Binds the traffic callsign dialog's layout: a LinearLayout root holding a text field for the
 * callsign and OK and Cancel buttons. Either inflate overload creates the root and passes it to
 * bind, which finds the three views by ID and refuses to build the binding if any is absent, so
 * holders can use the fields without null checks.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrenex.marvin.R;

public final class TrafficCallsignDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button trafficCallsignDialogFragmentCancelButton;

  @NonNull
  public final EditText trafficCallsignDialogFragmentEditText;

  @NonNull
  public final Button trafficCallsignDialogFragmentOkButton;

  /**
   * Private; only bind constructs it, after each view has passed its null check.
   */
  private TrafficCallsignDialogFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull Button trafficCallsignDialogFragmentCancelButton,
      @NonNull EditText trafficCallsignDialogFragmentEditText,
      @NonNull Button trafficCallsignDialogFragmentOkButton) {
    this.rootView = rootView;
    this.trafficCallsignDialogFragmentCancelButton = trafficCallsignDialogFragmentCancelButton;
    this.trafficCallsignDialogFragmentEditText = trafficCallsignDialogFragmentEditText;
    this.trafficCallsignDialogFragmentOkButton = trafficCallsignDialogFragmentOkButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrafficCallsignDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // For callers that attach the root themselves; it is created with no parent and no layout
    // parameters derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrafficCallsignDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because the parent only shapes layout parameters; the optional
    // addView below attaches the view, so the returned root is the dialog layout and not the
    // parent.
    View root = inflater.inflate(R.layout.traffic_callsign_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrafficCallsignDialogFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.traffic_callsign_dialog_fragment_cancel_button;
      Button trafficCallsignDialogFragmentCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (trafficCallsignDialogFragmentCancelButton == null) {
        break missingId;
      }

      id = R.id.traffic_callsign_dialog_fragment_edit_text;
      // The lookup is typed as a plain EditText, so any EditText subclass placed under that ID
      // also satisfies it.
      EditText trafficCallsignDialogFragmentEditText = ViewBindings.findChildViewById(rootView, id);
      if (trafficCallsignDialogFragmentEditText == null) {
        break missingId;
      }

      id = R.id.traffic_callsign_dialog_fragment_ok_button;
      Button trafficCallsignDialogFragmentOkButton = ViewBindings.findChildViewById(rootView, id);
      if (trafficCallsignDialogFragmentOkButton == null) {
        break missingId;
      }

      return new TrafficCallsignDialogFragmentBinding((LinearLayout) rootView,
          trafficCallsignDialogFragmentCancelButton, trafficCallsignDialogFragmentEditText,
          trafficCallsignDialogFragmentOkButton);
    }
    // Reached only through a break, when id holds the first ID whose lookup returned null; for
    // example, it is the OK button's ID if the cancel button and the text field were both found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
