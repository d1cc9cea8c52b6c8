/*
 * Wraps the inflated information_fragment layout and holds typed references to its two buttons,
 * two list item views and the scroll view. Callers either call inflate, which creates the view
 * tree and passes it to bind, or call bind on a tree they already have. bind looks up each
 * required child by id and builds the holder only when all of them are present. The fields are
 * final and set once, so a binding always refers to the tree it was bound to.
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
import com.dalrenex.marvin.ui.widget.SimpleListItemView;

public final class InformationFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton acknowledgementsButton;

  @NonNull
  public final SimpleListItemView buildInfo;

  @NonNull
  public final SimpleListItemView databaseInfo;

  @NonNull
  public final MaterialButton legalButton;

  @NonNull
  public final NestedScrollView settingsFragmentScrollView;

  private InformationFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton acknowledgementsButton, @NonNull SimpleListItemView buildInfo,
      @NonNull SimpleListItemView databaseInfo, @NonNull MaterialButton legalButton,
      @NonNull NestedScrollView settingsFragmentScrollView) {
    this.rootView = rootView;
    this.acknowledgementsButton = acknowledgementsButton;
    this.buildInfo = buildInfo;
    this.databaseInfo = databaseInfo;
    this.legalButton = legalButton;
    this.settingsFragmentScrollView = settingsFragmentScrollView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InformationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InformationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so parent only supplies layout parameters; attaching is
    // done below, and the same root is bound either way.
    View root = inflater.inflate(R.layout.information_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InformationFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, so on a break id names the first missing view in
    // this order; for example, if acknowledgementsButton and buildInfo are found but databaseInfo
    // is not, id is left at R.id.databaseInfo and the exception reports that name.
    missingId: {
      id = R.id.acknowledgementsButton;
      MaterialButton acknowledgementsButton = ViewBindings.findChildViewById(rootView, id);
      if (acknowledgementsButton == null) {
        break missingId;
      }

      id = R.id.buildInfo;
      SimpleListItemView buildInfo = ViewBindings.findChildViewById(rootView, id);
      if (buildInfo == null) {
        break missingId;
      }

      id = R.id.databaseInfo;
      SimpleListItemView databaseInfo = ViewBindings.findChildViewById(rootView, id);
      if (databaseInfo == null) {
        break missingId;
      }

      id = R.id.legalButton;
      MaterialButton legalButton = ViewBindings.findChildViewById(rootView, id);
      if (legalButton == null) {
        break missingId;
      }

      id = R.id.settings_fragment_scroll_view;
      NestedScrollView settingsFragmentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (settingsFragmentScrollView == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast requires the layout root to be a
      // FrameLayout.
      return new InformationFragmentBinding((FrameLayout) rootView, acknowledgementsButton,
          buildInfo, databaseInfo, legalButton, settingsFragmentScrollView);
    }
    // Turns the failed id into its resource name so the NullPointerException message identifies
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
