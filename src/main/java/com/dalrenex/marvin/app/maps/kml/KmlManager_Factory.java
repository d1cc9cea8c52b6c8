/*
 * Builds KmlManager instances from five providers: context, document factory, user KML manager,
 * ErsaDB manager and preferences. get() asks each provider for a value in that order and passes
 * the values to newInstance. newInstance always calls the KmlManager constructor, so each get()
 * yields a new object. create is the static route for callers holding providers, and newInstance
 * for callers that already hold ready values.
 */
package com.dalrenex.marvin.app.maps.kml;

import android.content.Context;

import com.dalrenex.marvin.documents.DocumentFactory;
import com.dalrenex.marvin.ersadb.ErsaDBManager;
import com.dalrenex.marvin.rx.KxSharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class KmlManager_Factory implements Factory<KmlManager> {
  private final Provider<Context> contextProvider;

  private final Provider<DocumentFactory> documentFactoryProvider;

  private final Provider<UserKmlManager> userKmlManagerProvider;

  private final Provider<ErsaDBManager> ersaDBManagerProvider;

  private final Provider<KxSharedPreferences> prefsProvider;

  public KmlManager_Factory(Provider<Context> contextProvider,
      Provider<DocumentFactory> documentFactoryProvider,
      Provider<UserKmlManager> userKmlManagerProvider,
      Provider<ErsaDBManager> ersaDBManagerProvider, Provider<KxSharedPreferences> prefsProvider) {
    this.contextProvider = contextProvider;
    this.documentFactoryProvider = documentFactoryProvider;
    this.userKmlManagerProvider = userKmlManagerProvider;
    this.ersaDBManagerProvider = ersaDBManagerProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public KmlManager get() {
    // The argument order here must match the KmlManager constructor's parameter order. All five
    // types differ, so a mismatch fails to compile rather than silently swapping values.
    return newInstance(contextProvider.get(), documentFactoryProvider.get(),
        userKmlManagerProvider.get(), ersaDBManagerProvider.get(), prefsProvider.get());
  }

  public static KmlManager_Factory create(Provider<Context> contextProvider,
      Provider<DocumentFactory> documentFactoryProvider,
      Provider<UserKmlManager> userKmlManagerProvider,
      Provider<ErsaDBManager> ersaDBManagerProvider, Provider<KxSharedPreferences> prefsProvider) {
    return new KmlManager_Factory(contextProvider, documentFactoryProvider, userKmlManagerProvider,
        ersaDBManagerProvider, prefsProvider);
  }

  /**
   * Bypasses the providers entirely, for a caller that already holds all five dependencies.
   */
  public static KmlManager newInstance(Context context, DocumentFactory documentFactory,
      UserKmlManager userKmlManager, ErsaDBManager ersaDBManager, KxSharedPreferences prefs) {
    return new KmlManager(context, documentFactory, userKmlManager, ersaDBManager, prefs);
  }
}
