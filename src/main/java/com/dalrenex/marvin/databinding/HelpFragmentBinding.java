/*
 * Gives typed access to the help_fragment layout: a FrameLayout root holding a NestedScrollView
 * and the four MaterialButtons emailButton, faqButton, onlineSupportButton and
 * userDocumentationButton. The inflate overloads build the root and pass it to bind. bind resolves
 * all five children by ID and either returns a complete binding or throws, naming the first one
 * absent.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.dalrenex.marvin.R;

public final class HelpFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton emailButton;

  @NonNull
  public final MaterialButton faqButton;

  @NonNull
  public final MaterialButton onlineSupportButton;

  /**
   * Backed by the snake_case ID settings_fragment_scroll_view; the field name is its camel-case
   * form. The other IDs in this layout already match their field names.
   */
  @NonNull
  public final NestedScrollView settingsFragmentScrollView;

  @NonNull
  public final MaterialButton userDocumentationButton;

  private HelpFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton emailButton, @NonNull MaterialButton faqButton,
      @NonNull MaterialButton onlineSupportButton,
      @NonNull NestedScrollView settingsFragmentScrollView,
      @NonNull MaterialButton userDocumentationButton) {
    this.rootView = rootView;
    this.emailButton = emailButton;
    this.faqButton = faqButton;
    this.onlineSupportButton = onlineSupportButton;
    this.settingsFragmentScrollView = settingsFragmentScrollView;
    this.userDocumentationButton = userDocumentationButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps parent's layout parameters, and the root is added afterwards only
    // on request, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.help_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpFragmentBinding bind(@NonNull View rootView) {
    // The ID of the view being looked up is kept so a missing view can be reported by name.
    int id;
    // Five lookups share one id variable, and each assigns it before searching, so a break leaves
    // it holding the failed ID. If emailButton and faqButton are found but onlineSupportButton is
    // not, id is R.id.onlineSupportButton and the remaining two lookups are skipped.
    missingId: {
      id = R.id.emailButton;
      MaterialButton emailButton = ViewBindings.findChildViewById(rootView, id);
      if (emailButton == null) {
        break missingId;
      }

      id = R.id.faqButton;
      MaterialButton faqButton = ViewBindings.findChildViewById(rootView, id);
      if (faqButton == null) {
        break missingId;
      }

      id = R.id.onlineSupportButton;
      MaterialButton onlineSupportButton = ViewBindings.findChildViewById(rootView, id);
      if (onlineSupportButton == null) {
        break missingId;
      }

      id = R.id.settings_fragment_scroll_view;
      NestedScrollView settingsFragmentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (settingsFragmentScrollView == null) {
        break missingId;
      }

      id = R.id.userDocumentationButton;
      MaterialButton userDocumentationButton = ViewBindings.findChildViewById(rootView, id);
      if (userDocumentationButton == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null. The cast needs a FrameLayout root,
      // or it throws ClassCastException.
      return new HelpFragmentBinding((FrameLayout) rootView, emailButton, faqButton,
          onlineSupportButton, settingsFragmentScrollView, userDocumentationButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
