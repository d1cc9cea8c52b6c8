/*
 * Binds the inner layout of a form section, inflated into a caller's parent that then acts as
 * root. Beyond the title layout, label and summary text views and help button, it exposes a
 * LinearLayout for the section's content. inflate attaches first and then binds the parent, and
 * bind fails on the first of its five required children that is missing.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrenex.marvin.R;

/**
 * The inner layout of a form section view.
 */
public final class FormSectionBinding implements ViewBinding {
  /**
   * When created through inflate this is the caller's parent, not a view of this layout, so
   * getRoot hands that parent back.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView helpButton;

  @NonNull
  public final TextView labelTextView;

  @NonNull
  public final TextView summaryTextView;

  @NonNull
  public final ConstraintLayout titleLayout;

  private FormSectionBinding(@NonNull View rootView, @NonNull LinearLayout contentLayout,
      @NonNull ImageView helpButton, @NonNull TextView labelTextView,
      @NonNull TextView summaryTextView, @NonNull ConstraintLayout titleLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.helpButton = helpButton;
    this.labelTextView = labelTextView;
    this.summaryTextView = summaryTextView;
    this.titleLayout = titleLayout;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FormSectionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Because the parent becomes the root, no detached inflation is possible and null is rejected
    // before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the section views to parent, which is what bind then
    // searches.
    inflater.inflate(R.layout.form_section, parent);
    return bind(parent);
  }

  @NonNull
  public static FormSectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Children are resolved content layout, help button, label text, summary text, title layout;
      // a null at any step skips the rest and that id is the one reported.
      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.helpButton;
      ImageView helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.labelTextView;
      TextView labelTextView = ViewBindings.findChildViewById(rootView, id);
      if (labelTextView == null) {
        break missingId;
      }

      id = R.id.summaryTextView;
      TextView summaryTextView = ViewBindings.findChildViewById(rootView, id);
      if (summaryTextView == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      return new FormSectionBinding(rootView, contentLayout, helpButton, labelTextView,
          summaryTextView, titleLayout);
    }
    // id holds the id that was not found, and getResourceName converts it into a name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
