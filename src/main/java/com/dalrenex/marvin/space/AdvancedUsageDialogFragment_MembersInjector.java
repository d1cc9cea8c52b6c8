/*
 * Fills the injectable fields of an AdvancedUsageDialogFragment from six Providers given at
 * construction. injectMembers first sets the two fields that belong to the base dialog fragment,
 * through BaseDialogFragment_MembersInjector, and then the four fields of this fragment, through
 * the static inject methods below. Each provider is asked for a value on every injection. Whether
 * the fragment gets a shared object or a new one therefore depends on how those providers were
 * built, not on this class.
 */
package com.dalrenex.marvin.space;

import com.dalrenex.marvin.ErrorHandler;
import com.dalrenex.marvin.Toasts;
import com.dalrenex.marvin.app.BaseDialogFragment_MembersInjector;
import com.dalrenex.marvin.app.settings.touchindicator.TouchIndicator;
import com.dalrenex.marvin.dialogs.Dialogs;
import com.dalrenex.marvin.subscriptions.SubscriptionManager;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AdvancedUsageDialogFragment_MembersInjector implements MembersInjector<AdvancedUsageDialogFragment> {
  /**
   * The six provider types all differ, so passing them to the constructor or to create in the
   * wrong order fails to compile rather than filling the wrong field.
   */
  private final Provider<TouchIndicator> touchIndicatorProvider;

  private final Provider<Bus> busProvider;

  private final Provider<SubscriptionManager> subscriptionManagerProvider;

  private final Provider<Dialogs> dialogsProvider;

  private final Provider<Toasts> toastsProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  public AdvancedUsageDialogFragment_MembersInjector(
      Provider<TouchIndicator> touchIndicatorProvider,
      Provider<Bus> busProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<Dialogs> dialogsProvider,
      Provider<Toasts> toastsProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    this.touchIndicatorProvider = touchIndicatorProvider;
    this.busProvider = busProvider;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
    this.dialogsProvider = dialogsProvider;
    this.toastsProvider = toastsProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  /**
   * Only wraps the constructor and checks nothing, so a null provider fails later, when
   * injectMembers calls get() on it.
   */
  public static MembersInjector<AdvancedUsageDialogFragment> create(
      Provider<TouchIndicator> touchIndicatorProvider,
      Provider<Bus> busProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<Dialogs> dialogsProvider,
      Provider<Toasts> toastsProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    return new AdvancedUsageDialogFragment_MembersInjector(touchIndicatorProvider, busProvider, subscriptionManagerProvider, dialogsProvider, toastsProvider, errorHandlerProvider);
  }

  @Override
  public void injectMembers(AdvancedUsageDialogFragment instance) {
    // Base-class fields are set through the base injector's static helpers, because those fields
    // belong to the parent class.
    BaseDialogFragment_MembersInjector.injectTouchIndicator(instance, touchIndicatorProvider.get());
    BaseDialogFragment_MembersInjector.injectBus(instance, busProvider.get());
    injectSubscriptionManager(instance, subscriptionManagerProvider.get());
    injectDialogs(instance, dialogsProvider.get());
    injectToasts(instance, toastsProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
  }

  /**
   * The static inject methods assign straight to fields of the fragment, so those fields must stay
   * visible to this package; making one private breaks this class.
   */
  public static void injectSubscriptionManager(AdvancedUsageDialogFragment instance,
      SubscriptionManager subscriptionManager) {
    instance.subscriptionManager = subscriptionManager;
  }

  public static void injectDialogs(AdvancedUsageDialogFragment instance, Dialogs dialogs) {
    instance.dialogs = dialogs;
  }

  public static void injectToasts(AdvancedUsageDialogFragment instance, Toasts toasts) {
    instance.toasts = toasts;
  }

  public static void injectErrorHandler(AdvancedUsageDialogFragment instance,
      ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }
}
