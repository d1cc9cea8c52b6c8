/*
 * Inflates the edit_fileable_plan_submission_result_banner layout, a LinearLayout holding a print
 * button and two text views, and binds those views. inflate creates the tree without attaching it,
 * optionally adds the root to parent, then calls bind. bind looks up the three children by their
 * snake_case ids. It exposes the root twice: once as the root and once as the
 * submissionResultBanner field.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrenex.marvin.R;

public final class EditFileablePlanSubmissionResultBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button filePlanPrint;

  @NonNull
  public final TextView filePlanSubmissionDate;

  @NonNull
  public final TextView filePlanSubmissionDetails;

  /**
   * Holds the same object as rootView; it is not found by lookup, so it can never be the cause of
   * a missing-view error.
   */
  @NonNull
  public final LinearLayout submissionResultBanner;

  private EditFileablePlanSubmissionResultBannerBinding(@NonNull LinearLayout rootView,
      @NonNull Button filePlanPrint, @NonNull TextView filePlanSubmissionDate,
      @NonNull TextView filePlanSubmissionDetails,
      @NonNull LinearLayout submissionResultBanner) {
    this.rootView = rootView;
    this.filePlanPrint = filePlanPrint;
    this.filePlanSubmissionDate = filePlanSubmissionDate;
    this.filePlanSubmissionDetails = filePlanSubmissionDetails;
    this.submissionResultBanner = submissionResultBanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditFileablePlanSubmissionResultBannerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditFileablePlanSubmissionResultBannerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.edit_fileable_plan_submission_result_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditFileablePlanSubmissionResultBannerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in "id" for the error message.
    int id;
    missingId: {
      // Ids here are snake_case while fields are camelCase, so file_plan_print is stored as
      // filePlanPrint; renaming either side must keep this pairing.
      id = R.id.file_plan_print;
      Button filePlanPrint = ViewBindings.findChildViewById(rootView, id);
      if (filePlanPrint == null) {
        break missingId;
      }

      id = R.id.file_plan_submission_date;
      TextView filePlanSubmissionDate = ViewBindings.findChildViewById(rootView, id);
      if (filePlanSubmissionDate == null) {
        break missingId;
      }

      id = R.id.file_plan_submission_details;
      TextView filePlanSubmissionDetails = ViewBindings.findChildViewById(rootView, id);
      if (filePlanSubmissionDetails == null) {
        break missingId;
      }

      // The banner is the root itself, so it is taken by casting rather than by lookup;
      // ViewBindings.findChildViewById searches only below rootView and would not return the root.
      LinearLayout submissionResultBanner = (LinearLayout) rootView;

      // Both arguments cast the same rootView, so a root that is not a LinearLayout fails with
      // ClassCastException here.
      return new EditFileablePlanSubmissionResultBannerBinding((LinearLayout) rootView,
          filePlanPrint, filePlanSubmissionDate, filePlanSubmissionDetails,
          submissionResultBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
