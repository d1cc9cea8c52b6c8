/*
 * Supplies Ruler instances. get resolves a Context from the provider at call time, and newInstance
 * constructs the Ruler from it. create is the static entry point for building the factory.
 */
package com.dalrenex.marvin.ruler;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Ruler_Factory implements Factory<Ruler> {
  private final Provider<Context> contextProvider;

  public Ruler_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Ruler get() {
    return newInstance(contextProvider.get());
  }

  public static Ruler_Factory create(Provider<Context> contextProvider) {
    return new Ruler_Factory(contextProvider);
  }

  public static Ruler newInstance(Context context) {
    return new Ruler(context);
  }
}
