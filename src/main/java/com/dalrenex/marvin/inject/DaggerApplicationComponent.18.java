package com.dalrenex.marvin.inject;
import com.dalrenex.dagger.InjectingFragmentFactory;
import com.dalrenex.marvin.ErrorHandler;
import com.dalrenex.marvin.airspaces.AirspaceInfoView;
import com.dalrenex.marvin.analytics.AnalyticsEvents;
import com.dalrenex.marvin.app.BaseActivity_MembersInjector;
import com.dalrenex.marvin.app.MainActivity;
import com.dalrenex.marvin.app.MainActivity_MembersInjector;
import com.dalrenex.marvin.app.airfields.AirfieldDocumentView;
import com.dalrenex.marvin.app.forms.FormContainer;
import com.dalrenex.marvin.app.maps.FlightTimerView;
import com.dalrenex.marvin.app.maps.TrafficButtonView;
import com.dalrenex.marvin.app.maps.gpx.ImportGpxActivity;
import com.dalrenex.marvin.app.maps.gpx.ImportGpxActivity_MembersInjector;
import com.dalrenex.marvin.app.maps.kml.ImportKmlActivity;
import com.dalrenex.marvin.app.maps.kml.ImportKmlActivity_MembersInjector;
import com.dalrenex.marvin.app.maps.waypoint.ClosestWaypointShowcaseView;
import com.dalrenex.marvin.app.settings.downloads.DownloadGroupView;
import com.dalrenex.marvin.app.settings.subscriptions.LoginActivity;
import com.dalrenex.marvin.app.settings.subscriptions.LoginActivity_MembersInjector;
import com.dalrenex.marvin.app.settings.subscriptions.SubscriptionsActivity;
import com.dalrenex.marvin.app.settings.touchindicator.TouchIndicator;
import com.dalrenex.marvin.app.waypoints.ImportWaypointsActivity;
import com.dalrenex.marvin.app.widget.DateFieldView;
import com.dalrenex.marvin.app.widget.ErrorView;
import com.dalrenex.marvin.briefing.BriefingActivity;
import com.dalrenex.marvin.briefing.BriefingActivity_MembersInjector;
import com.dalrenex.marvin.briefing.BriefingManager;
import com.dalrenex.marvin.devtools.core.DevToolGroup;
import com.dalrenex.marvin.devtools.runtime.DevToolsOverlay;
import com.dalrenex.marvin.devtools.runtime.widget.DevToolsContentView;
import com.dalrenex.marvin.dialogs.Dialogs;
import com.dalrenex.marvin.documents.DocumentView;
import com.dalrenex.marvin.documents.text.WebViewDelegateView;
import com.dalrenex.marvin.ersadb.ErsaDBManager;
import com.dalrenex.marvin.ersadb.ErsaDBRegionManager;
import com.dalrenex.marvin.ersadb.web.WebrootExtractor;
import com.dalrenex.marvin.eula.EulaActivity;
import com.dalrenex.marvin.eula.EulaActivity_MembersInjector;
import com.dalrenex.marvin.planfiling.EditFileablePlanActivity;
import com.dalrenex.marvin.plansheet.PlanSheetActivity;
import com.dalrenex.marvin.plansheet.WindView;
import com.dalrenex.marvin.sentry.SentryModule_SentryAnalyticsEvents$marvin_22802_5_9_5_releaseFactory;
import com.dalrenex.marvin.smartbrief.ObservationTimeFormatter;
import com.dalrenex.marvin.space.ManageSpaceActivity;
import com.dalrenex.marvin.subscriptions.SubscriptionManager;
import com.dalrenex.marvin.ui.theme.ThemeSettings;
import com.squareup.otto.Bus;
import dagger.internal.SetBuilder;
import java.util.Set;

import kotlin.jvm.functions.Function1;

public final class DaggerApplicationComponent {
  /**
   * Holds the object graph that activities and views are wired from, through the nested
   * per-activity component below.
   */
  private static final class ActivityComponentImpl implements ActivityComponent {
    private final ApplicationComponentImpl applicationComponentImpl;

    private final RetainedComponentImpl retainedComponentImpl;

    private final ActivityModule activityModule;

    /**
     * None of the three arguments is checked for null. A null parent fails on the first binding
     * lookup, not here.
     */
    private ActivityComponentImpl(ApplicationComponentImpl applicationComponentImpl,
        RetainedComponentImpl retainedComponentImpl, ActivityModule activityModuleParam) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.retainedComponentImpl = retainedComponentImpl;
      this.activityModule = activityModuleParam;
    }

