/*
 * Fills the injectable fields of a SubscriptionsFragment from five Providers. The bus declared in
 * the fragment base class is set first, through that class's injector. Then the region manager,
 * subscription manager, dialogs and error handler are assigned to the fragment's own fields, in
 * that order. Each static inject method writes one field and can be called alone with a ready
 * value.
 */
package com.dalrenex.marvin.app.settings.subscriptions;

import com.dalrenex.marvin.ErrorHandler;
import com.dalrenex.marvin.app.BaseFragment_MembersInjector;
import com.dalrenex.marvin.dialogs.Dialogs;
import com.dalrenex.marvin.ersadb.ErsaDBRegionManager;
import com.dalrenex.marvin.subscriptions.SubscriptionManager;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubscriptionsFragment_MembersInjector implements MembersInjector<SubscriptionsFragment> {

  /**
   * Providers are stored, not resolved; get() runs on them only inside injectMembers.
   */
  private final Provider<Bus> baseBusProvider;
  private final Provider<ErsaDBRegionManager> ersaDBRegionManagerProvider;
  private final Provider<SubscriptionManager> subscriptionManagerProvider;
  private final Provider<Dialogs> dialogsProvider;
  private final Provider<ErrorHandler> errorHandlerProvider;

  public SubscriptionsFragment_MembersInjector(Provider<Bus> baseBusProvider, Provider<ErsaDBRegionManager> ersaDBRegionManagerProvider, Provider<SubscriptionManager> subscriptionManagerProvider, Provider<Dialogs> dialogsProvider, Provider<ErrorHandler> errorHandlerProvider) {
    this.baseBusProvider = baseBusProvider;
    this.ersaDBRegionManagerProvider = ersaDBRegionManagerProvider;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
    this.dialogsProvider = dialogsProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  public static MembersInjector<SubscriptionsFragment> create(Provider<Bus> baseBusProvider, Provider<ErsaDBRegionManager> ersaDBRegionManagerProvider, Provider<SubscriptionManager> subscriptionManagerProvider, Provider<Dialogs> dialogsProvider, Provider<ErrorHandler> errorHandlerProvider) {
      return new SubscriptionsFragment_MembersInjector(baseBusProvider, ersaDBRegionManagerProvider, subscriptionManagerProvider, dialogsProvider, errorHandlerProvider);
  }

  @Override
  public void injectMembers(SubscriptionsFragment instance) {
    BaseFragment_MembersInjector.injectBaseBus(instance, baseBusProvider.get());
    injectErsaDBRegionManager(instance, ersaDBRegionManagerProvider.get());
    injectSubscriptionManager(instance, subscriptionManagerProvider.get());
    injectDialogs(instance, dialogsProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
  }

  /**
   * Each of these field writes has no checks, so a null argument is stored as given and the field
   * must be visible to this package.
   */
  public static void injectErsaDBRegionManager(SubscriptionsFragment instance, ErsaDBRegionManager ersaDBRegionManager) {
    instance.ersaDBRegionManager = ersaDBRegionManager;
  }

  public static void injectSubscriptionManager(SubscriptionsFragment instance, SubscriptionManager subscriptionManager) {
    instance.subscriptionManager = subscriptionManager;
  }

  public static void injectDialogs(SubscriptionsFragment instance, Dialogs dialogs) {
    instance.dialogs = dialogs;
  }

  public static void injectErrorHandler(SubscriptionsFragment instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }
}
