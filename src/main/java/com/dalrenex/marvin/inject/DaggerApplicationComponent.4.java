package com.dalrenex.marvin.inject;

import com.dalrenex.marvin.app.BaseFragment_MembersInjector;
import com.dalrenex.marvin.app.DatabaseSensitiveStackFragment_MembersInjector;
import com.dalrenex.marvin.app.aip.AipDocumentFragment;
import com.dalrenex.marvin.app.aip.AipListFragment;
import com.dalrenex.marvin.app.aip.AipListFragment_MembersInjector;
import com.dalrenex.marvin.app.maps.hud.HudFragment;
import com.dalrenex.marvin.app.maps.hud.HudFragment_MembersInjector;
import com.dalrenex.marvin.app.maps.plans.PlanFragment;
import com.dalrenex.marvin.app.maps.plans.PlanFragment_MembersInjector;
import com.dalrenex.marvin.briefing.basicbrief.BasicBriefFragment;
import com.dalrenex.marvin.briefing.basicbrief.BasicBriefFragment_MembersInjector;
import com.dalrenex.marvin.briefing.basicbrief.BriefTabFragment;
import com.dalrenex.marvin.briefing.basicbrief.BriefTabFragment_MembersInjector;
import com.dalrenex.marvin.briefing.gaf.GAFFragment;
import com.dalrenex.marvin.briefing.gaf.GAFFragment_MembersInjector;
import com.dalrenex.marvin.documents.BaseDocumentViewerFragment_MembersInjector;
import com.dalrenex.marvin.ifis.IfisIfrActiveFlightNotificationsFragment;
import com.dalrenex.marvin.ifis.IfisIfrActiveFlightNotificationsFragment_MembersInjector;
import com.dalrenex.marvin.ifis.IfisIfrEditFileablePlanFragment;
import com.dalrenex.marvin.ifis.IfisIfrEditFileablePlanFragment_MembersInjector;
import com.dalrenex.marvin.ifis.IfisVfrActiveFlightNotificationsFragment;
import com.dalrenex.marvin.ifis.IfisVfrActiveFlightNotificationsFragment_MembersInjector;
import com.dalrenex.marvin.ifis.IfisVfrEditFileablePlanFragment;
import com.dalrenex.marvin.ifis.IfisVfrEditFileablePlanFragment_MembersInjector;
import com.dalrenex.marvin.naips.NaipsActiveFlightNotificationsFragment;
import com.dalrenex.marvin.naips.NaipsActiveFlightNotificationsFragment_MembersInjector;
import com.dalrenex.marvin.naips.NaipsEditFileablePlanFragment;
import com.dalrenex.marvin.naips.NaipsEditFileablePlanFragment_MembersInjector;
import com.dalrenex.marvin.planfiling.BaseEditFileablePlanFragment_MembersInjector;
import com.dalrenex.marvin.planfiling.BaseSavedFileablePlansFragment_MembersInjector;
import com.dalrenex.marvin.planfiling.SavedFileablePlansFragment;
import com.dalrenex.marvin.sentry.SentryModule_SentryAnalyticsEvents$marvin_22802_5_9_5_releaseFactory;

/**
 * Holds the member-injection routines for retained-scope fragments; every dependency is read
 * through the enclosing application component's providers or helper methods.
 */
@SuppressWarnings("unchecked")
public final class DaggerApplicationComponent {

  /* Injects members into retained-scope fragments using the application component's providers. */
  private static final class RetainedComponentImpl implements RetainedComponent {
    /**
     * The single source for every provider used below, so all fragments injected here resolve
     * their bindings from one application graph.
     */
    private final ApplicationComponentImpl applicationComponentImpl;

    /**
     * Fills the base class's bus first, then the plan fragment's own fields. Returns the same
     * instance passed in so a caller can inject and use it in one expression.
     */
    private PlanFragment injectPlanFragment(PlanFragment instance) {
      BaseFragment_MembersInjector.injectBaseBus(instance, applicationComponentImpl.provideBus$core_releaseProvider.get());
      PlanFragment_MembersInjector.injectFlightDirector(instance, applicationComponentImpl.flightDirectorProvider.get());
      PlanFragment_MembersInjector.injectMyAircraft(instance, applicationComponentImpl.myAircraftProvider.get());
      PlanFragment_MembersInjector.injectProfileManager(instance, applicationComponentImpl.profileManagerProvider.get());
      PlanFragment_MembersInjector.injectRunwaysManager(instance, applicationComponentImpl.runwaysManagerProvider.get());
      PlanFragment_MembersInjector.injectSmartBriefLandingFees(instance, applicationComponentImpl.smartBriefLandingFeesProvider.get());
      PlanFragment_MembersInjector.injectNotifications(instance, applicationComponentImpl.notificationsProvider.get());
      return instance;
    }

