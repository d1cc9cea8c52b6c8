package com.dalrenex.marvin.inject;

import com.dalrenex.marvin.airspaces.AirspaceInfoView;
import com.dalrenex.marvin.airspaces.AirspaceInfoView_MembersInjector;
import com.dalrenex.marvin.app.BaseActivity_MembersInjector;
import com.dalrenex.marvin.app.airfields.AirfieldDocumentView;
import com.dalrenex.marvin.app.airfields.AirfieldDocumentView_MembersInjector;
import com.dalrenex.marvin.app.forms.FormContainer;
import com.dalrenex.marvin.app.forms.FormContainer_MembersInjector;
import com.dalrenex.marvin.app.maps.FlightTimerView;
import com.dalrenex.marvin.app.maps.FlightTimerView_MembersInjector;
import com.dalrenex.marvin.app.maps.TrafficButtonView;
import com.dalrenex.marvin.app.maps.TrafficButtonView_MembersInjector;
import com.dalrenex.marvin.app.maps.waypoint.ClosestWaypointShowcaseView;
import com.dalrenex.marvin.app.maps.waypoint.ClosestWaypointShowcaseView_MembersInjector;
import com.dalrenex.marvin.app.settings.downloads.DownloadGroupView;
import com.dalrenex.marvin.app.settings.downloads.DownloadGroupView_MembersInjector;
import com.dalrenex.marvin.app.settings.subscriptions.SubscriptionsActivity;
import com.dalrenex.marvin.app.settings.subscriptions.SubscriptionsActivity_MembersInjector;
import com.dalrenex.marvin.app.widget.DateFieldView;
import com.dalrenex.marvin.app.widget.DateFieldView_MembersInjector;
import com.dalrenex.marvin.app.widget.ErrorView;
import com.dalrenex.marvin.app.widget.ErrorView_MembersInjector;
import com.dalrenex.marvin.dagger.AndroidModule_ActivityManager$core_releaseFactory;
import com.dalrenex.marvin.devtools.runtime.DevToolsOverlay;
import com.dalrenex.marvin.devtools.runtime.DevToolsOverlay_MembersInjector;
import com.dalrenex.marvin.devtools.runtime.widget.DevToolsContentView;
import com.dalrenex.marvin.devtools.runtime.widget.DevToolsContentView_MembersInjector;
import com.dalrenex.marvin.devtools.runtime.widget.DevToolsView;
import com.dalrenex.marvin.documents.DocumentView;
import com.dalrenex.marvin.documents.DocumentView_MembersInjector;
import com.dalrenex.marvin.documents.text.WebViewDelegateView;
import com.dalrenex.marvin.documents.text.WebViewDelegateView_MembersInjector;
import com.dalrenex.marvin.plansheet.WindView;
import com.dalrenex.marvin.plansheet.WindView_MembersInjector;
import com.dalrenex.marvin.space.ManageSpaceActivity;
import com.dalrenex.marvin.space.ManageSpaceActivity_MembersInjector;

/*
 * The activity component's injection helpers, which push application-scoped dependencies
 * into activities, views and widgets.
 */
public final class DaggerApplicationComponent {
  /**
   * Holds the application component so every injection below reads its dependencies through that
   * component's providers; each get() runs at injection time, not when this component is built.
   */
  private static final class ActivityComponentImpl implements ActivityComponent {
    private final ApplicationComponentImpl applicationComponentImpl;

    /**
     * Each inject method sets the members on the instance passed in and returns that same
     * instance, so callers can inject and use it in one expression.
     */
    private AirspaceInfoView injectAirspaceInfoView(AirspaceInfoView view) {
      AirspaceInfoView_MembersInjector.injectActiveRegionProvider(view, applicationComponentImpl.ersaDBRegionManagerProvider.get());
      return view;
    }

    private DevToolsOverlay injectDevToolsOverlay(DevToolsOverlay overlay) {
      DevToolsOverlay_MembersInjector.injectDevToolsSettings(overlay, applicationComponentImpl.devToolsSettingsProvider.get());
      return overlay;
    }

    private DevToolsContentView injectDevToolsContentView(DevToolsContentView view) {
      // The group set is rebuilt by calling setOfDevToolGroup() on every injection rather than
      // read from a stored field.
      DevToolsContentView_MembersInjector.injectDevToolGroups(view, setOfDevToolGroup());
      return view;
    }

    private TrafficButtonView injectTrafficButtonView(TrafficButtonView view) {
      // Traffic button and flight timer draw from the same demo-mode provider, so both views see
      // one source for that setting.
      TrafficButtonView_MembersInjector.injectDemoMode(view, applicationComponentImpl.provideDemoModeProvider.get());
      return view;
    }

    private FlightTimerView injectFlightTimerView(FlightTimerView view) {
      FlightTimerView_MembersInjector.injectDemoMode(view, applicationComponentImpl.provideDemoModeProvider.get());
      return view;
    }

    private AirfieldDocumentView injectAirfieldDocumentView(AirfieldDocumentView view) {
      AirfieldDocumentView_MembersInjector.injectMoshi(view, applicationComponentImpl.provideMoshiProvider.get());
      return view;
    }

