/*
 * Fills the injectable fields of an IfisLoginDialogFragment from four Dagger providers.
 * injectMembers sets the touch indicator and bus through BaseDialogFragment's injector and the
 * errors object through LoginDialogFragment's injector. It then writes the dialog's own
 * ifisCredentials field. Providers are queried afresh on every call.
 */
package com.dalrenex.marvin.ifis;

import com.dalrenex.marvin.Errors;
import com.dalrenex.marvin.app.BaseDialogFragment_MembersInjector;
import com.dalrenex.marvin.app.LoginDialogFragment_MembersInjector;
import com.dalrenex.marvin.app.settings.touchindicator.TouchIndicator;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IfisLoginDialogFragment_MembersInjector implements MembersInjector<IfisLoginDialogFragment> {
  private final Provider<TouchIndicator> touchIndicatorProvider;

  private final Provider<Bus> busProvider;

  private final Provider<Errors> errorsProvider;

  private final Provider<IfisCredentials> ifisCredentialsProvider;

  public IfisLoginDialogFragment_MembersInjector(Provider<TouchIndicator> touchIndicatorProvider,
      Provider<Bus> busProvider, Provider<Errors> errorsProvider,
      Provider<IfisCredentials> ifisCredentialsProvider) {
    this.touchIndicatorProvider = touchIndicatorProvider;
    this.busProvider = busProvider;
    this.errorsProvider = errorsProvider;
    this.ifisCredentialsProvider = ifisCredentialsProvider;
  }

  public static MembersInjector<IfisLoginDialogFragment> create(
      Provider<TouchIndicator> touchIndicatorProvider, Provider<Bus> busProvider,
      Provider<Errors> errorsProvider, Provider<IfisCredentials> ifisCredentialsProvider) {
    return new IfisLoginDialogFragment_MembersInjector(touchIndicatorProvider, busProvider, errorsProvider, ifisCredentialsProvider);
  }

  @Override
  public void injectMembers(IfisLoginDialogFragment instance) {
    // Inherited fields go first, from the most basic dialog class outward, and the subclass field
    // comes last; a throwing provider stops the sequence at that point.
    BaseDialogFragment_MembersInjector.injectTouchIndicator(instance, touchIndicatorProvider.get());
    BaseDialogFragment_MembersInjector.injectBus(instance, busProvider.get());
    LoginDialogFragment_MembersInjector.injectErrors(instance, errorsProvider.get());
    injectIfisCredentials(instance, ifisCredentialsProvider.get());
  }

  /**
   * Assigns straight to the field with no check, so null is accepted and stored.
   */
  public static void injectIfisCredentials(IfisLoginDialogFragment instance,
      IfisCredentials ifisCredentials) {
    instance.ifisCredentials = ifisCredentials;
  }
}
