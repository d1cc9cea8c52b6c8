/*
 * Fills the injectable fields of a SecureAccountFragment from five Providers. The touch indicator
 * and bus belong to the dialog-fragment base class and are set first, through its injector. The
 * subscription manager, dialogs and error handler are then written straight into this fragment's
 * own fields. Each static inject method sets a single field, so a caller holding a value can use
 * one without building the whole injector.
 */
package com.dalrenex.marvin.app.settings.subscriptions;

import com.dalrenex.marvin.ErrorHandler;
import com.dalrenex.marvin.app.BaseDialogFragment_MembersInjector;
import com.dalrenex.marvin.app.settings.touchindicator.TouchIndicator;
import com.dalrenex.marvin.dialogs.Dialogs;
import com.dalrenex.marvin.subscriptions.SubscriptionManager;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SecureAccountFragment_MembersInjector implements MembersInjector<SecureAccountFragment> {

  /**
   * The five providers are kept unresolved; nothing is fetched until injectMembers runs.
   */
  private final Provider<TouchIndicator> touchIndicatorProvider;
  private final Provider<Bus> busProvider;
  private final Provider<SubscriptionManager> subscriptionManagerProvider;
  private final Provider<Dialogs> dialogsProvider;
  private final Provider<ErrorHandler> errorHandlerProvider;

  public SecureAccountFragment_MembersInjector(Provider<TouchIndicator> touchIndicatorProvider, Provider<Bus> busProvider, Provider<SubscriptionManager> subscriptionManagerProvider, Provider<Dialogs> dialogsProvider, Provider<ErrorHandler> errorHandlerProvider) {
    this.touchIndicatorProvider = touchIndicatorProvider;
    this.busProvider = busProvider;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
    this.dialogsProvider = dialogsProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  public static MembersInjector<SecureAccountFragment> create(Provider<TouchIndicator> touchIndicatorProvider, Provider<Bus> busProvider, Provider<SubscriptionManager> subscriptionManagerProvider, Provider<Dialogs> dialogsProvider, Provider<ErrorHandler> errorHandlerProvider) {
      return new SecureAccountFragment_MembersInjector(touchIndicatorProvider, busProvider, subscriptionManagerProvider, dialogsProvider, errorHandlerProvider);
  }

  @Override
  public void injectMembers(SecureAccountFragment instance) {
    BaseDialogFragment_MembersInjector.injectTouchIndicator(instance, touchIndicatorProvider.get());
    BaseDialogFragment_MembersInjector.injectBus(instance, busProvider.get());
    injectSubscriptionManager(instance, subscriptionManagerProvider.get());
    injectDialogs(instance, dialogsProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
  }

  /**
   * Assigns without checks; the target fields must be visible to this package for these writes to
   * compile.
   */
  public static void injectSubscriptionManager(SecureAccountFragment instance, SubscriptionManager subscriptionManager) {
    instance.subscriptionManager = subscriptionManager;
  }

  public static void injectDialogs(SecureAccountFragment instance, Dialogs dialogs) {
    instance.dialogs = dialogs;
  }

  public static void injectErrorHandler(SecureAccountFragment instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }
}
