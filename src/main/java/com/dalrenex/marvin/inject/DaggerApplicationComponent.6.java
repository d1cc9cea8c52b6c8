package com.dalrenex.marvin.inject;
import com.dalrenex.marvin.ErrorHandler;
import com.dalrenex.marvin.Errors;
import com.dalrenex.marvin.Toasts;
import com.dalrenex.marvin.airspaces.AirspaceListDialogFragment;
import com.dalrenex.marvin.airspaces.AirspaceListDialogFragment_MembersInjector;
import com.dalrenex.marvin.airspaces.AirspacesSettings;
import com.dalrenex.marvin.app.BaseDialogFragment_MembersInjector;
import com.dalrenex.marvin.app.BaseFragment_MembersInjector;
import com.dalrenex.marvin.app.LoginDialogFragment_MembersInjector;
import com.dalrenex.marvin.app.flightdirector.FlightDirector;
import com.dalrenex.marvin.app.maps.gpx.GpxManager;
import com.dalrenex.marvin.app.maps.plans.PlanActionFragment;
import com.dalrenex.marvin.app.maps.plans.PlanActionFragment_MembersInjector;
import com.dalrenex.marvin.app.maps.plans.QuickPlanFragment;
import com.dalrenex.marvin.app.maps.plans.QuickPlanFragment_MembersInjector;
import com.dalrenex.marvin.app.maps.waypoint.RangeRingSettingsFragment;
import com.dalrenex.marvin.app.maps.waypoint.RangeRingSettingsFragment_MembersInjector;
import com.dalrenex.marvin.app.settings.DatabaseFragment;
import com.dalrenex.marvin.app.settings.DatabaseFragment_MembersInjector;
import com.dalrenex.marvin.app.settings.HelpFragment;
import com.dalrenex.marvin.app.settings.HelpFragment_MembersInjector;
import com.dalrenex.marvin.app.settings.InformationFragment;
import com.dalrenex.marvin.app.settings.InformationFragment_MembersInjector;
import com.dalrenex.marvin.app.settings.PreferencesFragment;
import com.dalrenex.marvin.app.settings.PreferencesFragment_MembersInjector;
import com.dalrenex.marvin.app.settings.integrations.IntegrationsFragment;
import com.dalrenex.marvin.app.settings.integrations.IntegrationsFragment_MembersInjector;
import com.dalrenex.marvin.app.settings.licenses.LicensesFragment;
import com.dalrenex.marvin.app.settings.licenses.LicensesFragment_MembersInjector;
import com.dalrenex.marvin.app.settings.licenses.OssLibraries;
import com.dalrenex.marvin.app.settings.plans.UserPlans;
import com.dalrenex.marvin.app.settings.profiles.AircraftProfileFragment;
import com.dalrenex.marvin.app.settings.profiles.AircraftProfileFragment_MembersInjector;
import com.dalrenex.marvin.app.settings.profiles.AircraftProfilesFragment;
import com.dalrenex.marvin.app.settings.profiles.AircraftProfilesFragment_MembersInjector;
import com.dalrenex.marvin.app.settings.profiles.PilotProfileFragment;
import com.dalrenex.marvin.app.settings.profiles.PilotProfileFragment_MembersInjector;
import com.dalrenex.marvin.app.settings.profiles.PilotProfilesFragment;
import com.dalrenex.marvin.app.settings.profiles.PilotProfilesFragment_MembersInjector;
import com.dalrenex.marvin.app.settings.profiles.ProfileManager;
import com.dalrenex.marvin.app.settings.touchindicator.TouchIndicator;
import com.dalrenex.marvin.app.settings.waypoints.RangeRings;
import com.dalrenex.marvin.app.waypoints.WaypointManager;
import com.dalrenex.marvin.dialogs.Dialogs;
import com.dalrenex.marvin.ersadb.ActiveRegionProvider;
import com.dalrenex.marvin.ersadb.ErsaDBManager;
import com.dalrenex.marvin.ersadb.ErsaDBRegionManager;
import com.dalrenex.marvin.ersadb.SelectedDatabaseEnvironment;
import com.dalrenex.marvin.ifis.IfisCredentials;
import com.dalrenex.marvin.ifis.IfisIfrCancelFileablePlanDialogFragment;
import com.dalrenex.marvin.ifis.IfisLoginDialogFragment;
import com.dalrenex.marvin.ifis.IfisLoginDialogFragment_MembersInjector;
import com.dalrenex.marvin.map.MapSettings;
import com.dalrenex.marvin.naips.NaipsCancelFileablePlanDialogFragment;
import com.dalrenex.marvin.naips.NaipsClient;
import com.dalrenex.marvin.naips.NaipsCredentials;
import com.dalrenex.marvin.naips.NaipsLoginDialogFragment;
import com.dalrenex.marvin.naips.NaipsLoginDialogFragment_MembersInjector;
import com.dalrenex.marvin.naips.NaipsSubmitFileablePlanDialogFragment;
import com.dalrenex.marvin.naips.SelectedNaipsEnvironment;
import com.dalrenex.marvin.planfiling.BaseCancelFileablePlanDialogFragment_MembersInjector;
import com.dalrenex.marvin.planfiling.BaseSubmitFileablePlanDialogFragment_MembersInjector;
import com.dalrenex.marvin.planfiling.FileStore;
import com.dalrenex.marvin.planfiling.FileablePlanClient;
import com.dalrenex.marvin.preflight.PreFlightCredentials;
import com.dalrenex.marvin.preflight.PreFlightManager;
import com.dalrenex.marvin.sensor.MyAircraft;
import com.dalrenex.marvin.sensor.MyAircraftSettings;
import com.dalrenex.marvin.subscriptions.SelectedDalreNexServerEnvironment;
import com.dalrenex.marvin.subscriptions.SubscriptionManager;
import com.dalrenex.marvin.ui.theme.ThemeSettings;
import com.squareup.otto.Bus;

