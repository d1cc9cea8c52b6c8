/*
 * Sets the touch indicator and then the event Bus on a BaseDialogFragment, resolving each provider
 * once per injectMembers call. The static setters assign the fields directly, so other injectors
 * can reuse them one field at a time.
 */
package com.dalrenex.marvin.app;

import com.dalrenex.marvin.app.settings.touchindicator.TouchIndicator;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseDialogFragment_MembersInjector implements MembersInjector<BaseDialogFragment> {
  private final Provider<TouchIndicator> touchIndicatorProvider;

  private final Provider<Bus> busProvider;

  public BaseDialogFragment_MembersInjector(Provider<TouchIndicator> touchIndicatorProvider,
      Provider<Bus> busProvider) {
    this.touchIndicatorProvider = touchIndicatorProvider;
    this.busProvider = busProvider;
  }

  public static MembersInjector<BaseDialogFragment> create(
      Provider<TouchIndicator> touchIndicatorProvider, Provider<Bus> busProvider) {
    return new BaseDialogFragment_MembersInjector(touchIndicatorProvider, busProvider);
  }

  @Override
  public void injectMembers(BaseDialogFragment instance) {
    // Each setter writes only its own field, so these two assignments do not depend on each other.
    injectTouchIndicator(instance, touchIndicatorProvider.get());
    injectBus(instance, busProvider.get());
  }

  /**
   * Overwrites any earlier value, so injecting twice replaces both fields with fresh provider
   * results.
   */
  public static void injectTouchIndicator(BaseDialogFragment instance,
      TouchIndicator touchIndicator) {
    instance.touchIndicator = touchIndicator;
  }

  public static void injectBus(BaseDialogFragment instance, Bus bus) {
    instance.bus = bus;
  }
}
