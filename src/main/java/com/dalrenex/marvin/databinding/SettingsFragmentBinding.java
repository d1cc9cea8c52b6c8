/*
 * Wraps the settings_fragment layout: a LinearLayout root whose descendants include a
 * NestedScrollView, a RecyclerView, two TextView headings and fifteen SimpleListItemView entries,
 * each exposed as a final field. inflate builds the view tree and passes its root to bind. bind
 * looks up every child ID in a fixed order and calls the private constructor, which just stores
 * the views, only when all nineteen are present. If any lookup fails, no binding is created and a
 * NullPointerException names the first missing ID, so callers never see a partly filled binding.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrenex.marvin.R;
import com.dalrenex.marvin.ui.widget.SimpleListItemView;

public final class SettingsFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleListItemView settingsFragmentAircraftButton;

  /**
   * The only RecyclerView in the binding; this class sets no adapter or layout manager on it, so
   * callers must supply them.
   */
  @NonNull
  public final RecyclerView settingsFragmentAnnouncements;

  @NonNull
  public final SimpleListItemView settingsFragmentDataManagementButton;

  @NonNull
  public final SimpleListItemView settingsFragmentDatabaseButton;

  @NonNull
  public final SimpleListItemView settingsFragmentDownloadsButton;

  @NonNull
  public final SimpleListItemView settingsFragmentExternalDevicesButton;

  @NonNull
  public final SimpleListItemView settingsFragmentFiledPlansButton;

  @NonNull
  public final SimpleListItemView settingsFragmentFlightHistoryButton;

  @NonNull
  public final SimpleListItemView settingsFragmentHelpButton;

  @NonNull
  public final SimpleListItemView settingsFragmentInformationButton;

  @NonNull
  public final SimpleListItemView settingsFragmentIntegrationsButton;

  /**
   * One of two TextView headings; like every field here it is a reference into the inflated tree,
   * so changes made through it act on the views on screen.
   */
  @NonNull
  public final TextView settingsFragmentOtherHeading;

  @NonNull
  public final SimpleListItemView settingsFragmentPilotsButton;

  @NonNull
  public final SimpleListItemView settingsFragmentPreferencesButton;

  /**
   * Found by ID beneath the root, so it need not be a direct child of the LinearLayout;
   * findChildViewById searches each child's subtree.
   */
  @NonNull
  public final NestedScrollView settingsFragmentScrollView;

  @NonNull
  public final SimpleListItemView settingsFragmentSubscriptionsButton;

  @NonNull
  public final SimpleListItemView settingsFragmentTrafficButton;

  @NonNull
  public final TextView settingsFragmentUserDataHeading;

  @NonNull
  public final SimpleListItemView settingsFragmentUserWaypointCatalogueButton;

  /**
   * Only bind calls this constructor, and only with views it has checked for null, so every public
   * field is non-null for the life of the binding.
   */
  private SettingsFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleListItemView settingsFragmentAircraftButton,
      @NonNull RecyclerView settingsFragmentAnnouncements,
      @NonNull SimpleListItemView settingsFragmentDataManagementButton,
      @NonNull SimpleListItemView settingsFragmentDatabaseButton,
      @NonNull SimpleListItemView settingsFragmentDownloadsButton,
      @NonNull SimpleListItemView settingsFragmentExternalDevicesButton,
      @NonNull SimpleListItemView settingsFragmentFiledPlansButton,
      @NonNull SimpleListItemView settingsFragmentFlightHistoryButton,
      @NonNull SimpleListItemView settingsFragmentHelpButton,
      @NonNull SimpleListItemView settingsFragmentInformationButton,
      @NonNull SimpleListItemView settingsFragmentIntegrationsButton,
      @NonNull TextView settingsFragmentOtherHeading,
      @NonNull SimpleListItemView settingsFragmentPilotsButton,
      @NonNull SimpleListItemView settingsFragmentPreferencesButton,
      @NonNull NestedScrollView settingsFragmentScrollView,
      @NonNull SimpleListItemView settingsFragmentSubscriptionsButton,
      @NonNull SimpleListItemView settingsFragmentTrafficButton,
      @NonNull TextView settingsFragmentUserDataHeading,
      @NonNull SimpleListItemView settingsFragmentUserWaypointCatalogueButton) {
    this.rootView = rootView;
    this.settingsFragmentAircraftButton = settingsFragmentAircraftButton;
    this.settingsFragmentAnnouncements = settingsFragmentAnnouncements;
    this.settingsFragmentDataManagementButton = settingsFragmentDataManagementButton;
    this.settingsFragmentDatabaseButton = settingsFragmentDatabaseButton;
    this.settingsFragmentDownloadsButton = settingsFragmentDownloadsButton;
    this.settingsFragmentExternalDevicesButton = settingsFragmentExternalDevicesButton;
    this.settingsFragmentFiledPlansButton = settingsFragmentFiledPlansButton;
    this.settingsFragmentFlightHistoryButton = settingsFragmentFlightHistoryButton;
    this.settingsFragmentHelpButton = settingsFragmentHelpButton;
    this.settingsFragmentInformationButton = settingsFragmentInformationButton;
    this.settingsFragmentIntegrationsButton = settingsFragmentIntegrationsButton;
    this.settingsFragmentOtherHeading = settingsFragmentOtherHeading;
    this.settingsFragmentPilotsButton = settingsFragmentPilotsButton;
    this.settingsFragmentPreferencesButton = settingsFragmentPreferencesButton;
    this.settingsFragmentScrollView = settingsFragmentScrollView;
    this.settingsFragmentSubscriptionsButton = settingsFragmentSubscriptionsButton;
    this.settingsFragmentTrafficButton = settingsFragmentTrafficButton;
    this.settingsFragmentUserDataHeading = settingsFragmentUserDataHeading;
    this.settingsFragmentUserWaypointCatalogueButton = settingsFragmentUserWaypointCatalogueButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind received; after inflate(inflater) it has no parent yet,
    // so the caller decides where it goes.
    return rootView;
  }

  @NonNull
  public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root's XML layout params are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params here; attaching is left to the next step, so
    // bind always receives this layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.settings_fragment, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; with null, addView throws before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsFragmentBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; after a break it still names the view that was not
    // found, and the error message below relies on that.
    int id;
    // Labeled block used as an early exit: each failed lookup breaks out to the error path below,
    // while full success returns from inside it.
    missingId: {
      // Lookups run in alphabetical order of ID, and that order decides which ID is reported when
      // several are missing.
      id = R.id.settings_fragment_aircraft_button;
      // findChildViewById returns the found view cast to the local variable's type, so a view with
      // this ID but another class fails with ClassCastException rather than the missing-ID error.
      SimpleListItemView settingsFragmentAircraftButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsFragmentAircraftButton == null) {
        break missingId;
      }

      id = R.id.settings_fragment_announcements;
      RecyclerView settingsFragmentAnnouncements = ViewBindings.findChildViewById(rootView, id);
      if (settingsFragmentAnnouncements == null) {
        break missingId;
      }

      id = R.id.settings_fragment_data_management_button;
      SimpleListItemView settingsFragmentDataManagementButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsFragmentDataManagementButton == null) {
        break missingId;
      }

      id = R.id.settings_fragment_database_button;
      SimpleListItemView settingsFragmentDatabaseButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsFragmentDatabaseButton == null) {
        break missingId;
      }

      id = R.id.settings_fragment_downloads_button;
      SimpleListItemView settingsFragmentDownloadsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsFragmentDownloadsButton == null) {
        break missingId;
      }

      id = R.id.settings_fragment_external_devices_button;
      SimpleListItemView settingsFragmentExternalDevicesButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsFragmentExternalDevicesButton == null) {
        break missingId;
      }

      id = R.id.settings_fragment_filed_plans_button;
      SimpleListItemView settingsFragmentFiledPlansButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsFragmentFiledPlansButton == null) {
        break missingId;
      }

      id = R.id.settings_fragment_flight_history_button;
      SimpleListItemView settingsFragmentFlightHistoryButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsFragmentFlightHistoryButton == null) {
        break missingId;
      }

      id = R.id.settings_fragment_help_button;
      SimpleListItemView settingsFragmentHelpButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsFragmentHelpButton == null) {
        break missingId;
      }

      id = R.id.settings_fragment_information_button;
      SimpleListItemView settingsFragmentInformationButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsFragmentInformationButton == null) {
        break missingId;
      }

      id = R.id.settings_fragment_integrations_button;
      SimpleListItemView settingsFragmentIntegrationsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsFragmentIntegrationsButton == null) {
        break missingId;
      }

      id = R.id.settings_fragment_other_heading;
      TextView settingsFragmentOtherHeading = ViewBindings.findChildViewById(rootView, id);
      if (settingsFragmentOtherHeading == null) {
        break missingId;
      }

      // Example: if the first twelve lookups succeed and this one returns null, id is left as
      // R.id.settings_fragment_pilots_button and the exception message names that resource.
      id = R.id.settings_fragment_pilots_button;
      SimpleListItemView settingsFragmentPilotsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsFragmentPilotsButton == null) {
        break missingId;
      }

      id = R.id.settings_fragment_preferences_button;
      SimpleListItemView settingsFragmentPreferencesButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsFragmentPreferencesButton == null) {
        break missingId;
      }

      id = R.id.settings_fragment_scroll_view;
      NestedScrollView settingsFragmentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (settingsFragmentScrollView == null) {
        break missingId;
      }

      id = R.id.settings_fragment_subscriptions_button;
      SimpleListItemView settingsFragmentSubscriptionsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsFragmentSubscriptionsButton == null) {
        break missingId;
      }

      id = R.id.settings_fragment_traffic_button;
      SimpleListItemView settingsFragmentTrafficButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsFragmentTrafficButton == null) {
        break missingId;
      }

      id = R.id.settings_fragment_user_data_heading;
      TextView settingsFragmentUserDataHeading = ViewBindings.findChildViewById(rootView, id);
      if (settingsFragmentUserDataHeading == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all nineteen views were found.
      id = R.id.settings_fragment_user_waypoint_catalogue_button;
      SimpleListItemView settingsFragmentUserWaypointCatalogueButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsFragmentUserWaypointCatalogueButton == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only now, so a root of another type throws
      // ClassCastException even after every child was found.
      return new SettingsFragmentBinding((LinearLayout) rootView, settingsFragmentAircraftButton,
          settingsFragmentAnnouncements, settingsFragmentDataManagementButton,
          settingsFragmentDatabaseButton, settingsFragmentDownloadsButton,
          settingsFragmentExternalDevicesButton, settingsFragmentFiledPlansButton,
          settingsFragmentFlightHistoryButton, settingsFragmentHelpButton,
          settingsFragmentInformationButton, settingsFragmentIntegrationsButton,
          settingsFragmentOtherHeading, settingsFragmentPilotsButton,
          settingsFragmentPreferencesButton, settingsFragmentScrollView,
          settingsFragmentSubscriptionsButton, settingsFragmentTrafficButton,
          settingsFragmentUserDataHeading, settingsFragmentUserWaypointCatalogueButton);
    }
    // getResourceName turns the numeric id into its package:type/entry name for a readable
    // message; it throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view is reported as NullPointerException, so code that handles a layout
    // mismatch must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