public final class DaggerApplicationComponent {

  /**
   * Member injector for fragments and dialogs under the retained component. It declares no
   * bindings of its own: every dependency is fetched from the enclosing application component, so
   * each object's scope and lifetime are decided there. Each inject method sets fields on the
   * instance passed in and returns that same instance; it never constructs one.
   */
  private static final class RetainedComponentImpl implements RetainedComponent {
    private final ApplicationComponentImpl applicationComponentImpl;

    private PlanActionFragment injectPlanActionFragment(PlanActionFragment planActionFragment) {
      // Base-class members are set before the subclass's own, following the class hierarchy. Keep
      // that order when adding members. Each get() result is cast to the field type, so a binding
      // of the wrong type can only show up as a ClassCastException when this runs.
      BaseFragment_MembersInjector.injectBaseBus(planActionFragment, (Bus) this.applicationComponentImpl.provideBus$core_releaseProvider.get());
      PlanActionFragment_MembersInjector.injectFlightDirector(planActionFragment, (FlightDirector) this.applicationComponentImpl.flightDirectorProvider.get());
      // ActiveRegionProvider is filled from ersaDBRegionManagerProvider, the same binding that
      // supplies ErsaDBRegionManager to the database and integrations fragments. All three get
      // whatever that binding hands out.
      PlanActionFragment_MembersInjector.injectActiveRegionProvider(planActionFragment, (ActiveRegionProvider) this.applicationComponentImpl.ersaDBRegionManagerProvider.get());
      PlanActionFragment_MembersInjector.injectUserPlans(planActionFragment, (UserPlans) this.applicationComponentImpl.userPlansProvider.get());
      PlanActionFragment_MembersInjector.injectGpxManager(planActionFragment, (GpxManager) this.applicationComponentImpl.gpxManagerProvider.get());
      PlanActionFragment_MembersInjector.injectDialogs(planActionFragment, (Dialogs) this.applicationComponentImpl.dialogsProvider.get());
      PlanActionFragment_MembersInjector.injectErrorHandler(planActionFragment, (ErrorHandler) this.applicationComponentImpl.errorHandlerProvider.get());
      return planActionFragment;
    }

    private HelpFragment injectHelpFragment(HelpFragment helpFragment) {
      BaseFragment_MembersInjector.injectBaseBus(helpFragment, (Bus) this.applicationComponentImpl.provideBus$core_releaseProvider.get());
      HelpFragment_MembersInjector.injectSubscriptionManager(helpFragment, (SubscriptionManager) this.applicationComponentImpl.provideSubscriptionManager$core_releaseProvider.get());
      return helpFragment;
    }