    /**
     * Follows the same rule: base bus first, then the HUD's managers and settings, one provider
     * lookup per field on every call.
     */
    private HudFragment injectHudFragment(HudFragment instance) {
      BaseFragment_MembersInjector.injectBaseBus(instance, applicationComponentImpl.provideBus$core_releaseProvider.get());
      HudFragment_MembersInjector.injectMyAircraft(instance, applicationComponentImpl.myAircraftProvider.get());
      HudFragment_MembersInjector.injectFlightDirector(instance, applicationComponentImpl.flightDirectorProvider.get());
      HudFragment_MembersInjector.injectWaypointManager(instance, applicationComponentImpl.waypointManagerProvider.get());
      HudFragment_MembersInjector.injectAirspacesManager(instance, applicationComponentImpl.airspacesManagerProvider.get());
      HudFragment_MembersInjector.injectFrequencyManager(instance, applicationComponentImpl.frequencyManagerProvider.get());
      HudFragment_MembersInjector.injectErsaDbManager(instance, applicationComponentImpl.ersaDBManagerProvider.get());
      HudFragment_MembersInjector.injectObservationManager(instance, applicationComponentImpl.observationManagerProvider.get());
      HudFragment_MembersInjector.injectCrosshairManager(instance, applicationComponentImpl.crosshairManagerProvider.get());
      HudFragment_MembersInjector.injectHudSettings(instance, applicationComponentImpl.hudSettingsProvider.get());
      HudFragment_MembersInjector.injectFullscreenSettings(instance, applicationComponentImpl.fullscreenSettingsProvider.get());
      return instance;
    }

    /**
     * Each field here comes from its own provider, read once per injection.
     */
    private GAFFragment injectGAFFragment(GAFFragment instance) {
      BaseFragment_MembersInjector.injectBaseBus(instance, applicationComponentImpl.provideBus$core_releaseProvider.get());
      GAFFragment_MembersInjector.injectGafApi(instance, applicationComponentImpl.gafApi$marvin_22802_5_9_5_releaseProvider.get());
      GAFFragment_MembersInjector.injectErsaDBManager(instance, applicationComponentImpl.ersaDBManagerProvider.get());
      GAFFragment_MembersInjector.injectSelectedNaipsEnvironment(instance, applicationComponentImpl.selectedNaipsEnvironmentProvider.get());
      GAFFragment_MembersInjector.injectErrors(instance, applicationComponentImpl.errorsProvider.get());
      return instance;
    }

    /**
     * Two fields get a bus: the base class's and this fragment's own. Both come from the same
     * provider, but through two separate get() calls.
     */
    private AipListFragment injectAipListFragment(AipListFragment instance) {
      BaseFragment_MembersInjector.injectBaseBus(instance, applicationComponentImpl.provideBus$core_releaseProvider.get());
      AipListFragment_MembersInjector.injectBus(instance, applicationComponentImpl.provideBus$core_releaseProvider.get());
      AipListFragment_MembersInjector.injectErsaDBManager(instance, applicationComponentImpl.ersaDBManagerProvider.get());
      // The ICAO labels come from a method on this retained component, not from an application
      // provider.
      AipListFragment_MembersInjector.injectIcaoLabels(instance, icaoLabels());
      // Preferences come from an application-component method rather than a provider field.
      AipListFragment_MembersInjector.injectPrefs(instance, applicationComponentImpl.smallPrefsSharedPreferences());
      return instance;
    }

