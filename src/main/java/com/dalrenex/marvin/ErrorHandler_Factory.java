/*
 * Builds an ErrorHandler from three dependencies: Errors, Dialogs and Toasts. get() resolves each
 * held provider and forwards the results to newInstance, which calls the constructor in that
 * argument order.
 */
package com.dalrenex.marvin;

import com.dalrenex.marvin.dialogs.Dialogs;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ErrorHandler_Factory implements Factory<ErrorHandler> {
  private final Provider<Errors> errorsProvider;

  private final Provider<Dialogs> dialogsProvider;

  private final Provider<Toasts> toastsProvider;

  public ErrorHandler_Factory(Provider<Errors> errorsProvider,
      Provider<Dialogs> dialogsProvider, Provider<Toasts> toastsProvider) {
    this.errorsProvider = errorsProvider;
    this.dialogsProvider = dialogsProvider;
    this.toastsProvider = toastsProvider;
  }

  @Override
  public ErrorHandler get() {
    // The providers are resolved left to right, errors then dialogs then toasts, once per call.
    // Two calls give two separate ErrorHandler objects unless the providers themselves return
    // shared instances.
    return newInstance(errorsProvider.get(), dialogsProvider.get(), toastsProvider.get());
  }

  public static ErrorHandler_Factory create(Provider<Errors> errorsProvider,
      Provider<Dialogs> dialogsProvider, Provider<Toasts> toastsProvider) {
    return new ErrorHandler_Factory(errorsProvider, dialogsProvider, toastsProvider);
  }

  /**
   * The parameter order must match the ErrorHandler constructor exactly, since the values are
   * passed straight through.
   */
  public static ErrorHandler newInstance(Errors errors, Dialogs dialogs, Toasts toasts) {
    return new ErrorHandler(errors, dialogs, toasts);
  }
}