    private DatabaseFragment injectDatabaseFragment(DatabaseFragment databaseFragment) {
      BaseFragment_MembersInjector.injectBaseBus(databaseFragment, (Bus) this.applicationComponentImpl.provideBus$core_releaseProvider.get());
      DatabaseFragment_MembersInjector.injectErsaDBManager(databaseFragment, (ErsaDBManager) this.applicationComponentImpl.ersaDBManagerProvider.get());
      DatabaseFragment_MembersInjector.injectErsaDBRegionManager(databaseFragment, (ErsaDBRegionManager) this.applicationComponentImpl.ersaDBRegionManagerProvider.get());
      DatabaseFragment_MembersInjector.injectSubscriptionManager(databaseFragment, (SubscriptionManager) this.applicationComponentImpl.provideSubscriptionManager$core_releaseProvider.get());
      DatabaseFragment_MembersInjector.injectSelectedDatabaseEnvironment(databaseFragment, (SelectedDatabaseEnvironment) this.applicationComponentImpl.selectedDatabaseEnvironmentProvider.get());
      return databaseFragment;
    }

    private IntegrationsFragment injectIntegrationsFragment(IntegrationsFragment integrationsFragment) {
      BaseFragment_MembersInjector.injectBaseBus(integrationsFragment, (Bus) this.applicationComponentImpl.provideBus$core_releaseProvider.get());
      IntegrationsFragment_MembersInjector.injectNaipsCredentials(integrationsFragment, (NaipsCredentials) this.applicationComponentImpl.naipsCredentialsProvider.get());
      IntegrationsFragment_MembersInjector.injectIfisCredentials(integrationsFragment, (IfisCredentials) this.applicationComponentImpl.provideIfisCredentialsProvider.get());
      IntegrationsFragment_MembersInjector.injectPreFlightCredentials(integrationsFragment, (PreFlightCredentials) this.applicationComponentImpl.preFlightCredentialsProvider.get());
      IntegrationsFragment_MembersInjector.injectPreFlightManager(integrationsFragment, (PreFlightManager) this.applicationComponentImpl.preFlightManagerProvider.get());
      // The provider itself is passed, not one instance, so the fragment can ask for a pre-flight
      // login dialog each time it needs one, long after injection. Calling get() here would fix a
      // single dialog instance at injection time instead.
      IntegrationsFragment_MembersInjector.injectPreFlightLoginDialogFragmentProvider(integrationsFragment, this.applicationComponentImpl.preFlightLoginDialogFragmentProvider);
      IntegrationsFragment_MembersInjector.injectErsaDBRegionManager(integrationsFragment, (ErsaDBRegionManager) this.applicationComponentImpl.ersaDBRegionManagerProvider.get());
      IntegrationsFragment_MembersInjector.injectSubscriptionManager(integrationsFragment, (SubscriptionManager) this.applicationComponentImpl.provideSubscriptionManager$core_releaseProvider.get());
      IntegrationsFragment_MembersInjector.injectErrorHandler(integrationsFragment, (ErrorHandler) this.applicationComponentImpl.errorHandlerProvider.get());
      return integrationsFragment;
    }

    private InformationFragment injectInformationFragment(InformationFragment informationFragment) {
      BaseFragment_MembersInjector.injectBaseBus(informationFragment, (Bus) this.applicationComponentImpl.provideBus$core_releaseProvider.get());
      InformationFragment_MembersInjector.injectErsaDBManager(informationFragment, (ErsaDBManager) this.applicationComponentImpl.ersaDBManagerProvider.get());
      return informationFragment;
    }

    private PreferencesFragment injectPreferencesFragment(PreferencesFragment preferencesFragment) {
      BaseFragment_MembersInjector.injectBaseBus(preferencesFragment, (Bus) this.applicationComponentImpl.provideBus$core_releaseProvider.get());
      PreferencesFragment_MembersInjector.injectDialogs(preferencesFragment, (Dialogs) this.applicationComponentImpl.dialogsProvider.get());
      PreferencesFragment_MembersInjector.injectThemeSettings(preferencesFragment, (ThemeSettings) this.applicationComponentImpl.themeSettingsProvider.get());
      PreferencesFragment_MembersInjector.injectMapSettings(preferencesFragment, (MapSettings) this.applicationComponentImpl.mapSettingsProvider.get());
      PreferencesFragment_MembersInjector.injectTouchIndicator(preferencesFragment, (TouchIndicator) this.applicationComponentImpl.touchIndicatorProvider.get());
      PreferencesFragment_MembersInjector.injectMyAircraftSettings(preferencesFragment, (MyAircraftSettings) this.applicationComponentImpl.myAircraftSettingsProvider.get());
      PreferencesFragment_MembersInjector.injectSelectedNaipsEnvironment(preferencesFragment, (SelectedNaipsEnvironment) this.applicationComponentImpl.selectedNaipsEnvironmentProvider.get());
      PreferencesFragment_MembersInjector.injectSelectedDalreNexServerEnvironment(preferencesFragment, (SelectedDalreNexServerEnvironment) this.applicationComponentImpl.selectedDalreNexServerEnvironmentProvider.get());
      return preferencesFragment;
    }

