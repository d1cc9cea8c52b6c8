/*
 * Binds the preferences screen layout. inflate creates the layout, adds it to a parent only when
 * asked, and passes the inflated root to bind. bind finds ten required children by id: seven
 * SwitchableTextView, two SimpleListItemView and one NestedScrollView. It then casts the root to
 * FrameLayout. If any child is absent, bind throws a NullPointerException naming the first missing
 * id, so a binding never holds a null field.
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

import com.dalrenex.marvin.R;
import com.dalrenex.marvin.ui.widget.SimpleListItemView;
import com.dalrenex.marvin.ui.widget.SwitchableTextView;

public final class PreferencesFragmentBinding implements ViewBinding {
  /**
   * Typed FrameLayout because bind casts the searched root to that class, and getRoot returns it
   * with that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SwitchableTextView allowRealtimeSwitch;

  @NonNull
  public final SwitchableTextView darkFilterSwitch;

  @NonNull
  public final SwitchableTextView doubleTapSwitch;

  @NonNull
  public final NestedScrollView settingsFragmentScrollView;

  @NonNull
  public final SwitchableTextView showMgrsUtmSwitch;

  @NonNull
  public final SwitchableTextView simulatorModeSwitch;

  @NonNull
  public final SimpleListItemView themeButton;

  @NonNull
  public final SwitchableTextView toneCurveSwitch;

  @NonNull
  public final SwitchableTextView visualTouchSwitch;

  @NonNull
  public final SimpleListItemView waypointSubtypesButton;

  private PreferencesFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull SwitchableTextView allowRealtimeSwitch,
      @NonNull SwitchableTextView darkFilterSwitch, @NonNull SwitchableTextView doubleTapSwitch,
      @NonNull NestedScrollView settingsFragmentScrollView,
      @NonNull SwitchableTextView showMgrsUtmSwitch,
      @NonNull SwitchableTextView simulatorModeSwitch, @NonNull SimpleListItemView themeButton,
      @NonNull SwitchableTextView toneCurveSwitch, @NonNull SwitchableTextView visualTouchSwitch,
      @NonNull SimpleListItemView waypointSubtypesButton) {
    this.rootView = rootView;
    this.allowRealtimeSwitch = allowRealtimeSwitch;
    this.darkFilterSwitch = darkFilterSwitch;
    this.doubleTapSwitch = doubleTapSwitch;
    this.settingsFragmentScrollView = settingsFragmentScrollView;
    this.showMgrsUtmSwitch = showMgrsUtmSwitch;
    this.simulatorModeSwitch = simulatorModeSwitch;
    this.themeButton = themeButton;
    this.toneCurveSwitch = toneCurveSwitch;
    this.visualTouchSwitch = visualTouchSwitch;
    this.waypointSubtypesButton = waypointSubtypesButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the caller gets a detached root and must place it in
   * a container itself.
   */
  @NonNull
  public static PreferencesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. If attachToParent is true and parent is
   * null, parent.addView throws NullPointerException.
   */
  @NonNull
  public static PreferencesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout parameters
    // from parent without adding it. The explicit addView below does the attaching, so the
    // returned view is the layout's own top view rather than parent.
    View root = inflater.inflate(R.layout.preferences_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind always receives the inflated root, never parent, whether or not the root was attached.
    return bind(root);
  }

  /**
   * Searches in field order and reports only the first gap. For example, if darkFilterSwitch and
   * themeButton are both absent, the message names only R.id.darkFilterSwitch.
   */
  @NonNull
  public static PreferencesFragmentBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found when the block is left early.
    int id;
    missingId: {
      // Assigning id before the lookup means a break leaves it naming this switch's id.
      id = R.id.allowRealtimeSwitch;
      SwitchableTextView allowRealtimeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (allowRealtimeSwitch == null) {
        break missingId;
      }

      id = R.id.darkFilterSwitch;
      SwitchableTextView darkFilterSwitch = ViewBindings.findChildViewById(rootView, id);
      if (darkFilterSwitch == null) {
        break missingId;
      }

      id = R.id.doubleTapSwitch;
      SwitchableTextView doubleTapSwitch = ViewBindings.findChildViewById(rootView, id);
      if (doubleTapSwitch == null) {
        break missingId;
      }

      id = R.id.settings_fragment_scroll_view;
      NestedScrollView settingsFragmentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (settingsFragmentScrollView == null) {
        break missingId;
      }

      id = R.id.showMgrsUtmSwitch;
      SwitchableTextView showMgrsUtmSwitch = ViewBindings.findChildViewById(rootView, id);
      if (showMgrsUtmSwitch == null) {
        break missingId;
      }

      id = R.id.simulatorModeSwitch;
      SwitchableTextView simulatorModeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (simulatorModeSwitch == null) {
        break missingId;
      }

      id = R.id.themeButton;
      SimpleListItemView themeButton = ViewBindings.findChildViewById(rootView, id);
      if (themeButton == null) {
        break missingId;
      }

      id = R.id.toneCurveSwitch;
      SwitchableTextView toneCurveSwitch = ViewBindings.findChildViewById(rootView, id);
      if (toneCurveSwitch == null) {
        break missingId;
      }

      id = R.id.visualTouchSwitch;
      SwitchableTextView visualTouchSwitch = ViewBindings.findChildViewById(rootView, id);
      if (visualTouchSwitch == null) {
        break missingId;
      }

      id = R.id.waypointSubtypesButton;
      SimpleListItemView waypointSubtypesButton = ViewBindings.findChildViewById(rootView, id);
      if (waypointSubtypesButton == null) {
        break missingId;
      }

      // The cast runs only after all ten children were found. A root that is not a FrameLayout
      // therefore throws ClassCastException here, not the missing-id exception.
      return new PreferencesFragmentBinding((FrameLayout) rootView, allowRealtimeSwitch,
          darkFilterSwitch, doubleTapSwitch, settingsFragmentScrollView, showMgrsUtmSwitch,
          simulatorModeSwitch, themeButton, toneCurveSwitch, visualTouchSwitch,
          waypointSubtypesButton);
    }
    // Converts the int left in id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