    /**
     * Only base-class and document-viewer fields are filled. The document factory is built by this
     * retained component; the others come from application providers.
     */
    private AipDocumentFragment injectAipDocumentFragment(AipDocumentFragment instance) {
      BaseFragment_MembersInjector.injectBaseBus(instance, applicationComponentImpl.provideBus$core_releaseProvider.get());
      BaseDocumentViewerFragment_MembersInjector.injectThemeSettings(instance, applicationComponentImpl.themeSettingsProvider.get());
      BaseDocumentViewerFragment_MembersInjector.injectDocumentFactory(instance, documentFactory());
      BaseDocumentViewerFragment_MembersInjector.injectErrorHandler(instance, applicationComponentImpl.errorHandlerProvider.get());
      BaseDocumentViewerFragment_MembersInjector.injectGson(instance, applicationComponentImpl.gson$core_releaseProvider.get());
      return instance;
    }

    /**
     * Fills the base bus and a second bus, both from the same provider, plus the NAIPS client and
     * credentials this screen uses.
     */
    private NaipsActiveFlightNotificationsFragment injectNaipsActiveFlightNotificationsFragment(
        NaipsActiveFlightNotificationsFragment instance) {
      BaseFragment_MembersInjector.injectBaseBus(instance, applicationComponentImpl.provideBus$core_releaseProvider.get());
      NaipsActiveFlightNotificationsFragment_MembersInjector.injectBus(instance, applicationComponentImpl.provideBus$core_releaseProvider.get());
      NaipsActiveFlightNotificationsFragment_MembersInjector.injectNaipsClient(instance, applicationComponentImpl.provideNaipsClient$marvin_22802_5_9_5_releaseProvider.get());
      NaipsActiveFlightNotificationsFragment_MembersInjector.injectNaipsCredentials(instance, applicationComponentImpl.naipsCredentialsProvider.get());
      NaipsActiveFlightNotificationsFragment_MembersInjector.injectErrors(instance, applicationComponentImpl.errorsProvider.get());
      return instance;
    }

    /**
     * Of the three edit-plan fragments, this is the one given the NAIPS plan store and NAIPS
     * credentials. Swapping the store or credential provider would read and save plans against the
     * wrong service.
     */
    private NaipsEditFileablePlanFragment injectNaipsEditFileablePlanFragment(
        NaipsEditFileablePlanFragment instance) {
      BaseFragment_MembersInjector.injectBaseBus(instance, applicationComponentImpl.provideBus$core_releaseProvider.get());
      BaseEditFileablePlanFragment_MembersInjector.injectErsaDBManager(instance, applicationComponentImpl.ersaDBManagerProvider.get());
      BaseEditFileablePlanFragment_MembersInjector.injectUserPlans(instance, applicationComponentImpl.userPlansProvider.get());
      BaseEditFileablePlanFragment_MembersInjector.injectStore(instance, applicationComponentImpl.provideFileablePlanStoreProvider.get());
      BaseEditFileablePlanFragment_MembersInjector.injectErrorHandler(instance, applicationComponentImpl.errorHandlerProvider.get());
      BaseEditFileablePlanFragment_MembersInjector.injectToasts(instance, applicationComponentImpl.toastsProvider.get());
      NaipsEditFileablePlanFragment_MembersInjector.injectCredentials(instance, applicationComponentImpl.naipsCredentialsProvider.get());
      // Only this edit fragment receives a subscription manager; the IFIS edit fragments do not.
      NaipsEditFileablePlanFragment_MembersInjector.injectSubscriptionManager(instance, applicationComponentImpl.provideSubscriptionManager$core_releaseProvider.get());
      return instance;
    }

    /**
     * Inherits the saved-plans fields, so all three plan stores are injected. The IFR client is
     * the one field specific to this subclass.
     */
    private IfisIfrActiveFlightNotificationsFragment injectIfisIfrActiveFlightNotificationsFragment(
        IfisIfrActiveFlightNotificationsFragment instance) {
      BaseFragment_MembersInjector.injectBaseBus(instance, applicationComponentImpl.provideBus$core_releaseProvider.get());
      BaseSavedFileablePlansFragment_MembersInjector.injectBus(instance, applicationComponentImpl.provideBus$core_releaseProvider.get());
      BaseSavedFileablePlansFragment_MembersInjector.injectNaipsStore(instance, applicationComponentImpl.provideFileablePlanStoreProvider.get());
      // The store injected as IFIS IFR comes from the IFR provider and the IFIS VFR one from the
      // VFR provider. Keeping these paired is what separates the two plan lists.
      BaseSavedFileablePlansFragment_MembersInjector.injectIfisIfrStore(instance, applicationComponentImpl.provideIfrFileablePlanStoreProvider.get());
      BaseSavedFileablePlansFragment_MembersInjector.injectIfisVfrStore(instance, applicationComponentImpl.provideVfrFileablePlanStoreProvider.get());
      BaseSavedFileablePlansFragment_MembersInjector.injectSavedFileablePlansData(instance, savedFileablePlansData());
      BaseSavedFileablePlansFragment_MembersInjector.injectToasts(instance, applicationComponentImpl.toastsProvider.get());
      // This is the IFR client; the VFR sibling below uses the VFR client provider at the same
      // step.
      IfisIfrActiveFlightNotificationsFragment_MembersInjector.injectClient(instance, applicationComponentImpl.provideIfrClientProvider.get());
      return instance;
    }

