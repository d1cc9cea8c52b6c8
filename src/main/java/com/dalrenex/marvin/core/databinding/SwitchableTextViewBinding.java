/*
 * Binds the switchable_text_view layout into a required parent that becomes the binding root. It
 * exposes a settings ImageView, a SwitchCompat and a nested widget_base section. bind resolves
 * settingsButton, switchView and widgetBase in that order and throws with the resource name of the
 * first one absent. A widgetBase that is present is then checked by WidgetBaseBinding.bind, whose
 * failures pass through from here unchanged.
 */
package com.dalrenex.marvin.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrenex.marvin.core.R;

public final class SwitchableTextViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView settingsButton;

  @NonNull
  public final SwitchCompat switchView;

  @NonNull
  public final WidgetBaseBinding widgetBase;

  private SwitchableTextViewBinding(@NonNull View rootView, @NonNull ImageView settingsButton,
      @NonNull SwitchCompat switchView, @NonNull WidgetBaseBinding widgetBase) {
    this.rootView = rootView;
    this.settingsButton = settingsButton;
    this.switchView = switchView;
    this.widgetBase = widgetBase;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchableTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // When attaching, the two-argument inflate returns parent itself, so binding from parent
    // searches the same tree the children were added to.
    inflater.inflate(R.layout.switchable_text_view, parent);
    return bind(parent);
  }

  @NonNull
  public static SwitchableTextViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      id = R.id.settingsButton;
      ImageView settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      id = R.id.switchView;
      SwitchCompat switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      id = R.id.widgetBase;
      View widgetBase = ViewBindings.findChildViewById(rootView, id);
      if (widgetBase == null) {
        break missingId;
      }
      // The nested section is bound before this binding is constructed, so any instance that
      // exists has all three widget_base children resolved.
      WidgetBaseBinding binding_widgetBase = WidgetBaseBinding.bind(widgetBase);

      return new SwitchableTextViewBinding(rootView, settingsButton, switchView,
          binding_widgetBase);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
