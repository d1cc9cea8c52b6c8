/*
 * Injects a RenamePlanDialogFragment with four dependencies. Two of them, a touch indicator and a
 * bus, go to inherited members via BaseDialogFragment_MembersInjector, and two, an error handler
 * and user plans, are assigned straight onto the dialog. injectMembers resolves every provider
 * once per call in that order. The static methods cover only the two own fields.
 */
package com.dalrenex.marvin.app.maps.plans;

import com.dalrenex.marvin.ErrorHandler;
import com.dalrenex.marvin.app.BaseDialogFragment_MembersInjector;
import com.dalrenex.marvin.app.settings.plans.UserPlans;
import com.dalrenex.marvin.app.settings.touchindicator.TouchIndicator;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RenamePlanDialogFragment_MembersInjector implements MembersInjector<RenamePlanDialogFragment> {
  private final Provider<TouchIndicator> touchIndicatorProvider;

  private final Provider<Bus> busProvider;

  /**
   * The first of the two providers whose values land on RenamePlanDialogFragment's own fields.
   */
  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<UserPlans> userPlansProvider;

  /**
   * Providers are stored as given, including null, and are not called until injection.
   */
  public RenamePlanDialogFragment_MembersInjector(Provider<TouchIndicator> touchIndicatorProvider,
      Provider<Bus> busProvider, Provider<ErrorHandler> errorHandlerProvider,
      Provider<UserPlans> userPlansProvider) {
    this.touchIndicatorProvider = touchIndicatorProvider;
    this.busProvider = busProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.userPlansProvider = userPlansProvider;
  }

  public static MembersInjector<RenamePlanDialogFragment> create(
      Provider<TouchIndicator> touchIndicatorProvider, Provider<Bus> busProvider,
      Provider<ErrorHandler> errorHandlerProvider, Provider<UserPlans> userPlansProvider) {
    return new RenamePlanDialogFragment_MembersInjector(touchIndicatorProvider, busProvider, errorHandlerProvider, userPlansProvider);
  }

  @Override
  public void injectMembers(RenamePlanDialogFragment instance) {
    // Base dialog members are set before the own fields, touch indicator first.
    BaseDialogFragment_MembersInjector.injectTouchIndicator(instance, touchIndicatorProvider.get());
    BaseDialogFragment_MembersInjector.injectBus(instance, busProvider.get());
    instance.errorHandler = errorHandlerProvider.get();
    instance.userPlans = userPlansProvider.get();
  }

  /**
   * Sets the error handler alone. The touch indicator, bus and user plans stay as they were.
   */
  public static void injectErrorHandler(RenamePlanDialogFragment instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectUserPlans(RenamePlanDialogFragment instance, UserPlans userPlans) {
    instance.userPlans = userPlans;
  }
}