    /**
     * Builds a new WebrootExtractor on every call and holds no reference to it. The database
     * manager, extracted file and preference all come from the application component.
     */
    private WebrootExtractor webrootExtractor() {
      return new WebrootExtractor(applicationComponentImpl.ersaDBManagerProvider.get(), applicationComponentImpl.extractedWebrootFile(), applicationComponentImpl.extractedWebrootKxPreferenceOfString());
    }

    /**
     * Capacity 5 matches the five contributions added below. The result is a Set, so two groups
     * that compare equal collapse into one entry. A null contribution is rejected by SetBuilder.
     */
    private Set<DevToolGroup> setOfDevToolGroup() {
      return SetBuilder.<DevToolGroup>newSetBuilder(5).add(applicationComponentImpl.provideCoreDevGroup$marvin_22802_5_9_5_release()).add(applicationComponentImpl.provideEnvironmentsGroup$marvin_22802_5_9_5_release()).add(applicationComponentImpl.provideDevModeGroup$marvin_22802_5_9_5_release()).add(applicationComponentImpl.provideMapLocationsForTesting$marvin_22802_5_9_5_release()).add(applicationComponentImpl.provideFlightPlanDevGroup$marvin_22802_5_9_5_release()).build();
    }

    @Override
    public final ThemeSettings themeSettings() {
      return applicationComponentImpl.themeSettingsProvider.get();
    }

    @Override
    public final Bus bus() {
      return applicationComponentImpl.provideBus$core_releaseProvider.get();
    }

    @Override
    public final ErsaDBManager ersaDBManager() {
      return applicationComponentImpl.ersaDBManagerProvider.get();
    }

    @Override
    public final ErsaDBRegionManager ersaDBRegionManager() {
      return applicationComponentImpl.ersaDBRegionManagerProvider.get();
    }

    @Override
    public final BriefingManager briefingManager() {
      return applicationComponentImpl.briefingManagerProvider.get();
    }

    @Override
    public final ErrorHandler errorHandler() {
      return applicationComponentImpl.errorHandlerProvider.get();
    }

    @Override
    public final SubscriptionManager subscriptionManager() {
      return applicationComponentImpl.provideSubscriptionManager$core_releaseProvider.get();
    }

    /**
     * Calls the Sentry factory method directly instead of going through a cached provider.
     * Whatever that method returns on each call is what callers get; nothing is retained here.
     * BriefingActivity's analytics field is filled the same way.
     */
    @Override
    public final AnalyticsEvents analyticsEvents() {
      return SentryModule_SentryAnalyticsEvents$marvin_22802_5_9_5_releaseFactory.sentryAnalyticsEvents$marvin_22802_5_9_5_release();
    }

    @Override
    public final TouchIndicator touchIndicator() {
      return applicationComponentImpl.touchIndicatorProvider.get();
    }

    @Override
    public final ObservationTimeFormatter observationTimeFormatter() {
      return applicationComponentImpl.observationTimeFormatterProvider.get();
    }

    @Override
    public final Dialogs dialogs() {
      return applicationComponentImpl.dialogsProvider.get();
    }

    /**
     * Builds a new set on every call, so each injected activity gets its own set. It merges the
     * single application-level key hook with the defaults from this activity's module. The
     * capacity of 2 is only a sizing hint, because addAll can contribute any number of hooks. It
     * is a Set, so equal hooks collapse and iteration order is not guaranteed.
     */
    @Override
    public final Set<Function1> keyHooks() {
      return SetBuilder.<Function1>newSetBuilder(2).add(applicationComponentImpl.providesKeyEventHook$marvin_22802_5_9_5_release()).addAll(ActivityModule_ProvideDefaultKeyPressHooksFactory.provideDefaultKeyPressHooks(activityModule)).build();
    }

    /**
     * Each inject overload forwards to a private helper that fills the fields in a fixed order.
     * The helper returns the instance, but the overload discards it, because injection works by
     * mutating the object passed in.
     */
    @Override
    public final void inject(EulaActivity eulaActivity) {
      injectEulaActivity(eulaActivity);
    }

    @Override
    public final void inject(LoginActivity loginActivity) {
      injectLoginActivity(loginActivity);
    }

    @Override
    public final void inject(MainActivity mainActivity) {
      injectMainActivity(mainActivity);
    }

    @Override
    public final void inject(BriefingActivity briefingActivity) {
      injectBriefingActivity(briefingActivity);
    }

