/*
 * Fills the injectable fields of an EditSubscriberDetailsFragment from four Providers.
 * injectMembers first sets the touch indicator and bus declared by the dialog-fragment base class,
 * through that class's injector. It then sets the subscription manager and error handler declared
 * on this fragment. Each static inject method assigns one field and can be called alone.
 */
package com.dalrenex.marvin.app.settings.subscriptions;

import com.dalrenex.marvin.ErrorHandler;
import com.dalrenex.marvin.app.BaseDialogFragment_MembersInjector;
import com.dalrenex.marvin.app.settings.touchindicator.TouchIndicator;
import com.dalrenex.marvin.subscriptions.SubscriptionManager;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditSubscriberDetailsFragment_MembersInjector implements MembersInjector<EditSubscriberDetailsFragment> {

  /**
   * The providers are stored unresolved; nothing is fetched from them until injectMembers runs.
   */
  private final Provider<TouchIndicator> touchIndicatorProvider;
  private final Provider<Bus> busProvider;
  private final Provider<SubscriptionManager> subscriptionManagerProvider;
  private final Provider<ErrorHandler> errorHandlerProvider;

  public EditSubscriberDetailsFragment_MembersInjector(Provider<TouchIndicator> touchIndicatorProvider, Provider<Bus> busProvider, Provider<SubscriptionManager> subscriptionManagerProvider, Provider<ErrorHandler> errorHandlerProvider) {
    this.touchIndicatorProvider = touchIndicatorProvider;
    this.busProvider = busProvider;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  public static MembersInjector<EditSubscriberDetailsFragment> create(Provider<TouchIndicator> touchIndicatorProvider, Provider<Bus> busProvider, Provider<SubscriptionManager> subscriptionManagerProvider, Provider<ErrorHandler> errorHandlerProvider) {
      return new EditSubscriberDetailsFragment_MembersInjector(touchIndicatorProvider, busProvider, subscriptionManagerProvider, errorHandlerProvider);
  }

  @Override
  public void injectMembers(EditSubscriberDetailsFragment instance) {
    BaseDialogFragment_MembersInjector.injectTouchIndicator(instance, touchIndicatorProvider.get());
    BaseDialogFragment_MembersInjector.injectBus(instance, busProvider.get());
    injectSubscriptionManager(instance, subscriptionManagerProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
  }

  /**
   * Plain field assignment with no null check, so a null from the provider is stored as is.
   */
  public static void injectSubscriptionManager(EditSubscriberDetailsFragment instance, SubscriptionManager subscriptionManager) {
    instance.subscriptionManager = subscriptionManager;
  }

  public static void injectErrorHandler(EditSubscriberDetailsFragment instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }
}
