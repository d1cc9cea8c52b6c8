/*
 * Gives typed, non-null access to the views of the plan_action_fragment layout: a scroll-view
 * root, a centre guideline and six MaterialButtons. Both inflate overloads end in bind, and
 * callers may also pass an already inflated root straight to bind. bind looks up each required
 * child in a fixed order and builds the object only when all are present. The first absent id
 * stops the search and is named in a NullPointerException.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.dalrenex.marvin.R;

public final class PlanActionFragmentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Guideline centerGuideline;

  @NonNull
  public final MaterialButton delete;

  @NonNull
  public final MaterialButton file;

  @NonNull
  public final MaterialButton invert;

  @NonNull
  public final MaterialButton save;

  @NonNull
  public final MaterialButton share;

  @NonNull
  public final MaterialButton sheet;

  /**
   * Private, so every instance comes through bind, which has already checked each argument for
   * null.
   */
  private PlanActionFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull Guideline centerGuideline, @NonNull MaterialButton delete,
      @NonNull MaterialButton file, @NonNull MaterialButton invert,
      @NonNull MaterialButton save, @NonNull MaterialButton share,
      @NonNull MaterialButton sheet) {
    this.rootView = rootView;
    this.centerGuideline = centerGuideline;
    this.delete = delete;
    this.file = file;
    this.invert = invert;
    this.save = save;
    this.share = share;
    this.sheet = sheet;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanActionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlanActionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. LayoutInflater returns the parent instead of the inflated root
    // when it attaches, and bind needs the root. The parent still supplies layout parameters, and
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.plan_action_fragment, parent, false);
    // A true flag needs a non-null parent; with a null parent, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlanActionFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so a null result that breaks out of the block
    // leaves id naming the missing view. With the guideline found but delete absent, the message
    // names R.id.delete.
    missingId: {
      id = R.id.centerGuideline;
      Guideline centerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (centerGuideline == null) {
        break missingId;
      }

      id = R.id.delete;
      MaterialButton delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.file;
      MaterialButton file = ViewBindings.findChildViewById(rootView, id);
      if (file == null) {
        break missingId;
      }

      id = R.id.invert;
      MaterialButton invert = ViewBindings.findChildViewById(rootView, id);
      if (invert == null) {
        break missingId;
      }

      id = R.id.save;
      MaterialButton save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.share;
      MaterialButton share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.sheet;
      MaterialButton sheet = ViewBindings.findChildViewById(rootView, id);
      if (sheet == null) {
        break missingId;
      }

      // The root is cast, so binding a view that is not a NestedScrollView throws
      // ClassCastException after all lookups succeed.
      return new PlanActionFragmentBinding((NestedScrollView) rootView, centerGuideline, delete,
          file, invert, save, share, sheet);
    }
    // getResourceName turns the numeric id into its readable package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
