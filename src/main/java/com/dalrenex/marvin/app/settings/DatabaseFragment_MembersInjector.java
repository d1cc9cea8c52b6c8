/*
 * Wires a DatabaseFragment. injectMembers gets a Bus for the base fragment, then an ErsaDBManager,
 * an ErsaDBRegionManager, a SubscriptionManager and a SelectedDatabaseEnvironment, and assigns
 * each to its matching field. Unlike the dialog injectors in this package, it goes through
 * BaseFragment_MembersInjector and supplies no TouchIndicator. The providers are fixed at
 * construction and read on every call.
 */
package com.dalrenex.marvin.app.settings;

import com.dalrenex.marvin.app.BaseFragment_MembersInjector;
import com.dalrenex.marvin.ersadb.ErsaDBManager;
import com.dalrenex.marvin.ersadb.ErsaDBRegionManager;
import com.dalrenex.marvin.ersadb.SelectedDatabaseEnvironment;
import com.dalrenex.marvin.subscriptions.SubscriptionManager;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DatabaseFragment_MembersInjector implements MembersInjector<DatabaseFragment> {
  /**
   * Its value goes to the base fragment's injectBaseBus, not to a field set in this class.
   */
  private final Provider<Bus> baseBusProvider;

  private final Provider<ErsaDBManager> ersaDBManagerProvider;

  private final Provider<ErsaDBRegionManager> ersaDBRegionManagerProvider;

  private final Provider<SubscriptionManager> subscriptionManagerProvider;

  private final Provider<SelectedDatabaseEnvironment> selectedDatabaseEnvironmentProvider;

  public DatabaseFragment_MembersInjector(Provider<Bus> baseBusProvider,
      Provider<ErsaDBManager> ersaDBManagerProvider,
      Provider<ErsaDBRegionManager> ersaDBRegionManagerProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<SelectedDatabaseEnvironment> selectedDatabaseEnvironmentProvider) {
    this.baseBusProvider = baseBusProvider;
    this.ersaDBManagerProvider = ersaDBManagerProvider;
    this.ersaDBRegionManagerProvider = ersaDBRegionManagerProvider;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
    this.selectedDatabaseEnvironmentProvider = selectedDatabaseEnvironmentProvider;
  }

  public static MembersInjector<DatabaseFragment> create(Provider<Bus> baseBusProvider,
      Provider<ErsaDBManager> ersaDBManagerProvider,
      Provider<ErsaDBRegionManager> ersaDBRegionManagerProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<SelectedDatabaseEnvironment> selectedDatabaseEnvironmentProvider) {
    return new DatabaseFragment_MembersInjector(baseBusProvider, ersaDBManagerProvider, ersaDBRegionManagerProvider, subscriptionManagerProvider, selectedDatabaseEnvironmentProvider);
  }

  @Override
  public void injectMembers(DatabaseFragment instance) {
    // The bus is set through the base fragment injector, since this class has no setter of its own
    // for it.
    BaseFragment_MembersInjector.injectBaseBus(instance, baseBusProvider.get());
    injectErsaDBManager(instance, ersaDBManagerProvider.get());
    // The database manager and the region manager come from separate providers, so they are
    // separate objects unless those providers hand out shared instances.
    injectErsaDBRegionManager(instance, ersaDBRegionManagerProvider.get());
    injectSubscriptionManager(instance, subscriptionManagerProvider.get());
    injectSelectedDatabaseEnvironment(instance, selectedDatabaseEnvironmentProvider.get());
  }

  public static void injectErsaDBManager(DatabaseFragment instance,
      ErsaDBManager ersaDBManager) {
    instance.ersaDBManager = ersaDBManager;
  }

  public static void injectErsaDBRegionManager(DatabaseFragment instance,
      ErsaDBRegionManager ersaDBRegionManager) {
    instance.ersaDBRegionManager = ersaDBRegionManager;
  }

  public static void injectSubscriptionManager(DatabaseFragment instance,
      SubscriptionManager subscriptionManager) {
    instance.subscriptionManager = subscriptionManager;
  }

  /**
   * DatabaseEnvironmentFragment also receives this environment type. Both fragments get the same
   * instance only if the providers given to their injectors return it.
   */
  public static void injectSelectedDatabaseEnvironment(DatabaseFragment instance,
      SelectedDatabaseEnvironment selectedDatabaseEnvironment) {
    instance.selectedDatabaseEnvironment = selectedDatabaseEnvironment;
  }
}
