/*
 * Builds a new Dialogs from a TouchIndicator taken from the held provider on every get.
 * newInstance builds one from an indicator the caller already holds.
 */
package com.dalrenex.marvin.dialogs;

import com.dalrenex.marvin.app.settings.touchindicator.TouchIndicator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Dialogs_Factory implements Factory<Dialogs> {
  private final Provider<TouchIndicator> touchIndicatorProvider;

  public Dialogs_Factory(Provider<TouchIndicator> touchIndicatorProvider) {
    this.touchIndicatorProvider = touchIndicatorProvider;
  }

  @Override
  public Dialogs get() {
    return newInstance(touchIndicatorProvider.get());
  }

  public static Dialogs_Factory create(Provider<TouchIndicator> touchIndicatorProvider) {
    return new Dialogs_Factory(touchIndicatorProvider);
  }

  public static Dialogs newInstance(TouchIndicator touchIndicator) {
    return new Dialogs(touchIndicator);
  }
}