    private FormContainer injectFormContainer(FormContainer container) {
      FormContainer_MembersInjector.injectDialogs(container, applicationComponentImpl.dialogsProvider.get());
      return container;
    }

    private DownloadGroupView injectDownloadGroupView(DownloadGroupView view) {
      DownloadGroupView_MembersInjector.injectDialogs(view, applicationComponentImpl.dialogsProvider.get());
      DownloadGroupView_MembersInjector.injectErrors(view, applicationComponentImpl.errorsProvider.get());
      return view;
    }

    private SubscriptionsActivity injectSubscriptionsActivity(SubscriptionsActivity activity) {
      // Members are set from the base type downwards: DaggerActivity hooks, then BaseActivity
      // fields, then this activity's own. Keep that order so the subclass fields are assigned
      // last.
      DaggerActivity_MembersInjector.injectKeyPressHooks(activity, keyHooks());
      BaseActivity_MembersInjector.injectThemeSettings(activity, applicationComponentImpl.themeSettingsProvider.get());
      BaseActivity_MembersInjector.injectTouchIndicator(activity, applicationComponentImpl.touchIndicatorProvider.get());
      BaseActivity_MembersInjector.injectBus(activity, applicationComponentImpl.provideBus$core_releaseProvider.get());
      SubscriptionsActivity_MembersInjector.injectSubscriptionManager(activity, applicationComponentImpl.provideSubscriptionManager$core_releaseProvider.get());
      return activity;
    }

    private ManageSpaceActivity injectManageSpaceActivity(ManageSpaceActivity activity) {
      // Same base-first order as for SubscriptionsActivity; the first four lines must match what
      // every BaseActivity subclass receives.
      DaggerActivity_MembersInjector.injectKeyPressHooks(activity, keyHooks());
      BaseActivity_MembersInjector.injectThemeSettings(activity, applicationComponentImpl.themeSettingsProvider.get());
      BaseActivity_MembersInjector.injectTouchIndicator(activity, applicationComponentImpl.touchIndicatorProvider.get());
      BaseActivity_MembersInjector.injectBus(activity, applicationComponentImpl.provideBus$core_releaseProvider.get());
      ManageSpaceActivity_MembersInjector.injectDialogs(activity, applicationComponentImpl.dialogsProvider.get());
      // The activity manager comes straight from the module on each injection instead of through a
      // provider, so it is looked up anew every time this activity is injected.
      ManageSpaceActivity_MembersInjector.injectActivityManager(activity, AndroidModule_ActivityManager$core_releaseFactory.activityManager$core_release(applicationComponentImpl.androidModule));
      // Two tile caches come from separate providers, the second being the no-auto-clean one;
      // swapping these arguments would hand each field the other cache.
      ManageSpaceActivity_MembersInjector.injectUrlTileCache(activity, applicationComponentImpl.provideUrlTileCache$maps_releaseProvider.get());
      ManageSpaceActivity_MembersInjector.injectNoAutoCleanUrlTileCache(activity, applicationComponentImpl.provideNoAutoCleanUrlTileCache$maps_releaseProvider.get());
      ManageSpaceActivity_MembersInjector.injectDownloadCache(activity, applicationComponentImpl.downloadCacheProvider.get());
      ManageSpaceActivity_MembersInjector.injectErrorHandler(activity, applicationComponentImpl.errorHandlerProvider.get());
      return activity;
    }

    private DocumentView injectDocumentView(DocumentView view) {
      DocumentView_MembersInjector.injectMediaTypeIdentifier(view, applicationComponentImpl.mediaTypeIdentifier$downloads_releaseProvider.get());
      DocumentView_MembersInjector.injectErrors(view, applicationComponentImpl.errorsProvider.get());
      return view;
    }

    private ErrorView injectErrorView(ErrorView view) {
      ErrorView_MembersInjector.injectErrors(view, applicationComponentImpl.errorsProvider.get());
      return view;
    }

    private WebViewDelegateView injectWebViewDelegateView(WebViewDelegateView view) {
      // The webroot extractor comes from this component's own method, called on every injection.
      WebViewDelegateView_MembersInjector.injectMWebrootExtractor(view, webrootExtractor());
      return view;
    }

    private WindView injectWindView(WindView view) {
      WindView_MembersInjector.injectDialogs(view, applicationComponentImpl.dialogsProvider.get());
      return view;
    }

    private DateFieldView injectDateFieldView(DateFieldView view) {
      DateFieldView_MembersInjector.injectDialogs(view, applicationComponentImpl.dialogsProvider.get());
      return view;
    }

    private ClosestWaypointShowcaseView injectClosestWaypointShowcaseView(
        ClosestWaypointShowcaseView view) {
      ClosestWaypointShowcaseView_MembersInjector.injectForegroundTracker(view, applicationComponentImpl.foregroundTrackerProvider.get());
      ClosestWaypointShowcaseView_MembersInjector.injectObservationTimeFormatter(view, applicationComponentImpl.observationTimeFormatterProvider.get());
      return view;
    }

    /**
     * Nothing is set on the view here; the method only fulfils the ActivityComponent contract, so
     * calling it leaves the view unchanged.
     */
    @Override
    public void inject(DevToolsView devToolsView) {
    }
  }
}
