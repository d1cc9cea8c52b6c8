/*
 * Binds the eight children of the download_group_view layout to final fields: three TextViews, a
 * Barrier, an ImageView, a CircularProgressIndicator, a CircularProgressView and a SwitchMaterial.
 * Its only inflate has no attach flag and always attaches. It adds the layout's content straight
 * into the given parent and then runs bind on that parent, so the parent becomes the binding root.
 * bind checks the IDs in the alphabetical order of the field names. It throws a
 * NullPointerException naming the first missing ID, so a returned binding always holds all eight
 * views.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.dalrenex.marvin.R;
import com.dalrenex.marvin.app.widget.CircularProgressView;

public final class DownloadGroupViewBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever view was passed to bind; through inflate,
   * that is the caller's parent, not a view from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final Barrier endBarrier;

  @NonNull
  public final ImageView errorView;

  @NonNull
  public final TextView fileStatsView;

  @NonNull
  public final CircularProgressIndicator loadingView;

  @NonNull
  public final CircularProgressView progressView;

  @NonNull
  public final SwitchMaterial selectedSwitch;

  @NonNull
  public final TextView titleView;

  private DownloadGroupViewBinding(@NonNull View rootView, @NonNull TextView descriptionView,
      @NonNull Barrier endBarrier, @NonNull ImageView errorView, @NonNull TextView fileStatsView,
      @NonNull CircularProgressIndicator loadingView, @NonNull CircularProgressView progressView,
      @NonNull SwitchMaterial selectedSwitch, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.descriptionView = descriptionView;
    this.endBarrier = endBarrier;
    this.errorView = errorView;
    this.fileStatsView = fileStatsView;
    this.loadingView = loadingView;
    this.progressView = progressView;
    this.selectedSwitch = selectedSwitch;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadGroupViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so this check fails fast with the
    // parameter name before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent. That is why bind is given
    // parent rather than a separate inflated root, and why calling this twice on one parent adds
    // the content twice.
    inflater.inflate(R.layout.download_group_view, parent);
    return bind(parent);
  }

  @NonNull
  public static DownloadGroupViewBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    // If only titleView is missing, all seven earlier lookups succeed, and the last one breaks out
    // with id left at R.id.titleView.
    missingId: {
      id = R.id.descriptionView;
      TextView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = R.id.endBarrier;
      Barrier endBarrier = ViewBindings.findChildViewById(rootView, id);
      if (endBarrier == null) {
        break missingId;
      }

      id = R.id.errorView;
      ImageView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.fileStatsView;
      TextView fileStatsView = ViewBindings.findChildViewById(rootView, id);
      if (fileStatsView == null) {
        break missingId;
      }

      id = R.id.loadingView;
      CircularProgressIndicator loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.progressView;
      CircularProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.selectedSwitch;
      SwitchMaterial selectedSwitch = ViewBindings.findChildViewById(rootView, id);
      if (selectedSwitch == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. Three of the views are
      // TextViews, so swapping two of them would still compile but bind the wrong views.
      return new DownloadGroupViewBinding(rootView, descriptionView, endBarrier, errorView,
          fileStatsView, loadingView, progressView, selectedSwitch, titleView);
    }
    // Only reached through a break, with id naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
