/*
 * Binds the inner layout of a form row, which is inflated into a caller-supplied parent that then
 * serves as root. It exposes the title and label container layouts, the label and summary text
 * views and a help button. inflate attaches the layout before calling bind on the parent, and bind
 * resolves all five children in a fixed order, throwing with the resource name of the first one
 * missing.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrenex.marvin.R;

/**
 * The inner layout of a form row view.
 */
public final class FormRowBinding implements ViewBinding {
  /**
   * Built through inflate, this is the parent that received the layout, so getRoot returns that
   * parent; built through bind directly, it is whatever view was passed.
   */
  @NonNull
  private final View rootView;

  /**
   * The help button image
   */
  @NonNull
  public final ImageView helpButton;

  /**
   * The label container layout
   */
  @NonNull
  public final ConstraintLayout labelContainerLayout;

  /**
   * The label text view
   */
  @NonNull
  public final TextView labelTextView;

  /**
   * The summary text view
   */
  @NonNull
  public final TextView summaryTextView;

  /**
   * The title layout
   */
  @NonNull
  public final ConstraintLayout titleLayout;

  private FormRowBinding(@NonNull View rootView, @NonNull ImageView helpButton,
      @NonNull ConstraintLayout labelContainerLayout, @NonNull TextView labelTextView,
      @NonNull TextView summaryTextView, @NonNull ConstraintLayout titleLayout) {
    this.rootView = rootView;
    this.helpButton = helpButton;
    this.labelContainerLayout = labelContainerLayout;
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
  public static FormRowBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is both where the layout goes and what becomes the root, so a null parent is refused
    // up front.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching to parent must happen first, because bind searches parent for the five children.
    inflater.inflate(R.layout.form_row, parent);
    return bind(parent);
  }

  @NonNull
  public static FormRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run help button, label container, label text, summary text, title layout; if the
      // label text and the title layout were both missing, only the label text would be named.
      id = R.id.helpButton;
      ImageView helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.labelContainerLayout;
      ConstraintLayout labelContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (labelContainerLayout == null) {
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

      return new FormRowBinding(rootView, helpButton, labelContainerLayout, labelTextView,
          summaryTextView, titleLayout);
    }
    // Reached only after a break, with id still set to the id whose lookup returned null;
    // getResourceName gives its name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
