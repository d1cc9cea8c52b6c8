/*
 * Fills the dependency fields of a LoginDialogFragment from three providers that the injector
 * keeps for its lifetime. On each call, injectMembers takes one value from each provider. The
 * touch indicator and bus go to BaseDialogFragment_MembersInjector for the inherited fields, and
 * this class then sets errors itself.
 */
package com.dalrenex.marvin.app;

import com.dalrenex.marvin.Errors;
import com.dalrenex.marvin.app.settings.touchindicator.TouchIndicator;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginDialogFragment_MembersInjector implements MembersInjector<LoginDialogFragment> {
  private final Provider<TouchIndicator> touchIndicatorProvider;

  private final Provider<Bus> busProvider;

  private final Provider<Errors> errorsProvider;

  public LoginDialogFragment_MembersInjector(
      Provider<TouchIndicator> touchIndicatorProvider,
      Provider<Bus> busProvider,
      Provider<Errors> errorsProvider) {
    this.touchIndicatorProvider = touchIndicatorProvider;
    this.busProvider = busProvider;
    this.errorsProvider = errorsProvider;
  }

  public static MembersInjector<LoginDialogFragment> create(
      Provider<TouchIndicator> touchIndicatorProvider,
      Provider<Bus> busProvider,
      Provider<Errors> errorsProvider) {
    return new LoginDialogFragment_MembersInjector(touchIndicatorProvider, busProvider, errorsProvider);
  }

  @Override
  public void injectMembers(LoginDialogFragment instance) {
    // The inherited fields are set before the fragment's own errors field. If a get() throws, the
    // fields after it stay unset.
    BaseDialogFragment_MembersInjector.injectTouchIndicator(instance, touchIndicatorProvider.get());
    BaseDialogFragment_MembersInjector.injectBus(instance, busProvider.get());
    injectErrors(instance, errorsProvider.get());
  }

  /**
   * Static, so it can be called with an Errors value already built and no injector. It assigns the
   * field with no null check.
   */
  public static void injectErrors(LoginDialogFragment instance, Errors errors) {
    instance.errors = errors;
  }
}
