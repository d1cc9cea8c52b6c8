/*
 * Binds a radio_button_text_view layout that nests a widget_base section. bind finds the
 * MaterialRadioButton and the widgetBase child, then delegates that child to
 * WidgetBaseBinding.bind, so its icon, summary and title are reached through the widgetBase field.
 * inflate attaches the layout to the required parent and binds from the parent, so getRoot returns
 * that parent.
 */
package com.dalrenex.marvin.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.dalrenex.marvin.core.R;

public final class RadioButtonTextViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialRadioButton radioButtonView;

  @NonNull
  public final WidgetBaseBinding widgetBase;

  private RadioButtonTextViewBinding(@NonNull View rootView,
      @NonNull MaterialRadioButton radioButtonView, @NonNull WidgetBaseBinding widgetBase) {
    this.rootView = rootView;
    this.radioButtonView = radioButtonView;
    this.widgetBase = widgetBase;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioButtonTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is the binding root, so without it there is nothing to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.radio_button_text_view, parent);
    return bind(parent);
  }

  @NonNull
  public static RadioButtonTextViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      id = R.id.radioButtonView;
      MaterialRadioButton radioButtonView = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonView == null) {
        break missingId;
      }

      id = R.id.widgetBase;
      // Looked up as a plain View because WidgetBaseBinding, not this class, checks its inner
      // children and its root type.
      View widgetBase = ViewBindings.findChildViewById(rootView, id);
      if (widgetBase == null) {
        break missingId;
      }
      // The nested bind can throw too. If widgetBase lacks titleView, the failure names titleView
      // rather than widgetBase, because WidgetBaseBinding.bind raises its own error.
      WidgetBaseBinding binding_widgetBase = WidgetBaseBinding.bind(widgetBase);

      return new RadioButtonTextViewBinding(rootView, radioButtonView, binding_widgetBase);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
