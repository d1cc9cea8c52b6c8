/*
 * Binds the plan sheet segment layout to typed fields. inflate adds the layout's views straight
 * into a parent the caller supplies. bind then finds fourteen children under a root view by id and
 * passes them to the private constructor. A binding exists only when every one of those views was
 * found; otherwise bind throws a NullPointerException naming the first missing id. After that the
 * final fields hold two EditText views, eleven TextView views and one WindView, so callers read
 * them directly with no further lookups.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrenex.marvin.R;
import com.dalrenex.marvin.plansheet.WindView;

public final class PlanSheetSegmentViewBinding implements ViewBinding {
  /**
   * When the binding comes from inflate, this is the parent argument itself, not a newly inflated
   * view, and getRoot returns it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final EditText planSheetSegmentViewAltEditText;

  @NonNull
  public final TextView planSheetSegmentViewAta;

  @NonNull
  public final TextView planSheetSegmentViewDist;

  @NonNull
  public final TextView planSheetSegmentViewEet;

  @NonNull
  public final TextView planSheetSegmentViewEst;

  @NonNull
  public final TextView planSheetSegmentViewEti;

  @NonNull
  public final TextView planSheetSegmentViewGs;

  @NonNull
  public final TextView planSheetSegmentViewHdg;

  @NonNull
  public final TextView planSheetSegmentViewLabel;

  @NonNull
  public final EditText planSheetSegmentViewLowerSafeAltEditText;

  @NonNull
  public final TextView planSheetSegmentViewRev;

  @NonNull
  public final TextView planSheetSegmentViewTas;

  @NonNull
  public final TextView planSheetSegmentViewTrk;

  @NonNull
  public final WindView planSheetSegmentViewWind;

  /**
   * Does no checking of its own, because its only caller is bind, and bind calls it only after all
   * fourteen lookups returned non-null views.
   */
  private PlanSheetSegmentViewBinding(@NonNull View rootView,
      @NonNull EditText planSheetSegmentViewAltEditText, @NonNull TextView planSheetSegmentViewAta,
      @NonNull TextView planSheetSegmentViewDist, @NonNull TextView planSheetSegmentViewEet,
      @NonNull TextView planSheetSegmentViewEst, @NonNull TextView planSheetSegmentViewEti,
      @NonNull TextView planSheetSegmentViewGs, @NonNull TextView planSheetSegmentViewHdg,
      @NonNull TextView planSheetSegmentViewLabel,
      @NonNull EditText planSheetSegmentViewLowerSafeAltEditText,
      @NonNull TextView planSheetSegmentViewRev, @NonNull TextView planSheetSegmentViewTas,
      @NonNull TextView planSheetSegmentViewTrk, @NonNull WindView planSheetSegmentViewWind) {
    this.rootView = rootView;
    this.planSheetSegmentViewAltEditText = planSheetSegmentViewAltEditText;
    this.planSheetSegmentViewAta = planSheetSegmentViewAta;
    this.planSheetSegmentViewDist = planSheetSegmentViewDist;
    this.planSheetSegmentViewEet = planSheetSegmentViewEet;
    this.planSheetSegmentViewEst = planSheetSegmentViewEst;
    this.planSheetSegmentViewEti = planSheetSegmentViewEti;
    this.planSheetSegmentViewGs = planSheetSegmentViewGs;
    this.planSheetSegmentViewHdg = planSheetSegmentViewHdg;
    this.planSheetSegmentViewLabel = planSheetSegmentViewLabel;
    this.planSheetSegmentViewLowerSafeAltEditText = planSheetSegmentViewLowerSafeAltEditText;
    this.planSheetSegmentViewRev = planSheetSegmentViewRev;
    this.planSheetSegmentViewTas = planSheetSegmentViewTas;
    this.planSheetSegmentViewTrk = planSheetSegmentViewTrk;
    this.planSheetSegmentViewWind = planSheetSegmentViewWind;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no variant without a parent and no attach flag. The two-argument
   * LayoutInflater.inflate with a non-null root attaches the inflated views to parent, so parent
   * becomes the root that bind searches and that getRoot returns.
   */
  @NonNull
  public static PlanSheetSegmentViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because the annotation does not stop a null at runtime. A null parent
    // would leave the inflated views attached to nothing and give bind nothing to search, so the
    // call fails here with the argument's name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.plan_sheet_segment_view, parent);
    return bind(parent);
  }

  /**
   * Looks up the children in a fixed order and stops at the first one that is absent, so only the
   * earliest gap is reported. For example, if both the ata and wind ids are missing, the message
   * names only plan_sheet_segment_view_ata. rootView is stored as given and is never cast.
   */
  @NonNull
  public static PlanSheetSegmentViewBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found when the block is left early.
    int id;
    missingId: {
      // Setting id before each lookup means a break leaves id pointing at the view that was just
      // not found.
      id = R.id.plan_sheet_segment_view_alt_edit_text;
      // findChildViewById is generic, so the result is cast to EditText at this assignment. A view
      // that has this id but is of another class throws ClassCastException here instead of taking
      // the missing-id path.
      EditText planSheetSegmentViewAltEditText = ViewBindings.findChildViewById(rootView, id);
      if (planSheetSegmentViewAltEditText == null) {
        break missingId;
      }

      id = R.id.plan_sheet_segment_view_ata;
      TextView planSheetSegmentViewAta = ViewBindings.findChildViewById(rootView, id);
      if (planSheetSegmentViewAta == null) {
        break missingId;
      }

      id = R.id.plan_sheet_segment_view_dist;
      TextView planSheetSegmentViewDist = ViewBindings.findChildViewById(rootView, id);
      if (planSheetSegmentViewDist == null) {
        break missingId;
      }

      id = R.id.plan_sheet_segment_view_eet;
      TextView planSheetSegmentViewEet = ViewBindings.findChildViewById(rootView, id);
      if (planSheetSegmentViewEet == null) {
        break missingId;
      }

      id = R.id.plan_sheet_segment_view_est;
      TextView planSheetSegmentViewEst = ViewBindings.findChildViewById(rootView, id);
      if (planSheetSegmentViewEst == null) {
        break missingId;
      }

      id = R.id.plan_sheet_segment_view_eti;
      TextView planSheetSegmentViewEti = ViewBindings.findChildViewById(rootView, id);
      if (planSheetSegmentViewEti == null) {
        break missingId;
      }

      id = R.id.plan_sheet_segment_view_gs;
      TextView planSheetSegmentViewGs = ViewBindings.findChildViewById(rootView, id);
      if (planSheetSegmentViewGs == null) {
        break missingId;
      }

      id = R.id.plan_sheet_segment_view_hdg;
      TextView planSheetSegmentViewHdg = ViewBindings.findChildViewById(rootView, id);
      if (planSheetSegmentViewHdg == null) {
        break missingId;
      }

      id = R.id.plan_sheet_segment_view_label;
      TextView planSheetSegmentViewLabel = ViewBindings.findChildViewById(rootView, id);
      if (planSheetSegmentViewLabel == null) {
        break missingId;
      }

      id = R.id.plan_sheet_segment_view_lower_safe_alt_edit_text;
      EditText planSheetSegmentViewLowerSafeAltEditText = ViewBindings.findChildViewById(rootView, id);
      if (planSheetSegmentViewLowerSafeAltEditText == null) {
        break missingId;
      }

      id = R.id.plan_sheet_segment_view_rev;
      TextView planSheetSegmentViewRev = ViewBindings.findChildViewById(rootView, id);
      if (planSheetSegmentViewRev == null) {
        break missingId;
      }

      id = R.id.plan_sheet_segment_view_tas;
      TextView planSheetSegmentViewTas = ViewBindings.findChildViewById(rootView, id);
      if (planSheetSegmentViewTas == null) {
        break missingId;
      }

      id = R.id.plan_sheet_segment_view_trk;
      TextView planSheetSegmentViewTrk = ViewBindings.findChildViewById(rootView, id);
      if (planSheetSegmentViewTrk == null) {
        break missingId;
      }

      id = R.id.plan_sheet_segment_view_wind;
      WindView planSheetSegmentViewWind = ViewBindings.findChildViewById(rootView, id);
      if (planSheetSegmentViewWind == null) {
        break missingId;
      }

      // This line is reached only when every lookup succeeded, which is what lets each field be
      // declared @NonNull.
      return new PlanSheetSegmentViewBinding(rootView, planSheetSegmentViewAltEditText,
          planSheetSegmentViewAta, planSheetSegmentViewDist, planSheetSegmentViewEet,
          planSheetSegmentViewEst, planSheetSegmentViewEti, planSheetSegmentViewGs,
          planSheetSegmentViewHdg, planSheetSegmentViewLabel,
          planSheetSegmentViewLowerSafeAltEditText, planSheetSegmentViewRev, planSheetSegmentViewTas,
          planSheetSegmentViewTrk, planSheetSegmentViewWind);
    }
    // Resources.getResourceName turns the numeric id into its full resource name, so the message
    // shows a name ending in id/plan_sheet_segment_view_wind rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Both kinds of failure in this class, a null parent and a missing child, surface as
    // NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
