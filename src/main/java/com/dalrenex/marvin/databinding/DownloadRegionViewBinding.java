/*
 * Binds the fourteen children of the download_region_view layout to final fields. There are two
 * parallel groups of six, prefixed current and pending, and each group has two Barriers, a
 * TextView, an ImageView, a CircularProgressIndicator and a CircularProgressView. Two more
 * TextViews complete the set. As in the group view binding, the only inflate attaches the content
 * directly into the given parent and binds that parent as the root. bind looks up every ID in a
 * fixed order and throws a NullPointerException naming the first missing one, so a returned
 * binding always holds all fourteen views.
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
import com.dalrenex.marvin.R;
import com.dalrenex.marvin.app.widget.CircularProgressView;

public final class DownloadRegionViewBinding implements ViewBinding {
  /**
   * A plain View, because the root is the view handed to bind; through inflate, that is the
   * caller's parent.
   */
  @NonNull
  private final View rootView;

  /**
   * Each current field has a pending counterpart of the same type, in the same relative position
   * in the fields, the constructor and bind.
   */
  @NonNull
  public final Barrier currentBarrier;

  @NonNull
  public final TextView currentCycleView;

  @NonNull
  public final Barrier currentEndBarrier;

  @NonNull
  public final ImageView currentErrorView;

  @NonNull
  public final CircularProgressIndicator currentLoadingView;

  @NonNull
  public final CircularProgressView currentProgressView;

  @NonNull
  public final Barrier pendingBarrier;

  @NonNull
  public final TextView pendingCycleView;

  @NonNull
  public final Barrier pendingEndBarrier;

  @NonNull
  public final ImageView pendingErrorView;

  @NonNull
  public final CircularProgressIndicator pendingLoadingView;

  @NonNull
  public final CircularProgressView pendingProgressView;

  @NonNull
  public final TextView selectedGroupsView;

  @NonNull
  public final TextView titleView;

  private DownloadRegionViewBinding(@NonNull View rootView, @NonNull Barrier currentBarrier,
      @NonNull TextView currentCycleView, @NonNull Barrier currentEndBarrier,
      @NonNull ImageView currentErrorView, @NonNull CircularProgressIndicator currentLoadingView,
      @NonNull CircularProgressView currentProgressView, @NonNull Barrier pendingBarrier,
      @NonNull TextView pendingCycleView, @NonNull Barrier pendingEndBarrier,
      @NonNull ImageView pendingErrorView, @NonNull CircularProgressIndicator pendingLoadingView,
      @NonNull CircularProgressView pendingProgressView, @NonNull TextView selectedGroupsView,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.currentBarrier = currentBarrier;
    this.currentCycleView = currentCycleView;
    this.currentEndBarrier = currentEndBarrier;
    this.currentErrorView = currentErrorView;
    this.currentLoadingView = currentLoadingView;
    this.currentProgressView = currentProgressView;
    this.pendingBarrier = pendingBarrier;
    this.pendingCycleView = pendingCycleView;
    this.pendingEndBarrier = pendingEndBarrier;
    this.pendingErrorView = pendingErrorView;
    this.pendingLoadingView = pendingLoadingView;
    this.pendingProgressView = pendingProgressView;
    this.selectedGroupsView = selectedGroupsView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadRegionViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation does not stop a null at runtime, so this check rejects a null parent
    // before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content to parent, and bind then searches parent for
    // the children. Calling this again on the same parent adds a second copy of the content.
    inflater.inflate(R.layout.download_region_view, parent);
    return bind(parent);
  }

  @NonNull
  public static DownloadRegionViewBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    // Each missing view breaks out and skips the return. For example, if only pendingCycleView is
    // missing, the first seven lookups succeed, the eighth breaks with id set to
    // R.id.pendingCycleView, and the last six IDs are never checked.
    missingId: {
      id = R.id.currentBarrier;
      Barrier currentBarrier = ViewBindings.findChildViewById(rootView, id);
      if (currentBarrier == null) {
        break missingId;
      }

      id = R.id.currentCycleView;
      TextView currentCycleView = ViewBindings.findChildViewById(rootView, id);
      if (currentCycleView == null) {
        break missingId;
      }

      id = R.id.currentEndBarrier;
      Barrier currentEndBarrier = ViewBindings.findChildViewById(rootView, id);
      if (currentEndBarrier == null) {
        break missingId;
      }

      id = R.id.currentErrorView;
      ImageView currentErrorView = ViewBindings.findChildViewById(rootView, id);
      if (currentErrorView == null) {
        break missingId;
      }

      id = R.id.currentLoadingView;
      CircularProgressIndicator currentLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (currentLoadingView == null) {
        break missingId;
      }

      id = R.id.currentProgressView;
      CircularProgressView currentProgressView = ViewBindings.findChildViewById(rootView, id);
      if (currentProgressView == null) {
        break missingId;
      }

      id = R.id.pendingBarrier;
      Barrier pendingBarrier = ViewBindings.findChildViewById(rootView, id);
      if (pendingBarrier == null) {
        break missingId;
      }

      id = R.id.pendingCycleView;
      TextView pendingCycleView = ViewBindings.findChildViewById(rootView, id);
      if (pendingCycleView == null) {
        break missingId;
      }

      id = R.id.pendingEndBarrier;
      Barrier pendingEndBarrier = ViewBindings.findChildViewById(rootView, id);
      if (pendingEndBarrier == null) {
        break missingId;
      }

      id = R.id.pendingErrorView;
      ImageView pendingErrorView = ViewBindings.findChildViewById(rootView, id);
      if (pendingErrorView == null) {
        break missingId;
      }

      id = R.id.pendingLoadingView;
      CircularProgressIndicator pendingLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (pendingLoadingView == null) {
        break missingId;
      }

      id = R.id.pendingProgressView;
      CircularProgressView pendingProgressView = ViewBindings.findChildViewById(rootView, id);
      if (pendingProgressView == null) {
        break missingId;
      }

      id = R.id.selectedGroupsView;
      TextView selectedGroupsView = ViewBindings.findChildViewById(rootView, id);
      if (selectedGroupsView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Neighbors such as the Barriers
      // and the TextViews share a type, so a swap would still compile but wire the wrong views.
      return new DownloadRegionViewBinding(rootView, currentBarrier, currentCycleView,
          currentEndBarrier, currentErrorView, currentLoadingView, currentProgressView,
          pendingBarrier, pendingCycleView, pendingEndBarrier, pendingErrorView, pendingLoadingView,
          pendingProgressView, selectedGroupsView, titleView);
    }
    // Reached only through a break. id still holds the ID whose lookup failed, and its resource
    // name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