    @Override
    public final void inject(PlanSheetActivity planSheetActivity) {
      injectPlanSheetActivity(planSheetActivity);
    }

    @Override
    public final void inject(EditFileablePlanActivity editFileablePlanActivity) {
      injectEditFileablePlanActivity(editFileablePlanActivity);
    }

    @Override
    public final void inject(ImportWaypointsActivity importWaypointsActivity) {
      injectImportWaypointsActivity(importWaypointsActivity);
    }

    @Override
    public final void inject(ImportKmlActivity importKmlActivity) {
      injectImportKmlActivity(importKmlActivity);
    }

    @Override
    public final void inject(ImportGpxActivity importGpxActivity) {
      injectImportGpxActivity(importGpxActivity);
    }

    @Override
    public final void inject(ManageSpaceActivity manageSpaceActivity) {
      injectManageSpaceActivity(manageSpaceActivity);
    }

    @Override
    public final void inject(SubscriptionsActivity subscriptionsActivity) {
      injectSubscriptionsActivity(subscriptionsActivity);
    }

    /**
     * View overloads follow the same pattern. They must be called with a view whose type matches
     * exactly, because overload resolution uses the static type of the argument.
     */
    @Override
    public final void inject(AirfieldDocumentView airfieldDocumentView) {
      injectAirfieldDocumentView(airfieldDocumentView);
    }

    @Override
    public final void inject(DocumentView documentView) {
      injectDocumentView(documentView);
    }

    @Override
    public final void inject(ErrorView errorView) {
      injectErrorView(errorView);
    }

    @Override
    public final void inject(WebViewDelegateView webViewDelegateView) {
      injectWebViewDelegateView(webViewDelegateView);
    }

    @Override
    public final void inject(AirspaceInfoView airspaceInfoView) {
      injectAirspaceInfoView(airspaceInfoView);
    }

    @Override
    public final void inject(DevToolsOverlay devToolsOverlay) {
      injectDevToolsOverlay(devToolsOverlay);
    }

    @Override
    public final void inject(DevToolsContentView devToolsContentView) {
      injectDevToolsContentView(devToolsContentView);
    }

    @Override
    public final void inject(TrafficButtonView trafficButtonView) {
      injectTrafficButtonView(trafficButtonView);
    }

    @Override
    public final void inject(FlightTimerView flightTimerView) {
      injectFlightTimerView(flightTimerView);
    }

    @Override
    public final void inject(FormContainer formContainer) {
      injectFormContainer(formContainer);
    }

    @Override
    public final void inject(DownloadGroupView downloadGroupView) {
      injectDownloadGroupView(downloadGroupView);
    }

    @Override
    public final void inject(WindView windView) {
      injectWindView(windView);
    }

    @Override
    public final void inject(DateFieldView dateFieldView) {
      injectDateFieldView(dateFieldView);
    }

    @Override
    public final void inject(ClosestWaypointShowcaseView closestWaypointShowcaseView) {
      injectClosestWaypointShowcaseView(closestWaypointShowcaseView);
    }

    /**
     * Taken from the retained component, not the application component, so the fragment factory
     * follows that component's lifetime rather than this activity component's.
     */
    @Override
    public final InjectingFragmentFactory fragmentFactory() {
      return retainedComponentImpl.injectingFragmentFactory();
    }

    /**
     * Every activity helper follows the same sequence: key press hooks, then the three shared
     * fields (theme settings, touch indicator, bus), then fields specific to the activity. If a
     * new activity type is added, it needs the same first four steps, or those fields stay unset.
     */
    private EulaActivity injectEulaActivity(EulaActivity instance) {
      // Calls keyHooks() rather than reusing a stored set, so each activity instance receives a
      // set built just now for it.
      DaggerActivity_MembersInjector.injectKeyPressHooks(instance, keyHooks());
      // Theme, touch indicator and bus come from the application component for every activity
      // type, so activities see the same instances whenever those providers are scoped.
      BaseActivity_MembersInjector.injectThemeSettings(instance, applicationComponentImpl.themeSettingsProvider.get());
      BaseActivity_MembersInjector.injectTouchIndicator(instance, applicationComponentImpl.touchIndicatorProvider.get());
      BaseActivity_MembersInjector.injectBus(instance, applicationComponentImpl.provideBus$core_releaseProvider.get());
      // These fields are specific to EulaActivity and are set only after all shared fields are in
      // place.
      EulaActivity_MembersInjector.injectEulaManager(instance, applicationComponentImpl.eulaManagerProvider.get());
      EulaActivity_MembersInjector.injectToasts(instance, applicationComponentImpl.toastsProvider.get());
      return instance;
    }

