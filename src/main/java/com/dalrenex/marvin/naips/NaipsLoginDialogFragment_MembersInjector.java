/*
 * Injects a NaipsLoginDialogFragment for Dagger, pulling one value from each of four providers.
 * injectMembers sets the touch indicator and bus through BaseDialogFragment's injector, then the
 * errors field through LoginDialogFragment's injector, then the NAIPS client directly.
 * injectNaipsClient sets the client alone.
 */
package com.dalrenex.marvin.naips;

import com.dalrenex.marvin.Errors;
import com.dalrenex.marvin.app.BaseDialogFragment_MembersInjector;
import com.dalrenex.marvin.app.LoginDialogFragment_MembersInjector;
import com.dalrenex.marvin.app.settings.touchindicator.TouchIndicator;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NaipsLoginDialogFragment_MembersInjector
    implements MembersInjector<NaipsLoginDialogFragment> {
  private final Provider<TouchIndicator> touchIndicatorProvider;

  private final Provider<Bus> busProvider;

  private final Provider<Errors> errorsProvider;

  private final Provider<NaipsClient> naipsClientProvider;

  /**
   * The providers are stored without being read; each one is asked for a value only when
   * injectMembers runs.
   */
  public NaipsLoginDialogFragment_MembersInjector(Provider<TouchIndicator> touchIndicatorProvider,
      Provider<Bus> busProvider, Provider<Errors> errorsProvider,
      Provider<NaipsClient> naipsClientProvider) {
    this.touchIndicatorProvider = touchIndicatorProvider;
    this.busProvider = busProvider;
    this.errorsProvider = errorsProvider;
    this.naipsClientProvider = naipsClientProvider;
  }

  public static MembersInjector<NaipsLoginDialogFragment> create(
      Provider<TouchIndicator> touchIndicatorProvider, Provider<Bus> busProvider,
      Provider<Errors> errorsProvider, Provider<NaipsClient> naipsClientProvider) {
    return new NaipsLoginDialogFragment_MembersInjector(
        touchIndicatorProvider,
        busProvider,
        errorsProvider,
        naipsClientProvider
    );
  }

  @Override
  public void injectMembers(NaipsLoginDialogFragment instance) {
    // The order follows the class hierarchy: BaseDialogFragment members first, then
    // LoginDialogFragment, then this fragment's own field.
    BaseDialogFragment_MembersInjector.injectTouchIndicator(instance, touchIndicatorProvider.get());
    BaseDialogFragment_MembersInjector.injectBus(instance, busProvider.get());
    LoginDialogFragment_MembersInjector.injectErrors(instance, errorsProvider.get());
    // The client is the only NAIPS-specific member; no NaipsCredentials is injected into this
    // dialog.
    instance.naipsClient = naipsClientProvider.get();
  }

  public static void injectNaipsClient(NaipsLoginDialogFragment instance,
      NaipsClient naipsClient) {
    instance.naipsClient = naipsClient;
  }
}
