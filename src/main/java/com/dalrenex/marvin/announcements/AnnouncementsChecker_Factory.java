/*
 * Dagger factory that builds a new AnnouncementsChecker on every get(), taking the
 * AnnouncementsApi from its provider at that moment rather than when the factory is built.
 */
package com.dalrenex.marvin.announcements;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnnouncementsChecker_Factory implements Factory<AnnouncementsChecker> {
  private final Provider<AnnouncementsApi> apiProvider;

  public AnnouncementsChecker_Factory(Provider<AnnouncementsApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public AnnouncementsChecker get() {
    return newInstance(apiProvider.get());
  }

  public static AnnouncementsChecker_Factory create(Provider<AnnouncementsApi> apiProvider) {
    return new AnnouncementsChecker_Factory(apiProvider);
  }

  /**
   * Static entry point so other wiring can construct the checker without a factory instance.
   */
  public static AnnouncementsChecker newInstance(AnnouncementsApi api) {
    return new AnnouncementsChecker(api);
  }
}
