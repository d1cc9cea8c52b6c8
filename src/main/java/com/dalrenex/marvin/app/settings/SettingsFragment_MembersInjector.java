/*
 * Sets up a SettingsFragment with a bus and four data-side services: announcements checking, the
 * ErsaDB manager, its region manager, and subscriptions. injectMembers resolves the bus first and
 * sets it through BaseFragment_MembersInjector.injectBaseBus, then resolves and assigns the other
 * four in constructor order, one static setter each.
 */
package com.dalrenex.marvin.app.settings;

import com.dalrenex.marvin.announcements.AnnouncementsChecker;
import com.dalrenex.marvin.app.BaseFragment_MembersInjector;
import com.dalrenex.marvin.ersadb.ErsaDBManager;
import com.dalrenex.marvin.ersadb.ErsaDBRegionManager;
import com.dalrenex.marvin.subscriptions.SubscriptionManager;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<Bus> baseBusProvider;

  private final Provider<AnnouncementsChecker> announcementsCheckerProvider;

  private final Provider<ErsaDBManager> ersaDBManagerProvider;

  private final Provider<ErsaDBRegionManager> ersaDBRegionManagerProvider;

  private final Provider<SubscriptionManager> subscriptionManagerProvider;

  /**
   * The five providers are stored without calling get(), so building this injector resolves
   * nothing.
   */
  public SettingsFragment_MembersInjector(Provider<Bus> baseBusProvider,
      Provider<AnnouncementsChecker> announcementsCheckerProvider,
      Provider<ErsaDBManager> ersaDBManagerProvider,
      Provider<ErsaDBRegionManager> ersaDBRegionManagerProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider) {
    this.baseBusProvider = baseBusProvider;
    this.announcementsCheckerProvider = announcementsCheckerProvider;
    this.ersaDBManagerProvider = ersaDBManagerProvider;
    this.ersaDBRegionManagerProvider = ersaDBRegionManagerProvider;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
  }

  public static MembersInjector<SettingsFragment> create(Provider<Bus> baseBusProvider,
      Provider<AnnouncementsChecker> announcementsCheckerProvider,
      Provider<ErsaDBManager> ersaDBManagerProvider,
      Provider<ErsaDBRegionManager> ersaDBRegionManagerProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider) {
    return new SettingsFragment_MembersInjector(baseBusProvider, announcementsCheckerProvider, ersaDBManagerProvider, ersaDBRegionManagerProvider, subscriptionManagerProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    // Exactly five get() calls happen per injection. A provider that throws stops the sequence,
    // leaving earlier fields set and later ones unset on the fragment.
    BaseFragment_MembersInjector.injectBaseBus(instance, baseBusProvider.get());
    injectAnnouncementsChecker(instance, announcementsCheckerProvider.get());
    // The ErsaDB manager and the region manager come from separate providers, so this code alone
    // does not tie the two objects to each other.
    injectErsaDBManager(instance, ersaDBManagerProvider.get());
    injectErsaDBRegionManager(instance, ersaDBRegionManagerProvider.get());
    injectSubscriptionManager(instance, subscriptionManagerProvider.get());
  }

  public static void injectAnnouncementsChecker(SettingsFragment instance,
      AnnouncementsChecker announcementsChecker) {
    instance.announcementsChecker = announcementsChecker;
  }

  public static void injectErsaDBManager(SettingsFragment instance,
      ErsaDBManager ersaDBManager) {
    instance.ersaDBManager = ersaDBManager;
  }

  public static void injectErsaDBRegionManager(SettingsFragment instance,
      ErsaDBRegionManager ersaDBRegionManager) {
    instance.ersaDBRegionManager = ersaDBRegionManager;
  }

  /**
   * Plain assignment; the static form matches the other setters and lets a single field be set
   * directly.
   */
  public static void injectSubscriptionManager(SettingsFragment instance,
      SubscriptionManager subscriptionManager) {
    instance.subscriptionManager = subscriptionManager;
  }
}
