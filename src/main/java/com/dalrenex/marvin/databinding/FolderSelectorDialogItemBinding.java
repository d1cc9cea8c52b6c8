/*
 * Gives typed access to one row of the folder_selector_dialog_item layout: a LinearLayout root
 * with a radio button, an image view and two text views. Callers create a row through inflate or
 * reuse an inflated row through bind, then read the public fields to fill it. bind looks up all
 * four children in order and constructs the holder only once each lookup has succeeded.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrenex.marvin.R;

public final class FolderSelectorDialogItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton folderSelectorDialogRadio;

  @NonNull
  public final ImageView folderSelectorDialogRemovableIcon;

  @NonNull
  public final TextView folderSelectorDialogSubtitle;

  @NonNull
  public final TextView folderSelectorDialogTitle;

  private FolderSelectorDialogItemBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton folderSelectorDialogRadio,
      @NonNull ImageView folderSelectorDialogRemovableIcon,
      @NonNull TextView folderSelectorDialogSubtitle, @NonNull TextView folderSelectorDialogTitle) {
    this.rootView = rootView;
    this.folderSelectorDialogRadio = folderSelectorDialogRadio;
    this.folderSelectorDialogRemovableIcon = folderSelectorDialogRemovableIcon;
    this.folderSelectorDialogSubtitle = folderSelectorDialogSubtitle;
    this.folderSelectorDialogTitle = folderSelectorDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FolderSelectorDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    // For callers without a container; the returned root is not attached and must be added
    // somewhere to be shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FolderSelectorDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so bind gets the row's own root; inflating with attachToRoot true
    // would return parent instead.
    View root = inflater.inflate(R.layout.folder_selector_dialog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FolderSelectorDialogItemBinding bind(@NonNull View rootView) {
    int id;
    // If the title is missing but the radio, icon and subtitle exist, id is
    // folder_selector_dialog_title at the break and the exception names that ID.
    missingId: {
      id = R.id.folder_selector_dialog_radio;
      RadioButton folderSelectorDialogRadio = ViewBindings.findChildViewById(rootView, id);
      if (folderSelectorDialogRadio == null) {
        break missingId;
      }

      id = R.id.folder_selector_dialog_removable_icon;
      ImageView folderSelectorDialogRemovableIcon = ViewBindings.findChildViewById(rootView, id);
      if (folderSelectorDialogRemovableIcon == null) {
        break missingId;
      }

      id = R.id.folder_selector_dialog_subtitle;
      TextView folderSelectorDialogSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (folderSelectorDialogSubtitle == null) {
        break missingId;
      }

      id = R.id.folder_selector_dialog_title;
      TextView folderSelectorDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (folderSelectorDialogTitle == null) {
        break missingId;
      }

      // The root cast runs only after all four lookups succeed, so a non-LinearLayout root fails
      // here rather than at a lookup.
      return new FolderSelectorDialogItemBinding((LinearLayout) rootView,
          folderSelectorDialogRadio, folderSelectorDialogRemovableIcon,
          folderSelectorDialogSubtitle, folderSelectorDialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a missing view fail at bind time instead of surfacing later as a null
    // field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