    private LoginActivity injectLoginActivity(LoginActivity instance) {
      DaggerActivity_MembersInjector.injectKeyPressHooks(instance, keyHooks());
      BaseActivity_MembersInjector.injectThemeSettings(instance, applicationComponentImpl.themeSettingsProvider.get());
      BaseActivity_MembersInjector.injectTouchIndicator(instance, applicationComponentImpl.touchIndicatorProvider.get());
      BaseActivity_MembersInjector.injectBus(instance, applicationComponentImpl.provideBus$core_releaseProvider.get());
      LoginActivity_MembersInjector.injectSubscriptionManager(instance, applicationComponentImpl.provideSubscriptionManager$core_releaseProvider.get());
      LoginActivity_MembersInjector.injectDialogs(instance, applicationComponentImpl.dialogsProvider.get());
      return instance;
    }

    /**
     * MainActivity receives the largest set of dependencies. Each one is pulled from its provider
     * at injection time, so a failure in any provider stops injection partway and leaves the later
     * fields unset.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      DaggerActivity_MembersInjector.injectKeyPressHooks(instance, keyHooks());
      BaseActivity_MembersInjector.injectThemeSettings(instance, applicationComponentImpl.themeSettingsProvider.get());
      BaseActivity_MembersInjector.injectTouchIndicator(instance, applicationComponentImpl.touchIndicatorProvider.get());
      BaseActivity_MembersInjector.injectBus(instance, applicationComponentImpl.provideBus$core_releaseProvider.get());
      MainActivity_MembersInjector.injectSubscriptionManager(instance, applicationComponentImpl.provideSubscriptionManager$core_releaseProvider.get());
      MainActivity_MembersInjector.injectLaunchUpdates(instance, applicationComponentImpl.launchUpdatesProvider.get());
      MainActivity_MembersInjector.injectAnnouncementsChecker(instance, applicationComponentImpl.announcementsCheckerProvider.get());
      MainActivity_MembersInjector.injectDialogs(instance, applicationComponentImpl.dialogsProvider.get());
      MainActivity_MembersInjector.injectErrorHandler(instance, applicationComponentImpl.errorHandlerProvider.get());
      MainActivity_MembersInjector.injectNearbyTraffic(instance, applicationComponentImpl.nearbyTrafficProvider.get());
      MainActivity_MembersInjector.injectFlightDirector(instance, applicationComponentImpl.flightDirectorProvider.get());
      MainActivity_MembersInjector.injectErsaDBManager(instance, applicationComponentImpl.ersaDBManagerProvider.get());
      MainActivity_MembersInjector.injectMyAircraft(instance, applicationComponentImpl.myAircraftProvider.get());
      MainActivity_MembersInjector.injectAirspacesManager(instance, applicationComponentImpl.airspacesManagerProvider.get());
      MainActivity_MembersInjector.injectFrequencyManager(instance, applicationComponentImpl.frequencyManagerProvider.get());
      MainActivity_MembersInjector.injectFullscreenSettings(instance, applicationComponentImpl.fullscreenSettingsProvider.get());
      return instance;
    }

    private BriefingActivity injectBriefingActivity(BriefingActivity instance) {
      DaggerActivity_MembersInjector.injectKeyPressHooks(instance, keyHooks());
      BaseActivity_MembersInjector.injectThemeSettings(instance, applicationComponentImpl.themeSettingsProvider.get());
      BaseActivity_MembersInjector.injectTouchIndicator(instance, applicationComponentImpl.touchIndicatorProvider.get());
      BaseActivity_MembersInjector.injectBus(instance, applicationComponentImpl.provideBus$core_releaseProvider.get());
      BriefingActivity_MembersInjector.injectErsaDBManager(instance, applicationComponentImpl.ersaDBManagerProvider.get());
      BriefingActivity_MembersInjector.injectErsaDBRegionManager(instance, applicationComponentImpl.ersaDBRegionManagerProvider.get());
      BriefingActivity_MembersInjector.injectBriefingManager(instance, applicationComponentImpl.briefingManagerProvider.get());
      BriefingActivity_MembersInjector.injectErrorHandler(instance, applicationComponentImpl.errorHandlerProvider.get());
      BriefingActivity_MembersInjector.injectSubscriptionManager(instance, applicationComponentImpl.provideSubscriptionManager$core_releaseProvider.get());
      // Uses the same static Sentry call as analyticsEvents(), so this field and the component
      // accessor follow the same rule for whether the instance is shared.
      BriefingActivity_MembersInjector.injectAnalyticsEvents(instance, SentryModule_SentryAnalyticsEvents$marvin_22802_5_9_5_releaseFactory.sentryAnalyticsEvents$marvin_22802_5_9_5_release());
      BriefingActivity_MembersInjector.injectObservationTimeFormatter(instance, applicationComponentImpl.observationTimeFormatterProvider.get());
      return instance;
    }

    /**
     * PlanSheetActivity, EditFileablePlanActivity and ImportWaypointsActivity get only the shared
     * activity fields and nothing specific to their own type.
     */
    private PlanSheetActivity injectPlanSheetActivity(PlanSheetActivity instance) {
      DaggerActivity_MembersInjector.injectKeyPressHooks(instance, keyHooks());
      BaseActivity_MembersInjector.injectThemeSettings(instance, applicationComponentImpl.themeSettingsProvider.get());
      BaseActivity_MembersInjector.injectTouchIndicator(instance, applicationComponentImpl.touchIndicatorProvider.get());
      BaseActivity_MembersInjector.injectBus(instance, applicationComponentImpl.provideBus$core_releaseProvider.get());
      return instance;
    }

