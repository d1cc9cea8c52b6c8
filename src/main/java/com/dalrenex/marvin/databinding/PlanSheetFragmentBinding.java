/*
 * Binds the plan sheet fragment layout, which is rooted in a LinearLayout. It exposes a divider,
 * empty and error text views, a DateFieldView for etd, a PropellerView for loading, a segments
 * LinearLayout and ScrollView, and a header bound through PlanSheetFragmentHeaderBinding. inflate
 * creates the root detached, optionally adds it to a parent, and hands it to bind. bind resolves
 * the views in a fixed order and throws naming the first one missing, so every field of a built
 * instance is set.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrenex.marvin.R;
import com.dalrenex.marvin.app.widget.DateFieldView;
import com.dalrenex.marvin.ui.widget.PropellerView;

public final class PlanSheetFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View planSheetFragmentDivider;

  @NonNull
  public final TextView planSheetFragmentEmpty;

  @NonNull
  public final TextView planSheetFragmentError;

  @NonNull
  public final DateFieldView planSheetFragmentEtd;

  /**
   * This is a nested binding rather than a view: its root is the view found under this layout's
   * header id, and the header's own child is reached through it.
   */
  @NonNull
  public final PlanSheetFragmentHeaderBinding planSheetFragmentHeader;

  @NonNull
  public final PropellerView planSheetFragmentLoading;

  @NonNull
  public final LinearLayout planSheetFragmentSegmentsGroup;

  @NonNull
  public final ScrollView planSheetFragmentSegmentsScroll;

  private PlanSheetFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull View planSheetFragmentDivider, @NonNull TextView planSheetFragmentEmpty,
      @NonNull TextView planSheetFragmentError, @NonNull DateFieldView planSheetFragmentEtd,
      @NonNull PlanSheetFragmentHeaderBinding planSheetFragmentHeader,
      @NonNull PropellerView planSheetFragmentLoading,
      @NonNull LinearLayout planSheetFragmentSegmentsGroup,
      @NonNull ScrollView planSheetFragmentSegmentsScroll) {
    this.rootView = rootView;
    this.planSheetFragmentDivider = planSheetFragmentDivider;
    this.planSheetFragmentEmpty = planSheetFragmentEmpty;
    this.planSheetFragmentError = planSheetFragmentError;
    this.planSheetFragmentEtd = planSheetFragmentEtd;
    this.planSheetFragmentHeader = planSheetFragmentHeader;
    this.planSheetFragmentLoading = planSheetFragmentLoading;
    this.planSheetFragmentSegmentsGroup = planSheetFragmentSegmentsGroup;
    this.planSheetFragmentSegmentsScroll = planSheetFragmentSegmentsScroll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanSheetFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlanSheetFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView below rather than by the inflater, so parent only lends
    // layout params here; passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.plan_sheet_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlanSheetFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // Each break leaves id naming the failed lookup for the message below. For example, if the
    // error text view is missing, divider and empty succeed and the report names
    // R.id.plan_sheet_fragment_error.
    missingId: {
      id = R.id.plan_sheet_fragment_divider;
      View planSheetFragmentDivider = ViewBindings.findChildViewById(rootView, id);
      if (planSheetFragmentDivider == null) {
        break missingId;
      }

      id = R.id.plan_sheet_fragment_empty;
      TextView planSheetFragmentEmpty = ViewBindings.findChildViewById(rootView, id);
      if (planSheetFragmentEmpty == null) {
        break missingId;
      }

      id = R.id.plan_sheet_fragment_error;
      TextView planSheetFragmentError = ViewBindings.findChildViewById(rootView, id);
      if (planSheetFragmentError == null) {
        break missingId;
      }

      id = R.id.plan_sheet_fragment_etd;
      DateFieldView planSheetFragmentEtd = ViewBindings.findChildViewById(rootView, id);
      if (planSheetFragmentEtd == null) {
        break missingId;
      }

      id = R.id.plan_sheet_fragment_header;
      // The header is kept as a plain View because it is only passed on to the header binding,
      // never stored itself.
      View planSheetFragmentHeader = ViewBindings.findChildViewById(rootView, id);
      if (planSheetFragmentHeader == null) {
        break missingId;
      }
      // If the header lacks its first waypoint code view, PlanSheetFragmentHeaderBinding.bind
      // throws from inside this call and the lookups after it never run. The message then names
      // that inner id, not an id of this layout.
      PlanSheetFragmentHeaderBinding binding_planSheetFragmentHeader = PlanSheetFragmentHeaderBinding.bind(planSheetFragmentHeader);

      // Reassigning id after the header is bound means a later miss reports the loading view
      // rather than the header.
      id = R.id.plan_sheet_fragment_loading;
      PropellerView planSheetFragmentLoading = ViewBindings.findChildViewById(rootView, id);
      if (planSheetFragmentLoading == null) {
        break missingId;
      }

      id = R.id.plan_sheet_fragment_segments_group;
      LinearLayout planSheetFragmentSegmentsGroup = ViewBindings.findChildViewById(rootView, id);
      if (planSheetFragmentSegmentsGroup == null) {
        break missingId;
      }

      id = R.id.plan_sheet_fragment_segments_scroll;
      ScrollView planSheetFragmentSegmentsScroll = ViewBindings.findChildViewById(rootView, id);
      if (planSheetFragmentSegmentsScroll == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new PlanSheetFragmentBinding((LinearLayout) rootView, planSheetFragmentDivider,
          planSheetFragmentEmpty, planSheetFragmentError, planSheetFragmentEtd,
          binding_planSheetFragmentHeader, planSheetFragmentLoading, planSheetFragmentSegmentsGroup,
          planSheetFragmentSegmentsScroll);
    }
    // This converts the failing numeric id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
