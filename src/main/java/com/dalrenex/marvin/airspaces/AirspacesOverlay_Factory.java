/*
 * Builds an AirspacesOverlay from four dependencies: a Context, AirspacesSettings, an
 * ErsaDBManager and a NaipsClient. get() resolves every held provider and forwards the results, in
 * that order, to newInstance, which calls the constructor. Callers that already hold the four
 * objects can call newInstance directly.
 */
package com.dalrenex.marvin.airspaces;

import android.content.Context;

import com.dalrenex.marvin.ersadb.ErsaDBManager;
import com.dalrenex.marvin.naips.NaipsClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AirspacesOverlay_Factory implements Factory<AirspacesOverlay> {
  private final Provider<Context> contextProvider;

  private final Provider<AirspacesSettings> airspacesSettingsProvider;

  private final Provider<ErsaDBManager> ersaDBManagerProvider;

  private final Provider<NaipsClient> naipsClientProvider;

  public AirspacesOverlay_Factory(Provider<Context> contextProvider,
      Provider<AirspacesSettings> airspacesSettingsProvider,
      Provider<ErsaDBManager> ersaDBManagerProvider, Provider<NaipsClient> naipsClientProvider) {
    this.contextProvider = contextProvider;
    this.airspacesSettingsProvider = airspacesSettingsProvider;
    this.ersaDBManagerProvider = ersaDBManagerProvider;
    this.naipsClientProvider = naipsClientProvider;
  }

  @Override
  public AirspacesOverlay get() {
    // Each provider is resolved once per call, left to right. A new AirspacesOverlay is returned
    // every time. If the AirspacesSettings provider is AirspacesSettings_Factory, each overlay
    // also gets a new settings object.
    return newInstance(contextProvider.get(), airspacesSettingsProvider.get(), ersaDBManagerProvider.get(), naipsClientProvider.get());
  }

  public static AirspacesOverlay_Factory create(Provider<Context> contextProvider,
      Provider<AirspacesSettings> airspacesSettingsProvider,
      Provider<ErsaDBManager> ersaDBManagerProvider, Provider<NaipsClient> naipsClientProvider) {
    return new AirspacesOverlay_Factory(contextProvider, airspacesSettingsProvider, ersaDBManagerProvider, naipsClientProvider);
  }

  /**
   * The parameters are passed straight through to the constructor, so their order and types must
   * match AirspacesOverlay exactly.
   */
  public static AirspacesOverlay newInstance(Context context, AirspacesSettings airspacesSettings,
      ErsaDBManager ersaDBManager, NaipsClient naipsClient) {
    return new AirspacesOverlay(context, airspacesSettings, ersaDBManager, naipsClient);
  }
}