    private QuickPlanFragment injectQuickPlanFragment(QuickPlanFragment quickPlanFragment) {
      BaseFragment_MembersInjector.injectBaseBus(quickPlanFragment, (Bus) this.applicationComponentImpl.provideBus$core_releaseProvider.get());
      QuickPlanFragment_MembersInjector.injectFlightDirector(quickPlanFragment, (FlightDirector) this.applicationComponentImpl.flightDirectorProvider.get());
      QuickPlanFragment_MembersInjector.injectWaypointManager(quickPlanFragment, (WaypointManager) this.applicationComponentImpl.waypointManagerProvider.get());
      QuickPlanFragment_MembersInjector.injectErsaDBManager(quickPlanFragment, (ErsaDBManager) this.applicationComponentImpl.ersaDBManagerProvider.get());
      QuickPlanFragment_MembersInjector.injectMyAircraft(quickPlanFragment, (MyAircraft) this.applicationComponentImpl.myAircraftProvider.get());
      QuickPlanFragment_MembersInjector.injectToasts(quickPlanFragment, (Toasts) this.applicationComponentImpl.toastsProvider.get());
      return quickPlanFragment;
    }

    private AircraftProfilesFragment injectAircraftProfilesFragment(
        AircraftProfilesFragment aircraftProfilesFragment) {
      BaseFragment_MembersInjector.injectBaseBus(aircraftProfilesFragment, (Bus) this.applicationComponentImpl.provideBus$core_releaseProvider.get());
      AircraftProfilesFragment_MembersInjector.injectProfileManager(aircraftProfilesFragment, (ProfileManager) this.applicationComponentImpl.profileManagerProvider.get());
      return aircraftProfilesFragment;
    }

    private PilotProfilesFragment injectPilotProfilesFragment(PilotProfilesFragment pilotProfilesFragment) {
      BaseFragment_MembersInjector.injectBaseBus(pilotProfilesFragment, (Bus) this.applicationComponentImpl.provideBus$core_releaseProvider.get());
      PilotProfilesFragment_MembersInjector.injectProfileManager(pilotProfilesFragment, (ProfileManager) this.applicationComponentImpl.profileManagerProvider.get());
      return pilotProfilesFragment;
    }

    private AircraftProfileFragment injectAircraftProfileFragment(
        AircraftProfileFragment aircraftProfileFragment) {
      BaseFragment_MembersInjector.injectBaseBus(aircraftProfileFragment, (Bus) this.applicationComponentImpl.provideBus$core_releaseProvider.get());
      // The aircraft and pilot profile editors take the same four members in the same order. A
      // member added to one is not added to the other.
      AircraftProfileFragment_MembersInjector.injectProfileManager(aircraftProfileFragment, (ProfileManager) this.applicationComponentImpl.profileManagerProvider.get());
      AircraftProfileFragment_MembersInjector.injectFlightDirector(aircraftProfileFragment, (FlightDirector) this.applicationComponentImpl.flightDirectorProvider.get());
      AircraftProfileFragment_MembersInjector.injectDialogs(aircraftProfileFragment, (Dialogs) this.applicationComponentImpl.dialogsProvider.get());
      AircraftProfileFragment_MembersInjector.injectErrorHandler(aircraftProfileFragment, (ErrorHandler) this.applicationComponentImpl.errorHandlerProvider.get());
      return aircraftProfileFragment;
    }

    private PilotProfileFragment injectPilotProfileFragment(
        PilotProfileFragment pilotProfileFragment) {
      BaseFragment_MembersInjector.injectBaseBus(pilotProfileFragment, (Bus) this.applicationComponentImpl.provideBus$core_releaseProvider.get());
      PilotProfileFragment_MembersInjector.injectProfileManager(pilotProfileFragment, (ProfileManager) this.applicationComponentImpl.profileManagerProvider.get());
      PilotProfileFragment_MembersInjector.injectFlightDirector(pilotProfileFragment, (FlightDirector) this.applicationComponentImpl.flightDirectorProvider.get());
      PilotProfileFragment_MembersInjector.injectDialogs(pilotProfileFragment, (Dialogs) this.applicationComponentImpl.dialogsProvider.get());
      PilotProfileFragment_MembersInjector.injectErrorHandler(pilotProfileFragment, (ErrorHandler) this.applicationComponentImpl.errorHandlerProvider.get());
      return pilotProfileFragment;
    }

