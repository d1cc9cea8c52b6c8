/*
 * Lets Dagger fill the injectable fields of an IntegrationsFragment. The constructor, or create(),
 * stores one Provider per dependency. injectMembers then calls get() on six of them and passes
 * each value to a static setter that writes the matching field. The seventh provider is stored on
 * the fragment as it is. The Bus is set first, through BaseFragment_MembersInjector, because that
 * field belongs to the base fragment. The fragment's own fields follow in a fixed order.
 */
package com.dalrenex.marvin.app.settings;

import com.dalrenex.marvin.app.BaseFragment_MembersInjector;
import com.dalrenex.marvin.ersadb.ErsaDBRegionManager;
import com.dalrenex.marvin.ifis.IfisCredentials;
import com.dalrenex.marvin.naips.NaipsCredentials;
import com.dalrenex.marvin.preflight.PreFlightCredentials;
import com.dalrenex.marvin.subscriptions.SubscriptionManager;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IntegrationsFragment_MembersInjector implements MembersInjector<IntegrationsFragment> {
  private final Provider<Bus> baseBusProvider;

  private final Provider<NaipsCredentials> naipsCredentialsProvider;

  private final Provider<IfisCredentials> ifisCredentialsProvider;

  private final Provider<PreFlightCredentials> preFlightCredentialsProvider;

  /**
   * Raw, untyped Provider. Unlike the others it is never resolved here: the fragment receives the
   * provider itself and decides when, and how often, to call get().
   */
  private final Provider preFlightLoginDialogFragmentProvider;

  private final Provider<ErsaDBRegionManager> ersaDBRegionManagerProvider;

  private final Provider<SubscriptionManager> subscriptionManagerProvider;

  public IntegrationsFragment_MembersInjector(Provider<Bus> baseBusProvider,
      Provider<NaipsCredentials> naipsCredentialsProvider,
      Provider<IfisCredentials> ifisCredentialsProvider,
      Provider<PreFlightCredentials> preFlightCredentialsProvider,
      Provider preFlightLoginDialogFragmentProvider,
      Provider<ErsaDBRegionManager> ersaDBRegionManagerProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider) {
    this.baseBusProvider = baseBusProvider;
    this.naipsCredentialsProvider = naipsCredentialsProvider;
    this.ifisCredentialsProvider = ifisCredentialsProvider;
    this.preFlightCredentialsProvider = preFlightCredentialsProvider;
    this.preFlightLoginDialogFragmentProvider = preFlightLoginDialogFragmentProvider;
    this.ersaDBRegionManagerProvider = ersaDBRegionManagerProvider;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
  }

  /**
   * Forwards the seven providers, in the same order, to the constructor. Nothing is cached, so
   * each call returns a new injector.
   */
  public static MembersInjector<IntegrationsFragment> create(Provider<Bus> baseBusProvider,
      Provider<NaipsCredentials> naipsCredentialsProvider,
      Provider<IfisCredentials> ifisCredentialsProvider,
      Provider<PreFlightCredentials> preFlightCredentialsProvider,
      Provider preFlightLoginDialogFragmentProvider,
      Provider<ErsaDBRegionManager> ersaDBRegionManagerProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider) {
    return new IntegrationsFragment_MembersInjector(baseBusProvider, naipsCredentialsProvider, ifisCredentialsProvider, preFlightCredentialsProvider, preFlightLoginDialogFragmentProvider, ersaDBRegionManagerProvider, subscriptionManagerProvider);
  }

  /**
   * Six providers are resolved via get() and one is stored unresolved. The values are assigned
   * directly with no null check, so a provider that returns null leaves that field null.
   */
  @Override
  public void injectMembers(IntegrationsFragment instance) {
    // The base-class injector sets the Bus field, so a change to the base fragment's injection
    // applies here too.
    BaseFragment_MembersInjector.injectBaseBus(instance, baseBusProvider.get());
    injectNaipsCredentials(instance, naipsCredentialsProvider.get());
    injectIfisCredentials(instance, ifisCredentialsProvider.get());
    injectPreFlightCredentials(instance, preFlightCredentialsProvider.get());
    injectPreFlightLoginDialogFragmentProvider(instance, preFlightLoginDialogFragmentProvider);
    injectErsaDBRegionManager(instance, ersaDBRegionManagerProvider.get());
    injectSubscriptionManager(instance, subscriptionManagerProvider.get());
  }

  /**
   * Each static setter below assigns one field with no checks. Any of them can be called alone to
   * set or replace just that field.
   */
  public static void injectNaipsCredentials(IntegrationsFragment instance,
      NaipsCredentials naipsCredentials) {
    instance.naipsCredentials = naipsCredentials;
  }

  public static void injectIfisCredentials(IntegrationsFragment instance,
      IfisCredentials ifisCredentials) {
    instance.ifisCredentials = ifisCredentials;
  }

  public static void injectPreFlightCredentials(IntegrationsFragment instance,
      PreFlightCredentials preFlightCredentials) {
    instance.preFlightCredentials = preFlightCredentials;
  }

  public static void injectPreFlightLoginDialogFragmentProvider(IntegrationsFragment instance,
      Provider preFlightLoginDialogFragmentProvider) {
    instance.preFlightLoginDialogFragmentProvider = preFlightLoginDialogFragmentProvider;
  }

  public static void injectErsaDBRegionManager(IntegrationsFragment instance,
      ErsaDBRegionManager ersaDBRegionManager) {
    instance.ersaDBRegionManager = ersaDBRegionManager;
  }

  public static void injectSubscriptionManager(IntegrationsFragment instance,
      SubscriptionManager subscriptionManager) {
    instance.subscriptionManager = subscriptionManager;
  }
}
