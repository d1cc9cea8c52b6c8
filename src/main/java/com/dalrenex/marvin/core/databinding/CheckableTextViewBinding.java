/*
 * View binding for checkable_text_view. inflate fills the given parent with the layout and binds
 * against that parent as the root. bind looks up four children in a fixed order: checkboxView,
 * progressBar, settingsButton and then widgetBase. The nested widgetBase is wrapped in its own
 * WidgetBaseBinding, so a missing view inside it fails from that binding instead. Any missing ID
 * stops the lookup and throws a NullPointerException naming that ID.
 */
package com.dalrenex.marvin.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.dalrenex.marvin.core.R;

public final class CheckableTextViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialCheckBox checkboxView;

  @NonNull
  public final CircularProgressIndicator progressBar;

  @NonNull
  public final ImageView settingsButton;

  @NonNull
  public final WidgetBaseBinding widgetBase;

  private CheckableTextViewBinding(@NonNull View rootView,
      @NonNull MaterialCheckBox checkboxView, @NonNull CircularProgressIndicator progressBar,
      @NonNull ImageView settingsButton, @NonNull WidgetBaseBinding widgetBase) {
    this.rootView = rootView;
    this.checkboxView = checkboxView;
    this.progressBar = progressBar;
    this.settingsButton = settingsButton;
    this.widgetBase = widgetBase;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckableTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated contents to parent, so nothing is added
    // afterwards; bind then searches the parent for the IDs.
    inflater.inflate(R.layout.checkable_text_view, parent);
    return bind(parent);
  }

  @NonNull
  public static CheckableTextViewBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which ID is reported. If progressBar and settingsButton are both
    // absent, only progressBar is named, because the block exits on the first null.
    missingId: {
      id = R.id.checkboxView;
      MaterialCheckBox checkboxView = ViewBindings.findChildViewById(rootView, id);
      if (checkboxView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.settingsButton;
      ImageView settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      id = R.id.widgetBase;
      View widgetBase = ViewBindings.findChildViewById(rootView, id);
      if (widgetBase == null) {
        break missingId;
      }
      WidgetBaseBinding binding_widgetBase = WidgetBaseBinding.bind(widgetBase);

      return new CheckableTextViewBinding(rootView, checkboxView, progressBar, settingsButton,
          binding_widgetBase);
    }
    // getResourceName returns the full resource name, including package, type and entry, which is
    // used in the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
