/*
 * Supplies DateTimeConverterFactory objects, each wrapping a DateTimeConverter drawn from the held
 * provider at the moment get() is called. This class stores only the provider and builds a new
 * DateTimeConverterFactory on every call, so whether the wrapped converter is shared or fresh
 * depends on that provider.
 */
package com.dalrenex.marvin.velocityweather;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DateTimeConverterFactory_Factory implements Factory<DateTimeConverterFactory> {
  private final Provider<DateTimeConverter> dateTimeConverterProvider;

  public DateTimeConverterFactory_Factory(Provider<DateTimeConverter> dateTimeConverterProvider) {
    this.dateTimeConverterProvider = dateTimeConverterProvider;
  }

  @Override
  public DateTimeConverterFactory get() {
    return newInstance(dateTimeConverterProvider.get());
  }

  public static DateTimeConverterFactory_Factory create(
      Provider<DateTimeConverter> dateTimeConverterProvider) {
    return new DateTimeConverterFactory_Factory(dateTimeConverterProvider);
  }

  public static DateTimeConverterFactory newInstance(DateTimeConverter dateTimeConverter) {
    return new DateTimeConverterFactory(dateTimeConverter);
  }
}