    /**
     * Mirrors the IFR version field for field. The only difference is the client provider at the
     * last step.
     */
    private IfisVfrActiveFlightNotificationsFragment injectIfisVfrActiveFlightNotificationsFragment(
        IfisVfrActiveFlightNotificationsFragment instance) {
      BaseFragment_MembersInjector.injectBaseBus(instance, applicationComponentImpl.provideBus$core_releaseProvider.get());
      BaseSavedFileablePlansFragment_MembersInjector.injectBus(instance, applicationComponentImpl.provideBus$core_releaseProvider.get());
      BaseSavedFileablePlansFragment_MembersInjector.injectNaipsStore(instance, applicationComponentImpl.provideFileablePlanStoreProvider.get());
      BaseSavedFileablePlansFragment_MembersInjector.injectIfisIfrStore(instance, applicationComponentImpl.provideIfrFileablePlanStoreProvider.get());
      BaseSavedFileablePlansFragment_MembersInjector.injectIfisVfrStore(instance, applicationComponentImpl.provideVfrFileablePlanStoreProvider.get());
      BaseSavedFileablePlansFragment_MembersInjector.injectSavedFileablePlansData(instance, savedFileablePlansData());
      BaseSavedFileablePlansFragment_MembersInjector.injectToasts(instance, applicationComponentImpl.toastsProvider.get());
      IfisVfrActiveFlightNotificationsFragment_MembersInjector.injectClient(instance, applicationComponentImpl.provideVfrClientProvider.get());
      return instance;
    }

    /**
     * For IFR plans, the store comes from the IFR provider and the credentials from the IFIS
     * provider, which the VFR variant shares.
     */
    private IfisIfrEditFileablePlanFragment injectIfisIfrEditFileablePlanFragment(
        IfisIfrEditFileablePlanFragment instance) {
      BaseFragment_MembersInjector.injectBaseBus(instance, applicationComponentImpl.provideBus$core_releaseProvider.get());
      BaseEditFileablePlanFragment_MembersInjector.injectErsaDBManager(instance, applicationComponentImpl.ersaDBManagerProvider.get());
      BaseEditFileablePlanFragment_MembersInjector.injectUserPlans(instance, applicationComponentImpl.userPlansProvider.get());
      // This store choice decides where edited IFR plans are kept; the saved-plans fragments read
      // the same provider as their IFIS IFR store.
      BaseEditFileablePlanFragment_MembersInjector.injectStore(instance, applicationComponentImpl.provideIfrFileablePlanStoreProvider.get());
      BaseEditFileablePlanFragment_MembersInjector.injectErrorHandler(instance, applicationComponentImpl.errorHandlerProvider.get());
      BaseEditFileablePlanFragment_MembersInjector.injectToasts(instance, applicationComponentImpl.toastsProvider.get());
      IfisIfrEditFileablePlanFragment_MembersInjector.injectCredentials(instance, applicationComponentImpl.provideIfisCredentialsProvider.get());
      return instance;
    }

