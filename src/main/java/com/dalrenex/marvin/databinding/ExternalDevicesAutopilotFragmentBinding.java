/*
 * Exposes the views of the external_devices_autopilot_fragment layout inside a LinearLayout root.
 * These are a RadioGroup, two RadioButtons, a TextInputLayout and TextInputEditText for a custom
 * IP, an OK button, a NestedScrollView, and title and text labels. inflate creates the tree and
 * passes it to bind, and bind can also wrap a tree inflated elsewhere. All nine children are
 * required, and the first one bind cannot find aborts construction with an exception naming its
 * resource.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dalrenex.marvin.R;

/**
 * Each field points straight at its view however deeply it is nested under the root, so callers
 * never walk the hierarchy themselves.
 */
public final class ExternalDevicesAutopilotFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton customDevice;

  @NonNull
  public final TextInputLayout customDeviceAddressInputLayout;

  @NonNull
  public final TextInputEditText customIp;

  @NonNull
  public final RadioButton ilevilDevice;

  @NonNull
  public final RadioGroup itemContainer;

  @NonNull
  public final Button okButton;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  private ExternalDevicesAutopilotFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton customDevice,
      @NonNull TextInputLayout customDeviceAddressInputLayout, @NonNull TextInputEditText customIp,
      @NonNull RadioButton ilevilDevice, @NonNull RadioGroup itemContainer,
      @NonNull Button okButton, @NonNull NestedScrollView scrollView, @NonNull TextView text,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.customDevice = customDevice;
    this.customDeviceAddressInputLayout = customDeviceAddressInputLayout;
    this.customIp = customIp;
    this.ilevilDevice = ilevilDevice;
    this.itemContainer = itemContainer;
    this.okButton = okButton;
    this.scrollView = scrollView;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExternalDevicesAutopilotFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root is created detached and without parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExternalDevicesAutopilotFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent set to true with a null parent reaches addView on null and throws, so callers
    // that attach must pass a parent.
    View root = inflater.inflate(R.layout.external_devices_autopilot_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExternalDevicesAutopilotFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Nine required lookups follow, each storing its id in id before the search, so a break always
    // leaves id naming the view that was absent.
    missingId: {
      id = R.id.custom_device;
      RadioButton customDevice = ViewBindings.findChildViewById(rootView, id);
      if (customDevice == null) {
        break missingId;
      }

      // Ids here mix snake_case and camelCase names such as customDeviceAddressInputLayout and
      // scrollView. Each must match the layout's android:id exactly, or this lookup returns null
      // and bind fails.
      id = R.id.customDeviceAddressInputLayout;
      TextInputLayout customDeviceAddressInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (customDeviceAddressInputLayout == null) {
        break missingId;
      }

      // customIp is typed TextInputEditText. If the layout declared a different view type under
      // this id, the assignment from the generic lookup would fail with ClassCastException rather
      // than the missing-view error.
      id = R.id.custom_ip;
      TextInputEditText customIp = ViewBindings.findChildViewById(rootView, id);
      if (customIp == null) {
        break missingId;
      }

      id = R.id.ilevil_device;
      RadioButton ilevilDevice = ViewBindings.findChildViewById(rootView, id);
      if (ilevilDevice == null) {
        break missingId;
      }

      id = R.id.item_container;
      RadioGroup itemContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }

      id = R.id.ok_button;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All nine views were found; the root must be a LinearLayout for this cast to succeed.
      return new ExternalDevicesAutopilotFragmentBinding((LinearLayout) rootView, customDevice,
          customDeviceAddressInputLayout, customIp, ilevilDevice, itemContainer, okButton,
          scrollView, text, title);
    }
    // Worked case: if only ok_button is absent, the first five lookups succeed and id becomes
    // R.id.ok_button. The null check then breaks out, and the message ends with that id's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
