/*
 * Gives typed access to the four views of the download_settings_view layout after that layout is
 * inflated straight into a caller-supplied parent. inflate adds the layout's views to that parent
 * and then calls bind on the parent, so the parent becomes the binding's root and getRoot returns
 * it rather than a view built from the layout. bind looks up each required child by id in a fixed
 * order. It builds the binding only when all four are found, and otherwise throws naming the first
 * missing id.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrenex.marvin.R;
import com.dalrenex.marvin.ui.widget.SwitchableTextView;

public final class DownloadSettingsViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SwitchableTextView automaticCleanup;

  @NonNull
  public final SwitchableTextView backgroundDownloads;

  @NonNull
  public final SwitchableTextView downloadOnStartup;

  @NonNull
  public final TextView restrictedOrMeteredDataWarningView;

  private DownloadSettingsViewBinding(@NonNull View rootView,
      @NonNull SwitchableTextView automaticCleanup, @NonNull SwitchableTextView backgroundDownloads,
      @NonNull SwitchableTextView downloadOnStartup,
      @NonNull TextView restrictedOrMeteredDataWarningView) {
    this.rootView = rootView;
    this.automaticCleanup = automaticCleanup;
    this.backgroundDownloads = backgroundDownloads;
    this.downloadOnStartup = downloadOnStartup;
    this.restrictedOrMeteredDataWarningView = restrictedOrMeteredDataWarningView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadSettingsViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parameter is annotated non-null, but a null is still rejected here, before any
    // inflation, with an exception named after the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated views to parent; the
    // returned view is ignored because the lookups below run on parent.
    inflater.inflate(R.layout.download_settings_view, parent);
    return bind(parent);
  }

  @NonNull
  public static DownloadSettingsViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in "id" for the error message.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first miss, so if backgroundDownloads is absent
      // the error names it and downloadOnStartup is never searched.
      id = R.id.automaticCleanup;
      SwitchableTextView automaticCleanup = ViewBindings.findChildViewById(rootView, id);
      if (automaticCleanup == null) {
        break missingId;
      }

      id = R.id.backgroundDownloads;
      SwitchableTextView backgroundDownloads = ViewBindings.findChildViewById(rootView, id);
      if (backgroundDownloads == null) {
        break missingId;
      }

      id = R.id.downloadOnStartup;
      SwitchableTextView downloadOnStartup = ViewBindings.findChildViewById(rootView, id);
      if (downloadOnStartup == null) {
        break missingId;
      }

      id = R.id.restrictedOrMeteredDataWarningView;
      TextView restrictedOrMeteredDataWarningView = ViewBindings.findChildViewById(rootView, id);
      if (restrictedOrMeteredDataWarningView == null) {
        break missingId;
      }

      return new DownloadSettingsViewBinding(rootView, automaticCleanup, backgroundDownloads,
          downloadOnStartup, restrictedOrMeteredDataWarningView);
    }
    // getResourceName turns the int id back into its full resource name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
