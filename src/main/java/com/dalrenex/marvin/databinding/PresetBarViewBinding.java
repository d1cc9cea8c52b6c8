/*
 * Binds the preset bar layout into a parent the caller already has. inflate adds the layout's
 * views directly into that parent, and bind collects eight required children from it: an add
 * button, a button group, five preset TextViews and an instructions TextView. bind can also be
 * called on any root that already holds these ids. A missing child stops bind with a
 * NullPointerException naming that id, so every field of a returned binding refers to a found
 * view.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrenex.marvin.R;

public final class PresetBarViewBinding implements ViewBinding {
  /**
   * When the binding is built through inflate, this is the parent argument itself, since the
   * layout's views were placed into it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView presetViewAddButton;

  @NonNull
  public final LinearLayout presetViewButtonGroup;

  @NonNull
  public final TextView presetViewPreset1;

  @NonNull
  public final TextView presetViewPreset2;

  @NonNull
  public final TextView presetViewPreset3;

  @NonNull
  public final TextView presetViewPreset4;

  @NonNull
  public final TextView presetViewPreset5;

  @NonNull
  public final TextView presetViewPresetsInstructions;

  /**
   * Only bind calls this, and only after all eight lookups succeeded.
   */
  private PresetBarViewBinding(@NonNull View rootView, @NonNull ImageView presetViewAddButton,
      @NonNull LinearLayout presetViewButtonGroup, @NonNull TextView presetViewPreset1,
      @NonNull TextView presetViewPreset2, @NonNull TextView presetViewPreset3,
      @NonNull TextView presetViewPreset4, @NonNull TextView presetViewPreset5,
      @NonNull TextView presetViewPresetsInstructions) {
    this.rootView = rootView;
    this.presetViewAddButton = presetViewAddButton;
    this.presetViewButtonGroup = presetViewButtonGroup;
    this.presetViewPreset1 = presetViewPreset1;
    this.presetViewPreset2 = presetViewPreset2;
    this.presetViewPreset3 = presetViewPreset3;
    this.presetViewPreset4 = presetViewPreset4;
    this.presetViewPreset5 = presetViewPreset5;
    this.presetViewPresetsInstructions = presetViewPresetsInstructions;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The two-argument LayoutInflater.inflate with a non-null root attaches the inflated views to
   * parent, so no detached variant exists here. The resulting binding's getRoot is parent.
   */
  @NonNull
  public static PresetBarViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front. Without a root, the inflated views would not be attached
    // anywhere and bind would have nothing to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.preset_bar_view, parent);
    return bind(parent);
  }

  /**
   * The lookup order is fixed. For example, if preset_view_preset3 and preset_view_preset5 are
   * both absent, only preset_view_preset3 is reported.
   */
  @NonNull
  public static PresetBarViewBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found when the block is left early.
    int id;
    missingId: {
      id = R.id.preset_view_add_button;
      ImageView presetViewAddButton = ViewBindings.findChildViewById(rootView, id);
      if (presetViewAddButton == null) {
        break missingId;
      }

      id = R.id.preset_view_button_group;
      LinearLayout presetViewButtonGroup = ViewBindings.findChildViewById(rootView, id);
      if (presetViewButtonGroup == null) {
        break missingId;
      }

      // Each preset view is found by its own id under rootView, not through presetViewButtonGroup,
      // so each id must be present somewhere in the tree.
      id = R.id.preset_view_preset1;
      TextView presetViewPreset1 = ViewBindings.findChildViewById(rootView, id);
      if (presetViewPreset1 == null) {
        break missingId;
      }

      id = R.id.preset_view_preset2;
      TextView presetViewPreset2 = ViewBindings.findChildViewById(rootView, id);
      if (presetViewPreset2 == null) {
        break missingId;
      }

      id = R.id.preset_view_preset3;
      TextView presetViewPreset3 = ViewBindings.findChildViewById(rootView, id);
      if (presetViewPreset3 == null) {
        break missingId;
      }

      id = R.id.preset_view_preset4;
      TextView presetViewPreset4 = ViewBindings.findChildViewById(rootView, id);
      if (presetViewPreset4 == null) {
        break missingId;
      }

      id = R.id.preset_view_preset5;
      TextView presetViewPreset5 = ViewBindings.findChildViewById(rootView, id);
      if (presetViewPreset5 == null) {
        break missingId;
      }

      id = R.id.preset_view_presets_instructions;
      TextView presetViewPresetsInstructions = ViewBindings.findChildViewById(rootView, id);
      if (presetViewPresetsInstructions == null) {
        break missingId;
      }

      return new PresetBarViewBinding(rootView, presetViewAddButton, presetViewButtonGroup,
          presetViewPreset1, presetViewPreset2, presetViewPreset3, presetViewPreset4,
          presetViewPreset5, presetViewPresetsInstructions);
    }
    // Turns the id left by the break into its resource name so the message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
