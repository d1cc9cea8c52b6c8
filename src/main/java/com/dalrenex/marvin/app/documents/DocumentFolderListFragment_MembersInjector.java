/*
 * Assigns a DocumentFolderListFragment's dependencies from five providers. A caller gets the
 * injector through create, which only stores the providers. Nothing is resolved until
 * injectMembers runs. It calls get() once on each provider and writes the results into the
 * fragment: the base-class bus first, then the fragment's own fields. The static inject methods
 * each set one field from a value the caller already holds, without going through any provider.
 */
package com.dalrenex.marvin.app.documents;

import com.dalrenex.marvin.app.BaseFragment_MembersInjector;
import com.dalrenex.marvin.demomode.DemoMode;
import com.dalrenex.marvin.ersadb.ErsaDBManager;
import com.dalrenex.marvin.subscriptions.SubscriptionManager;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DocumentFolderListFragment_MembersInjector implements MembersInjector<DocumentFolderListFragment> {
  /**
   * Supplies the bus field that BaseFragment_MembersInjector sets on the base fragment. It is kept
   * apart from busProvider, which fills the fragment's own bus field, so the two fields come from
   * separate provider calls.
   */
  private final Provider<Bus> baseBusProvider;

  private final Provider<Bus> busProvider;

  private final Provider<ErsaDBManager> ersaDBManagerProvider;

  private final Provider<SubscriptionManager> subscriptionManagerProvider;

  private final Provider<DemoMode> demoModeProvider;

  public DocumentFolderListFragment_MembersInjector(Provider<Bus> baseBusProvider,
      Provider<Bus> busProvider, Provider<ErsaDBManager> ersaDBManagerProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<DemoMode> demoModeProvider) {
    this.baseBusProvider = baseBusProvider;
    this.busProvider = busProvider;
    this.ersaDBManagerProvider = ersaDBManagerProvider;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
    this.demoModeProvider = demoModeProvider;
  }

  public static MembersInjector<DocumentFolderListFragment> create(
      Provider<Bus> baseBusProvider, Provider<Bus> busProvider,
      Provider<ErsaDBManager> ersaDBManagerProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<DemoMode> demoModeProvider) {
    return new DocumentFolderListFragment_MembersInjector(
        baseBusProvider, busProvider, ersaDBManagerProvider, subscriptionManagerProvider, demoModeProvider);
  }

  /**
   * Each call asks every provider again, so injecting the same fragment twice replaces all five
   * fields. Whether the second pass yields the same objects depends on how the providers are
   * scoped.
   */
  @Override
  public void injectMembers(DocumentFolderListFragment instance) {
    BaseFragment_MembersInjector.injectBaseBus(instance, baseBusProvider.get());
    instance.bus = busProvider.get();
    instance.ersaDBManager = ersaDBManagerProvider.get();
    instance.subscriptionManager = subscriptionManagerProvider.get();
    instance.demoMode = demoModeProvider.get();
  }

  public static void injectBus(DocumentFolderListFragment instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectErsaDBManager(DocumentFolderListFragment instance,
      ErsaDBManager ersaDBManager) {
    instance.ersaDBManager = ersaDBManager;
  }

  public static void injectSubscriptionManager(DocumentFolderListFragment instance,
      SubscriptionManager subscriptionManager) {
    instance.subscriptionManager = subscriptionManager;
  }

  public static void injectDemoMode(DocumentFolderListFragment instance,
      DemoMode demoMode) {
    instance.demoMode = demoMode;
  }
}
