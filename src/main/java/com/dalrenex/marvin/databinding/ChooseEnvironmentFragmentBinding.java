/*
 * Holds typed references to the choose_environment_fragment layout: a LinearLayout root with a URL
 * EditText, a RadioGroup, an OK button and a title. inflate passes its new root to bind, which
 * resolves the four children by id and builds the binding only when all four are present.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrenex.marvin.R;

public final class ChooseEnvironmentFragmentBinding implements ViewBinding {
  /**
   * Set from bind's cast of its argument to LinearLayout. The cast happens after the four lookups,
   * so a wrong root type throws a ClassCastException there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText customUrl;

  @NonNull
  public final RadioGroup itemContainer;

  @NonNull
  public final Button okButton;

  @NonNull
  public final TextView title;

  private ChooseEnvironmentFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull EditText customUrl, @NonNull RadioGroup itemContainer, @NonNull Button okButton,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.customUrl = customUrl;
    this.itemContainer = itemContainer;
    this.okButton = okButton;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseEnvironmentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseEnvironmentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters but nothing is attached to it here, so bind receives the
    // inflated root. If attachToParent is true and parent is null, the call throws at addView.
    View root = inflater.inflate(R.layout.choose_environment_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseEnvironmentFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // id changes before each lookup, so after a break it holds the id that came back null.
    missingId: {
      id = R.id.custom_url;
      EditText customUrl = ViewBindings.findChildViewById(rootView, id);
      if (customUrl == null) {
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

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ChooseEnvironmentFragmentBinding((LinearLayout) rootView, customUrl, itemContainer,
          okButton, title);
    }
    // Example: with custom_url and title both missing, the block exits at custom_url and only that
    // name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