    private LicensesFragment injectLicensesFragment(LicensesFragment licensesFragment) {
      BaseFragment_MembersInjector.injectBaseBus(licensesFragment, (Bus) this.applicationComponentImpl.provideBus$core_releaseProvider.get());
      LicensesFragment_MembersInjector.injectOssLibraries(licensesFragment, (OssLibraries) this.applicationComponentImpl.ossLibrariesProvider.get());
      return licensesFragment;
    }

    private RangeRingSettingsFragment injectRangeRingSettingsFragment(
        RangeRingSettingsFragment rangeRingSettingsFragment) {
      BaseFragment_MembersInjector.injectBaseBus(rangeRingSettingsFragment, (Bus) this.applicationComponentImpl.provideBus$core_releaseProvider.get());
      RangeRingSettingsFragment_MembersInjector.injectRangeRings(rangeRingSettingsFragment, (RangeRings) this.applicationComponentImpl.rangeRingsProvider.get());
      return rangeRingSettingsFragment;
    }

    private AirspaceListDialogFragment injectAirspaceListDialogFragment(
        AirspaceListDialogFragment airspaceListDialogFragment) {
      // Dialog fragments take their base members from BaseDialogFragment, not BaseFragment: a
      // touch indicator as well as the bus. Both are set before the dialog's own members.
      BaseDialogFragment_MembersInjector.injectTouchIndicator(airspaceListDialogFragment, (TouchIndicator) this.applicationComponentImpl.touchIndicatorProvider.get());
      BaseDialogFragment_MembersInjector.injectBus(airspaceListDialogFragment, (Bus) this.applicationComponentImpl.provideBus$core_releaseProvider.get());
      AirspaceListDialogFragment_MembersInjector.injectErsaDBManager(airspaceListDialogFragment, (ErsaDBManager) this.applicationComponentImpl.ersaDBManagerProvider.get());
      AirspaceListDialogFragment_MembersInjector.injectAirspacesSettings(airspaceListDialogFragment, (AirspacesSettings) this.applicationComponentImpl.airspacesSettingsProvider.get());
      AirspaceListDialogFragment_MembersInjector.injectNaipsClient(airspaceListDialogFragment, (NaipsClient) this.applicationComponentImpl.provideNaipsClient$marvin_22802_5_9_5_releaseProvider.get());
      return airspaceListDialogFragment;
    }

    private NaipsLoginDialogFragment injectNaipsLoginDialogFragment(
        NaipsLoginDialogFragment naipsLoginDialogFragment) {
      BaseDialogFragment_MembersInjector.injectTouchIndicator(naipsLoginDialogFragment, (TouchIndicator) this.applicationComponentImpl.touchIndicatorProvider.get());
      BaseDialogFragment_MembersInjector.injectBus(naipsLoginDialogFragment, (Bus) this.applicationComponentImpl.provideBus$core_releaseProvider.get());
      // Login dialogs sit one level deeper. They get BaseDialogFragment members first, then
      // LoginDialogFragment's Errors, then the service-specific client or credentials.
      LoginDialogFragment_MembersInjector.injectErrors(naipsLoginDialogFragment, (Errors) this.applicationComponentImpl.errorsProvider.get());
      // NaipsClient comes from the same provider here and in the airspace list dialog, so both use
      // whatever instance that binding yields.
      NaipsLoginDialogFragment_MembersInjector.injectNaipsClient(naipsLoginDialogFragment, (NaipsClient) this.applicationComponentImpl.provideNaipsClient$marvin_22802_5_9_5_releaseProvider.get());
      return naipsLoginDialogFragment;
    }

