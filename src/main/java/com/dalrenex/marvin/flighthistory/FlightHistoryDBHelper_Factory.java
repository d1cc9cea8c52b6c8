/*
 * Builds a FlightHistoryDBHelper from a Context supplied by a Provider; get() resolves the context
 * on each call and passes it to newInstance, so every call makes a new helper unless something
 * outside caches it.
 */
package com.dalrenex.marvin.flighthistory;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FlightHistoryDBHelper_Factory implements Factory<FlightHistoryDBHelper> {
  private final Provider<Context> contextProvider;

  public FlightHistoryDBHelper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FlightHistoryDBHelper get() {
    return newInstance(contextProvider.get());
  }

  public static FlightHistoryDBHelper_Factory create(Provider<Context> contextProvider) {
    return new FlightHistoryDBHelper_Factory(contextProvider);
  }

  public static FlightHistoryDBHelper newInstance(Context context) {
    return new FlightHistoryDBHelper(context);
  }
}
