/*
 * Gives typed access to sixteen child views of the range_ring_settings_fragment layout under a
 * FrameLayout root. They are eight ColorPickerButtons, two MaterialButtons, a
 * MaterialButtonToggleGroup, a ScalingSlider, a SwitchableTextView, two TextViews and a Barrier. A
 * binding comes either from inflate, which builds the tree and passes its root to bind, or from
 * bind called directly on an existing tree. bind looks the children up in alphabetical order of
 * their fields and builds the binding only when every one is found. Otherwise it throws, naming
 * the first that is missing.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.dalrenex.marvin.R;
import com.dalrenex.marvin.app.widget.ColorPickerButton;
import com.dalrenex.marvin.ui.widget.ScalingSlider;
import com.dalrenex.marvin.ui.widget.SwitchableTextView;

public final class RangeRingSettingsFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each colour button has its own field and lookup rather than a shared array. Adding one means a
   * new field, constructor parameter, assignment and lookup in bind, all kept in matching order.
   */
  @NonNull
  public final ColorPickerButton blueMediumButton;

  /**
   * A Barrier is a ConstraintLayout helper that positions other views. It is still a View, so bind
   * finds it and requires it like the others.
   */
  @NonNull
  public final Barrier colourButtonSeparator;

  @NonNull
  public final SwitchableTextView enableSwitch;

  /**
   * A plain MaterialButton, unlike the ColorPickerButton fields. If the layout gave this ID a
   * different class, the typed assignment in bind would throw ClassCastException.
   */
  @NonNull
  public final MaterialButton filledButton;

  @NonNull
  public final ColorPickerButton greenButton;

  @NonNull
  public final ColorPickerButton magentaButton;

  @NonNull
  public final ColorPickerButton mauvePinkButton;

  @NonNull
  public final ColorPickerButton offBlackButton;

  @NonNull
  public final ColorPickerButton orangeButton;

  @NonNull
  public final MaterialButton outlineButton;

  @NonNull
  public final ColorPickerButton redButton;

  @NonNull
  public final ScalingSlider ringSizeSlider;

  @NonNull
  public final TextView ringSubtitleView;

  @NonNull
  public final TextView ringTitleView;

  /**
   * MaterialButtonToggleGroup is a layout holding its own buttons. Only the group itself is bound
   * here, and its buttons are reached through it.
   */
  @NonNull
  public final MaterialButtonToggleGroup tabBar;

  @NonNull
  public final ColorPickerButton yellowButton;

  /**
   * Private, so instances come only from bind, which has already found every argument. The
   * constructor does no checks of its own.
   */
  private RangeRingSettingsFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull ColorPickerButton blueMediumButton, @NonNull Barrier colourButtonSeparator,
      @NonNull SwitchableTextView enableSwitch, @NonNull MaterialButton filledButton,
      @NonNull ColorPickerButton greenButton, @NonNull ColorPickerButton magentaButton,
      @NonNull ColorPickerButton mauvePinkButton, @NonNull ColorPickerButton offBlackButton,
      @NonNull ColorPickerButton orangeButton, @NonNull MaterialButton outlineButton,
      @NonNull ColorPickerButton redButton, @NonNull ScalingSlider ringSizeSlider,
      @NonNull TextView ringSubtitleView, @NonNull TextView ringTitleView,
      @NonNull MaterialButtonToggleGroup tabBar, @NonNull ColorPickerButton yellowButton) {
    this.rootView = rootView;
    this.blueMediumButton = blueMediumButton;
    this.colourButtonSeparator = colourButtonSeparator;
    this.enableSwitch = enableSwitch;
    this.filledButton = filledButton;
    this.greenButton = greenButton;
    this.magentaButton = magentaButton;
    this.mauvePinkButton = mauvePinkButton;
    this.offBlackButton = offBlackButton;
    this.orangeButton = orangeButton;
    this.outlineButton = outlineButton;
    this.redButton = redButton;
    this.ringSizeSlider = ringSizeSlider;
    this.ringSubtitleView = ringSubtitleView;
    this.ringTitleView = ringTitleView;
    this.tabBar = tabBar;
    this.yellowButton = yellowButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RangeRingSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not turned into layout params, and the
    // FrameLayout is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RangeRingSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the FrameLayout root instead of parent. The attach, if asked
    // for, follows explicitly.
    View root = inflater.inflate(R.layout.range_ring_settings_fragment, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RangeRingSettingsFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its resource name.
    int id;
    // Lookups run in the same order as the fields. For example, if only yellowButton is missing,
    // all fifteen earlier lookups succeed and id is R.id.yellowButton at the break.
    missingId: {
      id = R.id.blueMediumButton;
      ColorPickerButton blueMediumButton = ViewBindings.findChildViewById(rootView, id);
      if (blueMediumButton == null) {
        break missingId;
      }

      id = R.id.colourButtonSeparator;
      Barrier colourButtonSeparator = ViewBindings.findChildViewById(rootView, id);
      if (colourButtonSeparator == null) {
        break missingId;
      }

      id = R.id.enableSwitch;
      // SwitchableTextView and ScalingSlider are app widget classes; bind checks only that views
      // with these IDs exist and have these types.
      SwitchableTextView enableSwitch = ViewBindings.findChildViewById(rootView, id);
      if (enableSwitch == null) {
        break missingId;
      }

      id = R.id.filledButton;
      MaterialButton filledButton = ViewBindings.findChildViewById(rootView, id);
      if (filledButton == null) {
        break missingId;
      }

      id = R.id.greenButton;
      ColorPickerButton greenButton = ViewBindings.findChildViewById(rootView, id);
      if (greenButton == null) {
        break missingId;
      }

      id = R.id.magentaButton;
      ColorPickerButton magentaButton = ViewBindings.findChildViewById(rootView, id);
      if (magentaButton == null) {
        break missingId;
      }

      id = R.id.mauvePinkButton;
      ColorPickerButton mauvePinkButton = ViewBindings.findChildViewById(rootView, id);
      if (mauvePinkButton == null) {
        break missingId;
      }

      id = R.id.offBlackButton;
      ColorPickerButton offBlackButton = ViewBindings.findChildViewById(rootView, id);
      if (offBlackButton == null) {
        break missingId;
      }

      id = R.id.orangeButton;
      ColorPickerButton orangeButton = ViewBindings.findChildViewById(rootView, id);
      if (orangeButton == null) {
        break missingId;
      }

      id = R.id.outlineButton;
      MaterialButton outlineButton = ViewBindings.findChildViewById(rootView, id);
      if (outlineButton == null) {
        break missingId;
      }

      id = R.id.redButton;
      ColorPickerButton redButton = ViewBindings.findChildViewById(rootView, id);
      if (redButton == null) {
        break missingId;
      }

      id = R.id.ringSizeSlider;
      ScalingSlider ringSizeSlider = ViewBindings.findChildViewById(rootView, id);
      if (ringSizeSlider == null) {
        break missingId;
      }

      id = R.id.ringSubtitleView;
      TextView ringSubtitleView = ViewBindings.findChildViewById(rootView, id);
      if (ringSubtitleView == null) {
        break missingId;
      }

      id = R.id.ringTitleView;
      TextView ringTitleView = ViewBindings.findChildViewById(rootView, id);
      if (ringTitleView == null) {
        break missingId;
      }

      id = R.id.tabBar;
      MaterialButtonToggleGroup tabBar = ViewBindings.findChildViewById(rootView, id);
      if (tabBar == null) {
        break missingId;
      }

      id = R.id.yellowButton;
      ColorPickerButton yellowButton = ViewBindings.findChildViewById(rootView, id);
      if (yellowButton == null) {
        break missingId;
      }

      // The cast runs after all sixteen lookups, so a tree with every child but a non-FrameLayout
      // root throws ClassCastException here.
      return new RangeRingSettingsFragmentBinding((FrameLayout) rootView, blueMediumButton,
          colourButtonSeparator, enableSwitch, filledButton, greenButton, magentaButton,
          mauvePinkButton, offBlackButton, orangeButton, outlineButton, redButton, ringSizeSlider,
          ringSubtitleView, ringTitleView, tabBar, yellowButton);
    }
    // The message carries the full resource name, such as
    // "com.dalrenex.marvin:id/ringSizeSlider".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
