/*
 * Creates DateTimeConverter objects, which need no dependencies, so this factory holds no state
 * and create() hands out one shared instance.
 */
package com.dalrenex.marvin.velocityweather;

import dagger.internal.Factory;

public final class DateTimeConverter_Factory implements Factory<DateTimeConverter> {
  @Override
  public DateTimeConverter get() {
    return newInstance();
  }

  public static DateTimeConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DateTimeConverter newInstance() {
    return new DateTimeConverter();
  }

  /**
   * The JVM initializes the nested holder only on first access to INSTANCE, which creates the
   * single factory lazily and thread-safely without locking.
   */
  private static final class InstanceHolder {
    private static final DateTimeConverter_Factory INSTANCE = new DateTimeConverter_Factory();
  }
}
