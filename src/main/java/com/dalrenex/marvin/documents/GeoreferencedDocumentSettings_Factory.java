/*
 * Creates GeoreferencedDocumentSettings from an ErsaDBManager, a ResourceDbManager, a
 * GeoRefDecoder and Android SharedPreferences, each held behind its own provider. get reads all
 * four providers and passes the results to newInstance, which calls the constructor. create wraps
 * the given providers in a new factory.
 */
package com.dalrenex.marvin.documents;

import android.content.SharedPreferences;

import com.dalrenex.marvin.app.resources.ResourceDbManager;
import com.dalrenex.marvin.ersadb.ErsaDBManager;
import com.dalrenex.marvin.resources.GeoRefDecoder;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GeoreferencedDocumentSettings_Factory implements Factory<GeoreferencedDocumentSettings> {
  private final Provider<ErsaDBManager> ersaDBManagerProvider;

  private final Provider<ResourceDbManager> resourceDbManagerProvider;

  private final Provider<GeoRefDecoder> geoRefDecoderProvider;

  /**
   * Holds plain Android SharedPreferences, unlike the KxSharedPreferences used by the dev-tools
   * settings factories.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public GeoreferencedDocumentSettings_Factory(Provider<ErsaDBManager> ersaDBManagerProvider,
      Provider<ResourceDbManager> resourceDbManagerProvider,
      Provider<GeoRefDecoder> geoRefDecoderProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.ersaDBManagerProvider = ersaDBManagerProvider;
    this.resourceDbManagerProvider = resourceDbManagerProvider;
    this.geoRefDecoderProvider = geoRefDecoderProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public GeoreferencedDocumentSettings get() {
    // All four providers are read left to right before construction starts. If any of them throws,
    // no settings object is built.
    return newInstance(ersaDBManagerProvider.get(), resourceDbManagerProvider.get(), geoRefDecoderProvider.get(), sharedPreferencesProvider.get());
  }

  public static GeoreferencedDocumentSettings_Factory create(
      Provider<ErsaDBManager> ersaDBManagerProvider,
      Provider<ResourceDbManager> resourceDbManagerProvider,
      Provider<GeoRefDecoder> geoRefDecoderProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new GeoreferencedDocumentSettings_Factory(ersaDBManagerProvider, resourceDbManagerProvider, geoRefDecoderProvider, sharedPreferencesProvider);
  }

  /**
   * The decoder parameter is named mGeoRefDecoder but fills the third constructor argument. Code
   * that already holds the four dependencies can call this method to build settings without any
   * provider.
   */
  public static GeoreferencedDocumentSettings newInstance(ErsaDBManager ersaDBManager,
      ResourceDbManager resourceDbManager, GeoRefDecoder mGeoRefDecoder,
      SharedPreferences sharedPreferences) {
    return new GeoreferencedDocumentSettings(ersaDBManager, resourceDbManager, mGeoRefDecoder, sharedPreferences);
  }
}
