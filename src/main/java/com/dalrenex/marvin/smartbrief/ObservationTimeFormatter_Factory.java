/*
 * Dagger factory for ObservationTimeFormatter, which takes no dependencies; create() returns one
 * shared factory, while get() builds a new formatter each time.
 */
package com.dalrenex.marvin.smartbrief;

import dagger.internal.Factory;

public final class ObservationTimeFormatter_Factory implements Factory<ObservationTimeFormatter> {
  @Override
  public ObservationTimeFormatter get() {
    return newInstance();
  }

  public static ObservationTimeFormatter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ObservationTimeFormatter newInstance() {
    return new ObservationTimeFormatter();
  }

  /**
   * The nested holder delays creating the shared factory until create() first reads it.
   */
  private static final class InstanceHolder {
    private static final ObservationTimeFormatter_Factory INSTANCE = new ObservationTimeFormatter_Factory();
  }
}
