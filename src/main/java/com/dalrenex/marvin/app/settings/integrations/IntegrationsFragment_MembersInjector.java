/*
 * Fills the dependency fields of an IntegrationsFragment from a fixed set of javax.inject
 * providers, following Dagger's MembersInjector contract. A caller builds it once through create
 * or the constructor, then calls injectMembers on each fragment. That method asks every provider
 * for a value at that moment and hands it to a static inject method that writes one field. The
 * base-class bus goes through BaseFragment_MembersInjector first. The pre-flight login dialog
 * dependency is stored as the provider itself rather than as an object, so the fragment decides
 * when to obtain dialogs.
 */
package com.dalrenex.marvin.app.settings.integrations;

import com.dalrenex.marvin.ErrorHandler;
import com.dalrenex.marvin.app.BaseFragment_MembersInjector;
import com.dalrenex.marvin.ersadb.ErsaDBRegionManager;
import com.dalrenex.marvin.ifis.IfisCredentials;
import com.dalrenex.marvin.naips.NaipsCredentials;
import com.dalrenex.marvin.preflight.PreFlightCredentials;
import com.dalrenex.marvin.preflight.PreFlightManager;
import com.dalrenex.marvin.subscriptions.SubscriptionManager;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * The raw type of the login dialog provider is why raw-type and unchecked warnings are silenced
 * for the whole class.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class IntegrationsFragment_MembersInjector implements MembersInjector<IntegrationsFragment> {
  // Supplies the event bus field declared on the base fragment type rather than on
  // IntegrationsFragment.
  private final Provider<Bus> baseBusProvider;

  private final Provider<NaipsCredentials> naipsCredentialsProvider;

  private final Provider<IfisCredentials> ifisCredentialsProvider;

  private final Provider<PreFlightCredentials> preFlightCredentialsProvider;

  private final Provider<PreFlightManager> preFlightManagerProvider;

  // Declared as a raw Provider, so nothing here fixes the type it yields; this class never calls
  // it, only passes it through.
  private final Provider preFlightLoginDialogFragmentProvider;

  private final Provider<ErsaDBRegionManager> ersaDBRegionManagerProvider;

  private final Provider<SubscriptionManager> subscriptionManagerProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  // Only stores the providers and calls none of them, so constructing the injector obtains no
  // dependency objects.
  public IntegrationsFragment_MembersInjector(Provider<Bus> baseBusProvider,
      Provider<NaipsCredentials> naipsCredentialsProvider,
      Provider<IfisCredentials> ifisCredentialsProvider,
      Provider<PreFlightCredentials> preFlightCredentialsProvider,
      Provider<PreFlightManager> preFlightManagerProvider,
      Provider preFlightLoginDialogFragmentProvider,
      Provider<ErsaDBRegionManager> ersaDBRegionManagerProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    this.baseBusProvider = baseBusProvider;
    this.naipsCredentialsProvider = naipsCredentialsProvider;
    this.ifisCredentialsProvider = ifisCredentialsProvider;
    this.preFlightCredentialsProvider = preFlightCredentialsProvider;
    this.preFlightManagerProvider = preFlightManagerProvider;
    this.preFlightLoginDialogFragmentProvider = preFlightLoginDialogFragmentProvider;
    this.ersaDBRegionManagerProvider = ersaDBRegionManagerProvider;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  // Static factory with the same nine providers, in the same order as the constructor.
  public static MembersInjector<IntegrationsFragment> create(Provider<Bus> baseBusProvider,
      Provider<NaipsCredentials> naipsCredentialsProvider,
      Provider<IfisCredentials> ifisCredentialsProvider,
      Provider<PreFlightCredentials> preFlightCredentialsProvider,
      Provider<PreFlightManager> preFlightManagerProvider,
      Provider preFlightLoginDialogFragmentProvider,
      Provider<ErsaDBRegionManager> ersaDBRegionManagerProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    return new IntegrationsFragment_MembersInjector(baseBusProvider, naipsCredentialsProvider, ifisCredentialsProvider, preFlightCredentialsProvider, preFlightManagerProvider, preFlightLoginDialogFragmentProvider, ersaDBRegionManagerProvider, subscriptionManagerProvider, errorHandlerProvider);
  }

  @Override
  public void injectMembers(IntegrationsFragment instance) {
    BaseFragment_MembersInjector.injectBaseBus(instance, baseBusProvider.get());
    injectNaipsCredentials(instance, naipsCredentialsProvider.get());
    injectIfisCredentials(instance, ifisCredentialsProvider.get());
    injectPreFlightCredentials(instance, preFlightCredentialsProvider.get());
    injectPreFlightManager(instance, preFlightManagerProvider.get());
    // The provider is passed without calling get(), so no dialog is built during injection; the
    // fragment can request one, or several, later.
    injectPreFlightLoginDialogFragmentProvider(instance, preFlightLoginDialogFragmentProvider);
    injectErsaDBRegionManager(instance, ersaDBRegionManagerProvider.get());
    injectSubscriptionManager(instance, subscriptionManagerProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
  }

  // The static setters let other code set a single dependency without an injector instance. They
  // assign directly from another class, so the target fields must be visible within this package.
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

  public static void injectPreFlightManager(IntegrationsFragment instance,
      PreFlightManager preFlightManager) {
    instance.preFlightManager = preFlightManager;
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

  public static void injectErrorHandler(IntegrationsFragment instance,
      ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }
}
