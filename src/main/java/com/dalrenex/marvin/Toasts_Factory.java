/*
 * Builds a Toasts object from a Context and an Errors instance. get() resolves both held providers
 * and hands them to the constructor through newInstance.
 */
package com.dalrenex.marvin;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Toasts_Factory implements Factory<Toasts> {
  private final Provider<Context> contextProvider;

  private final Provider<Errors> errorsProvider;

  public Toasts_Factory(Provider<Context> contextProvider, Provider<Errors> errorsProvider) {
    this.contextProvider = contextProvider;
    this.errorsProvider = errorsProvider;
  }

  @Override
  public Toasts get() {
    // The Context is fetched first, then Errors. Both are fetched again on each call, and a new
    // Toasts is returned each time.
    return newInstance(contextProvider.get(), errorsProvider.get());
  }

  public static Toasts_Factory create(Provider<Context> contextProvider,
      Provider<Errors> errorsProvider) {
    return new Toasts_Factory(contextProvider, errorsProvider);
  }

  public static Toasts newInstance(Context context, Errors errors) {
    return new Toasts(context, errors);
  }
}
