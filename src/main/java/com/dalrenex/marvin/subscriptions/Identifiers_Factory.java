/*
 * Builds an Identifiers from a Context provider. get() takes a Context from the provider and
 * returns a new Identifiers on every call, and the static newInstance builds one straight from a
 * Context without a provider.
 */
package com.dalrenex.marvin.subscriptions;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Identifiers_Factory implements Factory<Identifiers> {
  private final Provider<Context> contextProvider;

  public Identifiers_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Identifiers get() {
    return newInstance(contextProvider.get());
  }

  public static Identifiers_Factory create(Provider<Context> contextProvider) {
    return new Identifiers_Factory(contextProvider);
  }

  public static Identifiers newInstance(Context context) {
    return new Identifiers(context);
  }
}
