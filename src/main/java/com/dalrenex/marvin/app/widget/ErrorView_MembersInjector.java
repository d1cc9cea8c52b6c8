/*
 * Sets the errors field of an ErrorView. The provider is read once per injectMembers call, and the
 * result is written through the public static injectErrors.
 */
package com.dalrenex.marvin.app.widget;

import com.dalrenex.marvin.Errors;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ErrorView_MembersInjector implements MembersInjector<ErrorView> {
  private final Provider<Errors> errorsProvider;

  public ErrorView_MembersInjector(Provider<Errors> errorsProvider) {
    this.errorsProvider = errorsProvider;
  }

  public static MembersInjector<ErrorView> create(Provider<Errors> errorsProvider) {
    return new ErrorView_MembersInjector(errorsProvider);
  }

  @Override
  public void injectMembers(ErrorView instance) {
    injectErrors(instance, errorsProvider.get());
  }

  public static void injectErrors(ErrorView instance, Errors errors) {
    // A direct field write with no null check; a null from the provider is stored as it is.
    instance.errors = errors;
  }
}