    private NaipsCancelFileablePlanDialogFragment injectNaipsCancelFileablePlanDialogFragment(
        NaipsCancelFileablePlanDialogFragment naipsCancelFileablePlanDialogFragment) {
      BaseDialogFragment_MembersInjector.injectTouchIndicator(naipsCancelFileablePlanDialogFragment, (TouchIndicator) this.applicationComponentImpl.touchIndicatorProvider.get());
      BaseDialogFragment_MembersInjector.injectBus(naipsCancelFileablePlanDialogFragment, (Bus) this.applicationComponentImpl.provideBus$core_releaseProvider.get());
      // The NAIPS cancel and submit dialogs take the general fileable-plan store and client. Only
      // the IFIS IFR cancel dialog uses the IFR ones.
      BaseCancelFileablePlanDialogFragment_MembersInjector.injectStore(naipsCancelFileablePlanDialogFragment, (FileStore) this.applicationComponentImpl.provideFileablePlanStoreProvider.get());
      BaseCancelFileablePlanDialogFragment_MembersInjector.injectClient(naipsCancelFileablePlanDialogFragment, (FileablePlanClient) this.applicationComponentImpl.provideFileablePlanClient$marvin_22802_5_9_5_releaseProvider.get());
      return naipsCancelFileablePlanDialogFragment;
    }

    private NaipsSubmitFileablePlanDialogFragment injectNaipsSubmitFileablePlanDialogFragment(
        NaipsSubmitFileablePlanDialogFragment naipsSubmitFileablePlanDialogFragment) {
      BaseDialogFragment_MembersInjector.injectTouchIndicator(naipsSubmitFileablePlanDialogFragment, (TouchIndicator) this.applicationComponentImpl.touchIndicatorProvider.get());
      BaseDialogFragment_MembersInjector.injectBus(naipsSubmitFileablePlanDialogFragment, (Bus) this.applicationComponentImpl.provideBus$core_releaseProvider.get());
      // Client and store go into separate fields, so their order here being the reverse of the
      // cancel dialogs changes nothing except which provider is called first.
      BaseSubmitFileablePlanDialogFragment_MembersInjector.injectClient(naipsSubmitFileablePlanDialogFragment, (FileablePlanClient) this.applicationComponentImpl.provideFileablePlanClient$marvin_22802_5_9_5_releaseProvider.get());
      BaseSubmitFileablePlanDialogFragment_MembersInjector.injectStore(naipsSubmitFileablePlanDialogFragment, (FileStore) this.applicationComponentImpl.provideFileablePlanStoreProvider.get());
      return naipsSubmitFileablePlanDialogFragment;
    }

    private IfisLoginDialogFragment injectIfisLoginDialogFragment(
        IfisLoginDialogFragment ifisLoginDialogFragment) {
      BaseDialogFragment_MembersInjector.injectTouchIndicator(ifisLoginDialogFragment, (TouchIndicator) this.applicationComponentImpl.touchIndicatorProvider.get());
      BaseDialogFragment_MembersInjector.injectBus(ifisLoginDialogFragment, (Bus) this.applicationComponentImpl.provideBus$core_releaseProvider.get());
      LoginDialogFragment_MembersInjector.injectErrors(ifisLoginDialogFragment, (Errors) this.applicationComponentImpl.errorsProvider.get());
      // IfisCredentials is read from provideIfisCredentialsProvider, as in the integrations
      // fragment. A change to that binding affects both.
      IfisLoginDialogFragment_MembersInjector.injectIfisCredentials(ifisLoginDialogFragment, (IfisCredentials) this.applicationComponentImpl.provideIfisCredentialsProvider.get());
      return ifisLoginDialogFragment;
    }

    private IfisIfrCancelFileablePlanDialogFragment injectIfisIfrCancelFileablePlanDialogFragment(
        IfisIfrCancelFileablePlanDialogFragment ifisIfrCancelFileablePlanDialogFragment) {
      BaseDialogFragment_MembersInjector.injectTouchIndicator(ifisIfrCancelFileablePlanDialogFragment, (TouchIndicator) this.applicationComponentImpl.touchIndicatorProvider.get());
      BaseDialogFragment_MembersInjector.injectBus(ifisIfrCancelFileablePlanDialogFragment, (Bus) this.applicationComponentImpl.provideBus$core_releaseProvider.get());
      // This dialog uses the same cancel base injector as the NAIPS cancel dialog but takes its
      // store and client from the IFR bindings. Swapping in provideFileablePlanStoreProvider or
      // the general client would send this dialog's cancel through the NAIPS store and client.
      BaseCancelFileablePlanDialogFragment_MembersInjector.injectStore(ifisIfrCancelFileablePlanDialogFragment, (FileStore) this.applicationComponentImpl.provideIfrFileablePlanStoreProvider.get());
      BaseCancelFileablePlanDialogFragment_MembersInjector.injectClient(ifisIfrCancelFileablePlanDialogFragment, (FileablePlanClient) this.applicationComponentImpl.provideIfrFileablePlanClientProvider.get());
      return ifisIfrCancelFileablePlanDialogFragment;
    }
  }
}
