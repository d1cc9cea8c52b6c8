/*
 * Builds SmartBriefDetailsFragment instances by constructor injection from five providers:
 * session, settings, selected item, observation time formatter and subscription manager. The
 * providers are stored at construction and read only inside get, which resolves all five and then
 * delegates to newInstance, which calls the fragment constructor. create is a static shortcut to
 * the constructor with identical arguments.
 */
package com.dalrenex.marvin.smartbrief;

import com.dalrenex.marvin.subscriptions.SubscriptionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SmartBriefDetailsFragment_Factory implements Factory<SmartBriefDetailsFragment> {
  private final Provider<SmartBriefSession> smartBriefSessionProvider;

  private final Provider<SmartBriefSettings> smartBriefSettingsProvider;

  /**
   * Named after its role rather than its type; it feeds the SmartBriefSelectedItem parameter,
   * third in every argument list of this class.
   */
  private final Provider<SmartBriefSelectedItem> selectedItemProvider;

  private final Provider<ObservationTimeFormatter> observationTimeFormatterProvider;

  private final Provider<SubscriptionManager> subscriptionManagerProvider;

  public SmartBriefDetailsFragment_Factory(
      Provider<SmartBriefSession> smartBriefSessionProvider,
      Provider<SmartBriefSettings> smartBriefSettingsProvider,
      Provider<SmartBriefSelectedItem> selectedItemProvider,
      Provider<ObservationTimeFormatter> observationTimeFormatterProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider) {
    this.smartBriefSessionProvider = smartBriefSessionProvider;
    this.smartBriefSettingsProvider = smartBriefSettingsProvider;
    this.selectedItemProvider = selectedItemProvider;
    this.observationTimeFormatterProvider = observationTimeFormatterProvider;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
  }

  @Override
  public SmartBriefDetailsFragment get() {
    // A new fragment is built on every call, so a caller that needs one fragment must keep the
    // result; whether the five dependencies are shared between fragments depends on how each
    // provider is bound.
    return newInstance(
        smartBriefSessionProvider.get(),
        smartBriefSettingsProvider.get(),
        selectedItemProvider.get(),
        observationTimeFormatterProvider.get(),
        subscriptionManagerProvider.get());
  }

  public static SmartBriefDetailsFragment_Factory create(
      Provider<SmartBriefSession> smartBriefSessionProvider,
      Provider<SmartBriefSettings> smartBriefSettingsProvider,
      Provider<SmartBriefSelectedItem> selectedItemProvider,
      Provider<ObservationTimeFormatter> observationTimeFormatterProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider) {
    return new SmartBriefDetailsFragment_Factory(
        smartBriefSessionProvider,
        smartBriefSettingsProvider,
        selectedItemProvider,
        observationTimeFormatterProvider,
        subscriptionManagerProvider);
  }

  /** Proxies {@link SmartBriefDetailsFragment#SmartBriefDetailsFragment}. */
  public static SmartBriefDetailsFragment newInstance(
      SmartBriefSession smartBriefSession,
      SmartBriefSettings smartBriefSettings,
      SmartBriefSelectedItem selectedItem,
      ObservationTimeFormatter observationTimeFormatter,
      SubscriptionManager subscriptionManager) {
    // This parameter order fixes the order used by get and create, so reordering the fragment
    // constructor's parameters means changing all three together.
    return new SmartBriefDetailsFragment(
        smartBriefSession,
        smartBriefSettings,
        selectedItem,
        observationTimeFormatter,
        subscriptionManager);
  }
}