    /**
     * This matches the IFR edit fragment except for the store, which comes from the VFR provider.
     */
    private IfisVfrEditFileablePlanFragment injectIfisVfrEditFileablePlanFragment(
        IfisVfrEditFileablePlanFragment instance) {
      BaseFragment_MembersInjector.injectBaseBus(instance, applicationComponentImpl.provideBus$core_releaseProvider.get());
      BaseEditFileablePlanFragment_MembersInjector.injectErsaDBManager(instance, applicationComponentImpl.ersaDBManagerProvider.get());
      BaseEditFileablePlanFragment_MembersInjector.injectUserPlans(instance, applicationComponentImpl.userPlansProvider.get());
      BaseEditFileablePlanFragment_MembersInjector.injectStore(instance, applicationComponentImpl.provideVfrFileablePlanStoreProvider.get());
      BaseEditFileablePlanFragment_MembersInjector.injectErrorHandler(instance, applicationComponentImpl.errorHandlerProvider.get());
      BaseEditFileablePlanFragment_MembersInjector.injectToasts(instance, applicationComponentImpl.toastsProvider.get());
      IfisVfrEditFileablePlanFragment_MembersInjector.injectCredentials(instance, applicationComponentImpl.provideIfisCredentialsProvider.get());
      return instance;
    }

    /**
     * This is the base saved-plans injection with no subclass fields. It receives all three stores
     * so it can list NAIPS, IFIS IFR and IFIS VFR plans together.
     */
    private SavedFileablePlansFragment injectSavedFileablePlansFragment(
        SavedFileablePlansFragment instance) {
      BaseFragment_MembersInjector.injectBaseBus(instance, applicationComponentImpl.provideBus$core_releaseProvider.get());
      BaseSavedFileablePlansFragment_MembersInjector.injectBus(instance, applicationComponentImpl.provideBus$core_releaseProvider.get());
      BaseSavedFileablePlansFragment_MembersInjector.injectNaipsStore(instance, applicationComponentImpl.provideFileablePlanStoreProvider.get());
      BaseSavedFileablePlansFragment_MembersInjector.injectIfisIfrStore(instance, applicationComponentImpl.provideIfrFileablePlanStoreProvider.get());
      BaseSavedFileablePlansFragment_MembersInjector.injectIfisVfrStore(instance, applicationComponentImpl.provideVfrFileablePlanStoreProvider.get());
      // The saved-plans data comes from a method on this retained component, the same one used by
      // both IFIS active-notification fragments.
      BaseSavedFileablePlansFragment_MembersInjector.injectSavedFileablePlansData(instance, savedFileablePlansData());
      BaseSavedFileablePlansFragment_MembersInjector.injectToasts(instance, applicationComponentImpl.toastsProvider.get());
      return instance;
    }

    /**
     * Fields are filled in class-hierarchy order: base bus, then the database-sensitive stack
     * fields, then the brief tab's own fields.
     */
    private BriefTabFragment injectBriefTabFragment(BriefTabFragment instance) {
      BaseFragment_MembersInjector.injectBaseBus(instance, applicationComponentImpl.provideBus$core_releaseProvider.get());
      DatabaseSensitiveStackFragment_MembersInjector.injectErsaDBManager(instance, applicationComponentImpl.ersaDBManagerProvider.get());
      DatabaseSensitiveStackFragment_MembersInjector.injectErsaDBRegionManager(instance, applicationComponentImpl.ersaDBRegionManagerProvider.get());
      BriefTabFragment_MembersInjector.injectFullscreenSettings(instance, applicationComponentImpl.fullscreenSettingsProvider.get());
      BriefTabFragment_MembersInjector.injectSubscriptionManager(instance, applicationComponentImpl.provideSubscriptionManager$core_releaseProvider.get());
      BriefTabFragment_MembersInjector.injectSmartBriefRegionProvider(instance, applicationComponentImpl.smartBriefRegionProvider.get());
      // The fragment factory is built by this retained component, not taken from the application
      // providers.
      BriefTabFragment_MembersInjector.injectFragmentFactory(instance, injectingFragmentFactory());
      BriefTabFragment_MembersInjector.injectDialogs(instance, applicationComponentImpl.dialogsProvider.get());
      return instance;
    }

    /**
     * The brief controller comes from this retained component. The analytics events come from a
     * static factory call, so no provider field is involved.
     */
    private BasicBriefFragment injectBasicBriefFragment(BasicBriefFragment instance) {
      BaseFragment_MembersInjector.injectBaseBus(instance, applicationComponentImpl.provideBus$core_releaseProvider.get());
      BasicBriefFragment_MembersInjector.injectBasicBriefController(instance, basicBriefController());
      BasicBriefFragment_MembersInjector.injectAnalyticEvents(instance, SentryModule_SentryAnalyticsEvents$marvin_22802_5_9_5_releaseFactory.sentryAnalyticsEvents$marvin_22802_5_9_5_release());
      return instance;
    }
  }
}
