/*
 * Binds the twelve views of the download_storage_view layout to public fields, including three
 * ConstraintLayout barriers and a DownloadStorageGraphView. inflate attaches the layout's views to
 * the given parent and then binds against that parent, so the parent is the root returned by
 * getRoot. bind fetches each view by id in alphabetical field order. It fills the private
 * constructor only when none is missing, and otherwise reports the first id not found as a
 * NullPointerException.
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

import com.dalrenex.marvin.R;
import com.dalrenex.marvin.app.settings.downloads.DownloadStorageGraphView;

public final class DownloadStorageViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Barrier buttonBarrier;

  @NonNull
  public final ImageView chooseStorageButton;

  @NonNull
  public final TextView freeSummaryView;

  @NonNull
  public final TextView inaccessibleItemView;

  @NonNull
  public final ImageView manageSpaceButton;

  @NonNull
  public final TextView otherSummaryView;

  @NonNull
  public final TextView rwySummaryView;

  /**
   * Declared as the app's DownloadStorageGraphView type, so the view found under storageGraphView
   * is cast to it; a view of another class under that id fails with a ClassCastException rather
   * than the missing-view error.
   */
  @NonNull
  public final DownloadStorageGraphView storageGraphView;

  @NonNull
  public final Barrier summaryBarrier;

  @NonNull
  public final Barrier titleBarrier;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView usedSpaceView;

  /**
   * Receives views that bind has already checked for null; because the constructor is private,
   * bind is the only way to create a binding.
   */
  private DownloadStorageViewBinding(@NonNull View rootView, @NonNull Barrier buttonBarrier,
      @NonNull ImageView chooseStorageButton, @NonNull TextView freeSummaryView,
      @NonNull TextView inaccessibleItemView, @NonNull ImageView manageSpaceButton,
      @NonNull TextView otherSummaryView, @NonNull TextView rwySummaryView,
      @NonNull DownloadStorageGraphView storageGraphView, @NonNull Barrier summaryBarrier,
      @NonNull Barrier titleBarrier, @NonNull TextView titleView,
      @NonNull TextView usedSpaceView) {
    this.rootView = rootView;
    this.buttonBarrier = buttonBarrier;
    this.chooseStorageButton = chooseStorageButton;
    this.freeSummaryView = freeSummaryView;
    this.inaccessibleItemView = inaccessibleItemView;
    this.manageSpaceButton = manageSpaceButton;
    this.otherSummaryView = otherSummaryView;
    this.rwySummaryView = rwySummaryView;
    this.storageGraphView = storageGraphView;
    this.summaryBarrier = summaryBarrier;
    this.titleBarrier = titleBarrier;
    this.titleView = titleView;
    this.usedSpaceView = usedSpaceView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadStorageViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast on a null parent, since the views are attached to it and it is then bound as the
    // root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the layout's views directly to parent and discards the returned view, because bind
    // below searches parent for them.
    inflater.inflate(R.layout.download_storage_view, parent);
    return bind(parent);
  }

  @NonNull
  public static DownloadStorageViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in "id" for the error message.
    int id;
    missingId: {
      // The order of these blocks decides which id is reported: with both titleView and
      // usedSpaceView absent, the message names titleView, since the search stops there.
      id = R.id.buttonBarrier;
      Barrier buttonBarrier = ViewBindings.findChildViewById(rootView, id);
      if (buttonBarrier == null) {
        break missingId;
      }

      id = R.id.chooseStorageButton;
      ImageView chooseStorageButton = ViewBindings.findChildViewById(rootView, id);
      if (chooseStorageButton == null) {
        break missingId;
      }

      id = R.id.freeSummaryView;
      TextView freeSummaryView = ViewBindings.findChildViewById(rootView, id);
      if (freeSummaryView == null) {
        break missingId;
      }

      id = R.id.inaccessibleItemView;
      TextView inaccessibleItemView = ViewBindings.findChildViewById(rootView, id);
      if (inaccessibleItemView == null) {
        break missingId;
      }

      id = R.id.manageSpaceButton;
      ImageView manageSpaceButton = ViewBindings.findChildViewById(rootView, id);
      if (manageSpaceButton == null) {
        break missingId;
      }

      id = R.id.otherSummaryView;
      TextView otherSummaryView = ViewBindings.findChildViewById(rootView, id);
      if (otherSummaryView == null) {
        break missingId;
      }

      id = R.id.rwySummaryView;
      TextView rwySummaryView = ViewBindings.findChildViewById(rootView, id);
      if (rwySummaryView == null) {
        break missingId;
      }

      id = R.id.storageGraphView;
      DownloadStorageGraphView storageGraphView = ViewBindings.findChildViewById(rootView, id);
      if (storageGraphView == null) {
        break missingId;
      }

      id = R.id.summaryBarrier;
      Barrier summaryBarrier = ViewBindings.findChildViewById(rootView, id);
      if (summaryBarrier == null) {
        break missingId;
      }

      id = R.id.titleBarrier;
      Barrier titleBarrier = ViewBindings.findChildViewById(rootView, id);
      if (titleBarrier == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.usedSpaceView;
      TextView usedSpaceView = ViewBindings.findChildViewById(rootView, id);
      if (usedSpaceView == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; rootView is passed through uncast, so any
      // View type is accepted as the root.
      return new DownloadStorageViewBinding(rootView, buttonBarrier, chooseStorageButton,
          freeSummaryView, inaccessibleItemView, manageSpaceButton, otherSummaryView,
          rwySummaryView, storageGraphView, summaryBarrier, titleBarrier, titleView, usedSpaceView);
    }
    // id still holds the last id tried, which is the missing one, and getResourceName converts it
    // to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
