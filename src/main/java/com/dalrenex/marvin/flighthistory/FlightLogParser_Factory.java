/*
 * Builds a FlightLogParser around a Moshi instance; get() resolves Moshi from its Provider each
 * time and hands it to newInstance, and create wraps that provider.
 */
package com.dalrenex.marvin.flighthistory;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FlightLogParser_Factory implements Factory<FlightLogParser> {
  private final Provider<Moshi> moshiProvider;

  public FlightLogParser_Factory(Provider<Moshi> moshiProvider) {
    this.moshiProvider = moshiProvider;
  }

  @Override
  public FlightLogParser get() {
    return newInstance(moshiProvider.get());
  }

  public static FlightLogParser_Factory create(Provider<Moshi> moshiProvider) {
    return new FlightLogParser_Factory(moshiProvider);
  }

  public static FlightLogParser newInstance(Moshi moshi) {
    return new FlightLogParser(moshi);
  }
}
