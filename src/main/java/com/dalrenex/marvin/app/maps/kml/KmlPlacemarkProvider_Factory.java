/*
 * Creates a KmlPlacemarkProvider around one KmlManager taken from its provider; each get() fetches
 * the manager again and calls the constructor, so it returns a fresh KmlPlacemarkProvider every
 * time.
 */
package com.dalrenex.marvin.app.maps.kml;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class KmlPlacemarkProvider_Factory implements Factory<KmlPlacemarkProvider> {
  private final Provider<KmlManager> kmlManagerProvider;

  public KmlPlacemarkProvider_Factory(Provider<KmlManager> kmlManagerProvider) {
    this.kmlManagerProvider = kmlManagerProvider;
  }

  @Override
  public KmlPlacemarkProvider get() {
    return newInstance(kmlManagerProvider.get());
  }

  public static KmlPlacemarkProvider_Factory create(Provider<KmlManager> kmlManagerProvider) {
    return new KmlPlacemarkProvider_Factory(kmlManagerProvider);
  }

  public static KmlPlacemarkProvider newInstance(KmlManager kmlManager) {
    return new KmlPlacemarkProvider(kmlManager);
  }
}
