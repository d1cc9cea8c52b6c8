/*
 * Fills the injected members of a NaipsEditFileablePlanFragment for Dagger, using eight providers.
 * injectMembers works down the class chain. BaseFragment's injector sets the bus, then
 * BaseEditFileablePlanFragment's injector sets the database manager, user plans, file store, error
 * handler and toasts, and finally the two NAIPS fields are assigned directly. injectCredentials
 * and injectSubscriptionManager each set one field alone.
 */
package com.dalrenex.marvin.naips;

import com.dalrenex.marvin.ErrorHandler;
import com.dalrenex.marvin.Toasts;
import com.dalrenex.marvin.app.BaseFragment_MembersInjector;
import com.dalrenex.marvin.app.settings.plans.UserPlans;
import com.dalrenex.marvin.ersadb.ErsaDBManager;
import com.dalrenex.marvin.planfiling.BaseEditFileablePlanFragment_MembersInjector;
import com.dalrenex.marvin.planfiling.FileStore;
import com.dalrenex.marvin.subscriptions.SubscriptionManager;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NaipsEditFileablePlanFragment_MembersInjector
    implements MembersInjector<NaipsEditFileablePlanFragment> {
  /**
   * The eight providers arrive in the same order in the constructor and in create. Each one is
   * read exactly once per injectMembers call.
   */
  private final Provider<Bus> baseBusProvider;

  private final Provider<ErsaDBManager> ersaDBManagerProvider;

  private final Provider<UserPlans> userPlansProvider;

  private final Provider<FileStore> storeProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<Toasts> toastsProvider;

  private final Provider<NaipsCredentials> credentialsProvider;

  private final Provider<SubscriptionManager> subscriptionManagerProvider;

  /**
   * Only stores the providers. Nothing is fetched until injectMembers runs, so building this
   * injector does not request any dependency.
   */
  public NaipsEditFileablePlanFragment_MembersInjector(
      Provider<Bus> baseBusProvider,
      Provider<ErsaDBManager> ersaDBManagerProvider,
      Provider<UserPlans> userPlansProvider,
      Provider<FileStore> storeProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<Toasts> toastsProvider,
      Provider<NaipsCredentials> credentialsProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider) {
    this.baseBusProvider = baseBusProvider;
    this.ersaDBManagerProvider = ersaDBManagerProvider;
    this.userPlansProvider = userPlansProvider;
    this.storeProvider = storeProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.toastsProvider = toastsProvider;
    this.credentialsProvider = credentialsProvider;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
  }

  public static MembersInjector<NaipsEditFileablePlanFragment> create(
      Provider<Bus> baseBusProvider,
      Provider<ErsaDBManager> ersaDBManagerProvider,
      Provider<UserPlans> userPlansProvider,
      Provider<FileStore> storeProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<Toasts> toastsProvider,
      Provider<NaipsCredentials> credentialsProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider) {
    return new NaipsEditFileablePlanFragment_MembersInjector(
        baseBusProvider,
        ersaDBManagerProvider,
        userPlansProvider,
        storeProvider,
        errorHandlerProvider,
        toastsProvider,
        credentialsProvider,
        subscriptionManagerProvider
    );
  }

  @Override
  public void injectMembers(NaipsEditFileablePlanFragment instance) {
    // Superclass members go first, each through its own class's injector, so fields declared
    // higher in the hierarchy are set before the NAIPS ones.
    BaseFragment_MembersInjector.injectBaseBus(instance, baseBusProvider.get());
    // These five members belong to BaseEditFileablePlanFragment, so they are set through that
    // class's injector rather than by direct assignment here.
    BaseEditFileablePlanFragment_MembersInjector.injectErsaDBManager(instance, ersaDBManagerProvider.get());
    BaseEditFileablePlanFragment_MembersInjector.injectUserPlans(instance, userPlansProvider.get());
    BaseEditFileablePlanFragment_MembersInjector.injectStore(instance, storeProvider.get());
    BaseEditFileablePlanFragment_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    BaseEditFileablePlanFragment_MembersInjector.injectToasts(instance, toastsProvider.get());
    // These two fields are assigned directly, unlike the inherited members above.
    instance.credentials = credentialsProvider.get();
    instance.subscriptionManager = subscriptionManagerProvider.get();
  }

  /**
   * Sets only the credentials field and leaves every other member as it was.
   */
  public static void injectCredentials(NaipsEditFileablePlanFragment instance,
      NaipsCredentials credentials) {
    instance.credentials = credentials;
  }

  /**
   * The same single-field setter, for the subscription manager.
   */
  public static void injectSubscriptionManager(NaipsEditFileablePlanFragment instance,
      SubscriptionManager subscriptionManager) {
    instance.subscriptionManager = subscriptionManager;
  }
}