    private EditFileablePlanActivity injectEditFileablePlanActivity(EditFileablePlanActivity instance) {
      DaggerActivity_MembersInjector.injectKeyPressHooks(instance, keyHooks());
      BaseActivity_MembersInjector.injectThemeSettings(instance, applicationComponentImpl.themeSettingsProvider.get());
      BaseActivity_MembersInjector.injectTouchIndicator(instance, applicationComponentImpl.touchIndicatorProvider.get());
      BaseActivity_MembersInjector.injectBus(instance, applicationComponentImpl.provideBus$core_releaseProvider.get());
      return instance;
    }

    private ImportWaypointsActivity injectImportWaypointsActivity(ImportWaypointsActivity instance) {
      DaggerActivity_MembersInjector.injectKeyPressHooks(instance, keyHooks());
      BaseActivity_MembersInjector.injectThemeSettings(instance, applicationComponentImpl.themeSettingsProvider.get());
      BaseActivity_MembersInjector.injectTouchIndicator(instance, applicationComponentImpl.touchIndicatorProvider.get());
      BaseActivity_MembersInjector.injectBus(instance, applicationComponentImpl.provideBus$core_releaseProvider.get());
      return instance;
    }

    /**
     * Both import activities receive dialogs and errors in addition to the manager for their own
     * file type. The order differs between the two, which only matters if a provider has side
     * effects when it is called.
     */
    private ImportKmlActivity injectImportKmlActivity(ImportKmlActivity instance) {
      DaggerActivity_MembersInjector.injectKeyPressHooks(instance, keyHooks());
      BaseActivity_MembersInjector.injectThemeSettings(instance, applicationComponentImpl.themeSettingsProvider.get());
      BaseActivity_MembersInjector.injectTouchIndicator(instance, applicationComponentImpl.touchIndicatorProvider.get());
      BaseActivity_MembersInjector.injectBus(instance, applicationComponentImpl.provideBus$core_releaseProvider.get());
      ImportKmlActivity_MembersInjector.injectUserKmlManager(instance, applicationComponentImpl.userKmlManagerProvider.get());
      ImportKmlActivity_MembersInjector.injectDialogs(instance, applicationComponentImpl.dialogsProvider.get());
      ImportKmlActivity_MembersInjector.injectErrors(instance, applicationComponentImpl.errorsProvider.get());
      return instance;
    }

    private ImportGpxActivity injectImportGpxActivity(ImportGpxActivity instance) {
      DaggerActivity_MembersInjector.injectKeyPressHooks(instance, keyHooks());
      BaseActivity_MembersInjector.injectThemeSettings(instance, applicationComponentImpl.themeSettingsProvider.get());
      BaseActivity_MembersInjector.injectTouchIndicator(instance, applicationComponentImpl.touchIndicatorProvider.get());
      BaseActivity_MembersInjector.injectBus(instance, applicationComponentImpl.provideBus$core_releaseProvider.get());
      ImportGpxActivity_MembersInjector.injectGpxManager(instance, applicationComponentImpl.gpxManagerProvider.get());
      ImportGpxActivity_MembersInjector.injectErrors(instance, applicationComponentImpl.errorsProvider.get());
      ImportGpxActivity_MembersInjector.injectDialogs(instance, applicationComponentImpl.dialogsProvider.get());
      return instance;
    }
  }
}
