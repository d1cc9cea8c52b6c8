/*
 * Wraps the quick_plan_fragment layout so callers reach its eight child views through typed fields
 * instead of repeated lookups. There are two ways in. inflate builds the view tree and passes the
 * new root to bind, or a caller can call bind directly on a tree it already holds. bind finds each
 * child by ID in a fixed order and builds the object only when all eight are present. Otherwise it
 * throws, naming the first missing one. Every field is final and set once in the private
 * constructor, so a binding always refers to a single view tree.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.dalrenex.marvin.R;
import com.dalrenex.marvin.app.widget.DataCollectionView;

public final class QuickPlanFragmentBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot. bind casts the incoming root to LinearLayout, so a
   * root of any other type fails there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final NestedScrollView chipScrollView;

  @NonNull
  public final DataCollectionView dataCollectionView;

  @NonNull
  public final TextView explanationView;

  @NonNull
  public final MaterialButton startPlanButton;

  @NonNull
  public final TextInputEditText textInputEditText;

  @NonNull
  public final Barrier titleBarrier;

  @NonNull
  public final ConstraintLayout topContainer;

  private QuickPlanFragmentBinding(@NonNull LinearLayout rootView, @NonNull ChipGroup chipGroup,
      @NonNull NestedScrollView chipScrollView, @NonNull DataCollectionView dataCollectionView,
      @NonNull TextView explanationView, @NonNull MaterialButton startPlanButton,
      @NonNull TextInputEditText textInputEditText, @NonNull Barrier titleBarrier,
      @NonNull ConstraintLayout topContainer) {
    this.rootView = rootView;
    this.chipGroup = chipGroup;
    this.chipScrollView = chipScrollView;
    this.dataCollectionView = dataCollectionView;
    this.explanationView = explanationView;
    this.startPlanButton = startPlanButton;
    this.textInputEditText = textInputEditText;
    this.titleBarrier = titleBarrier;
    this.topContainer = topContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false. With no parent, the root's layout_ attributes have nothing to
   * build layout params from, and the view stays detached until the caller adds it.
   */
  @NonNull
  public static QuickPlanFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickPlanFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so inflate returns the layout root rather than parent.
    // parent is still used to build the root's layout params, and attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.quick_plan_fragment, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind gets root, the layout's own top view, whether or not it was just added to parent.
    return bind(root);
  }

  @NonNull
  public static QuickPlanFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its resource name.
    int id;
    // Each break jumps past the return to the error path, with id still holding the ID that
    // failed. For example, if chipGroup and chipScrollView are found but dataCollectionView is
    // not, id is R.id.dataCollectionView at the break and the later five lookups never run.
    // findChildViewById searches the descendants of rootView, not rootView itself.
    missingId: {
      id = R.id.chipGroup;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.chipScrollView;
      NestedScrollView chipScrollView = ViewBindings.findChildViewById(rootView, id);
      if (chipScrollView == null) {
        break missingId;
      }

      id = R.id.dataCollectionView;
      DataCollectionView dataCollectionView = ViewBindings.findChildViewById(rootView, id);
      if (dataCollectionView == null) {
        break missingId;
      }

      id = R.id.explanationView;
      TextView explanationView = ViewBindings.findChildViewById(rootView, id);
      if (explanationView == null) {
        break missingId;
      }

      id = R.id.startPlanButton;
      MaterialButton startPlanButton = ViewBindings.findChildViewById(rootView, id);
      if (startPlanButton == null) {
        break missingId;
      }

      id = R.id.textInputEditText;
      TextInputEditText textInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditText == null) {
        break missingId;
      }

      id = R.id.titleBarrier;
      Barrier titleBarrier = ViewBindings.findChildViewById(rootView, id);
      if (titleBarrier == null) {
        break missingId;
      }

      id = R.id.topContainer;
      ConstraintLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      // The cast runs only after all eight children are found. A tree that holds them but whose
      // root is not a LinearLayout throws ClassCastException here.
      return new QuickPlanFragmentBinding((LinearLayout) rootView, chipGroup, chipScrollView,
          dataCollectionView, explanationView, startPlanButton, textInputEditText, titleBarrier,
          topContainer);
    }
    // getResourceName gives the "package:type/entry" form, for example
    // "com.dalrenex.marvin:id/chipGroup" when chipGroup is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
