/*
 * Creates SmartBriefFragment instances from ten providers: the SmartBrief use case, session,
 * settings and selected item, the flight director, fullscreen and map drawer settings, the region
 * provider, pre-flight credentials and the subscription manager. The constructor and create only
 * capture providers. get resolves all ten in order and passes them to newInstance, which invokes
 * the fragment constructor. Values flow one way, from provider to get to newInstance to
 * constructor, and the stored providers are the only state.
 */
package com.dalrenex.marvin.smartbrief;

import com.dalrenex.marvin.app.flightdirector.FlightDirector;
import com.dalrenex.marvin.app.settings.FullscreenSettings;
import com.dalrenex.marvin.map.MapDrawerSettings;
import com.dalrenex.marvin.preflight.PreFlightCredentials;
import com.dalrenex.marvin.subscriptions.SubscriptionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SmartBriefFragment_Factory implements Factory<SmartBriefFragment> {
  /**
   * The use case is the fragment constructor's first argument; the session, settings and selected
   * item that follow are the same types also injected into the details and map fragments.
   */
  private final Provider<SmartBriefUseCase> smartBriefUseCaseProvider;

  private final Provider<SmartBriefSession> smartBriefSessionProvider;

  private final Provider<SmartBriefSettings> smartBriefSettingsProvider;

  private final Provider<SmartBriefSelectedItem> selectedItemProvider;

  private final Provider<FlightDirector> flightDirectorProvider;

  private final Provider<FullscreenSettings> fullscreenSettingsProvider;

  private final Provider<MapDrawerSettings> mapDrawerSettingsProvider;

  /**
   * Holds a Provider of SmartBriefRegionProvider; the field name drops the extra Provider suffix,
   * so calling get on it yields the region provider itself.
   */
  private final Provider<SmartBriefRegionProvider> smartBriefRegionProvider;

  private final Provider<PreFlightCredentials> preFlightCredentialsProvider;

  private final Provider<SubscriptionManager> subscriptionManagerProvider;

  public SmartBriefFragment_Factory(
      Provider<SmartBriefUseCase> smartBriefUseCaseProvider,
      Provider<SmartBriefSession> smartBriefSessionProvider,
      Provider<SmartBriefSettings> smartBriefSettingsProvider,
      Provider<SmartBriefSelectedItem> selectedItemProvider,
      Provider<FlightDirector> flightDirectorProvider,
      Provider<FullscreenSettings> fullscreenSettingsProvider,
      Provider<MapDrawerSettings> mapDrawerSettingsProvider,
      Provider<SmartBriefRegionProvider> smartBriefRegionProvider,
      Provider<PreFlightCredentials> preFlightCredentialsProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider) {
    // All fields are final and assigned only here, so a factory keeps the same ten providers for
    // its whole lifetime.
    this.smartBriefUseCaseProvider = smartBriefUseCaseProvider;
    this.smartBriefSessionProvider = smartBriefSessionProvider;
    this.smartBriefSettingsProvider = smartBriefSettingsProvider;
    this.selectedItemProvider = selectedItemProvider;
    this.flightDirectorProvider = flightDirectorProvider;
    this.fullscreenSettingsProvider = fullscreenSettingsProvider;
    this.mapDrawerSettingsProvider = mapDrawerSettingsProvider;
    this.smartBriefRegionProvider = smartBriefRegionProvider;
    this.preFlightCredentialsProvider = preFlightCredentialsProvider;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
  }

  @Override
  public SmartBriefFragment get() {
    // Every provider is resolved before construction, so an exception from any one of them ends
    // the call with no fragment built. All ten parameter types differ, so a misordered argument
    // fails to compile instead of wiring the wrong object.
    return newInstance(
        smartBriefUseCaseProvider.get(),
        smartBriefSessionProvider.get(),
        smartBriefSettingsProvider.get(),
        selectedItemProvider.get(),
        flightDirectorProvider.get(),
        fullscreenSettingsProvider.get(),
        mapDrawerSettingsProvider.get(),
        smartBriefRegionProvider.get(),
        preFlightCredentialsProvider.get(),
        subscriptionManagerProvider.get());
  }

  public static SmartBriefFragment_Factory create(
      Provider<SmartBriefUseCase> smartBriefUseCaseProvider,
      Provider<SmartBriefSession> smartBriefSessionProvider,
      Provider<SmartBriefSettings> smartBriefSettingsProvider,
      Provider<SmartBriefSelectedItem> selectedItemProvider,
      Provider<FlightDirector> flightDirectorProvider,
      Provider<FullscreenSettings> fullscreenSettingsProvider,
      Provider<MapDrawerSettings> mapDrawerSettingsProvider,
      Provider<SmartBriefRegionProvider> smartBriefRegionProvider,
      Provider<PreFlightCredentials> preFlightCredentialsProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider) {
    // create neither validates nor resolves anything; it only wraps the ten providers so that get
    // can resolve them later.
    return new SmartBriefFragment_Factory(
        smartBriefUseCaseProvider,
        smartBriefSessionProvider,
        smartBriefSettingsProvider,
        selectedItemProvider,
        flightDirectorProvider,
        fullscreenSettingsProvider,
        mapDrawerSettingsProvider,
        smartBriefRegionProvider,
        preFlightCredentialsProvider,
        subscriptionManagerProvider);
  }

  /** Proxies {@link SmartBriefFragment#SmartBriefFragment}. */
  public static SmartBriefFragment newInstance(
      SmartBriefUseCase smartBriefUseCase,
      SmartBriefSession smartBriefSession,
      SmartBriefSettings smartBriefSettings,
      SmartBriefSelectedItem selectedItem,
      FlightDirector flightDirector,
      FullscreenSettings fullscreenSettings,
      MapDrawerSettings mapDrawerSettings,
      SmartBriefRegionProvider smartBriefRegionProvider,
      PreFlightCredentials preFlightCredentials,
      SubscriptionManager subscriptionManager) {
    // Static entry point for callers that already hold all ten dependencies, bypassing the
    // providers; its parameter order mirrors both the fields and the fragment constructor.
    return new SmartBriefFragment(
        smartBriefUseCase,
        smartBriefSession,
        smartBriefSettings,
        selectedItem,
        flightDirector,
        fullscreenSettings,
        mapDrawerSettings,
        smartBriefRegionProvider,
        preFlightCredentials,
        subscriptionManager);
  }
}
