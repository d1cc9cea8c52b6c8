/*
 * View binding for the button_text_view layout. inflate adds the layout's contents straight into
 * the given parent and then binds against that parent, so the parent becomes the root. bind looks
 * up the MaterialButton and the nested widgetBase view by ID and wraps widgetBase in its own
 * WidgetBaseBinding. If an ID is missing, bind throws a NullPointerException naming the first
 * missing ID.
 */
package com.dalrenex.marvin.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.dalrenex.marvin.core.R;

public final class ButtonTextViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialButton buttonView;

  @NonNull
  public final WidgetBaseBinding widgetBase;

  private ButtonTextViewBinding(@NonNull View rootView, @NonNull MaterialButton buttonView,
      @NonNull WidgetBaseBinding widgetBase) {
    this.rootView = rootView;
    this.buttonView = buttonView;
    this.widgetBase = widgetBase;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the layout is inflated into it and then used as the root, so
    // a null parent fails here rather than inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.button_text_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ButtonTextViewBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: each failed lookup breaks out while id still holds the ID being searched
    // for, and the code after the block turns that ID into a resource name for the error. For
    // example, if buttonView is found but widgetBase is not, the message names widgetBase.
    missingId: {
      id = R.id.buttonView;
      MaterialButton buttonView = ViewBindings.findChildViewById(rootView, id);
      if (buttonView == null) {
        break missingId;
      }

      id = R.id.widgetBase;
      View widgetBase = ViewBindings.findChildViewById(rootView, id);
      if (widgetBase == null) {
        break missingId;
      }
      WidgetBaseBinding binding_widgetBase = WidgetBaseBinding.bind(widgetBase);

      return new ButtonTextViewBinding(rootView, buttonView, binding_widgetBase);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
