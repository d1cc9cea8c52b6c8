/*
 * Builds an Errors object from a Context and the set of ErrorFormatter bindings. get() resolves
 * both providers and passes them to the constructor through newInstance.
 */
package com.dalrenex.marvin;

import android.content.Context;

import dagger.internal.Factory;

import java.util.Set;

import javax.inject.Provider;

public final class Errors_Factory implements Factory<Errors> {
  private final Provider<Context> contextProvider;

  private final Provider<Set<ErrorFormatter>> formattersProvider;

  public Errors_Factory(Provider<Context> contextProvider,
      Provider<Set<ErrorFormatter>> formattersProvider) {
    this.contextProvider = contextProvider;
    this.formattersProvider = formattersProvider;
  }

  @Override
  public Errors get() {
    // The Context is resolved before the formatter set. Each call yields a new Errors holding
    // whatever set the provider returns at that moment.
    return newInstance(contextProvider.get(), formattersProvider.get());
  }

  public static Errors_Factory create(Provider<Context> contextProvider,
      Provider<Set<ErrorFormatter>> formattersProvider) {
    return new Errors_Factory(contextProvider, formattersProvider);
  }

  public static Errors newInstance(Context context, Set<ErrorFormatter> formatters) {
    return new Errors(context, formatters);
  }
}
