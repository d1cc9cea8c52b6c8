/*
 * Builds an AirspacesTileRenderer from five dependencies: a Context, AirspacesSettings, an
 * ErsaDBManager, a NaipsClient and a ForegroundTracker. get() resolves each held provider and
 * forwards the results, in that order, to newInstance, which calls the constructor. The
 * dependencies are the four AirspacesOverlay uses plus the ForegroundTracker.
 */
package com.dalrenex.marvin.airspaces;

import android.content.Context;

import com.dalrenex.marvin.app.ForegroundTracker;
import com.dalrenex.marvin.ersadb.ErsaDBManager;
import com.dalrenex.marvin.naips.NaipsClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AirspacesTileRenderer_Factory implements Factory<AirspacesTileRenderer> {
  private final Provider<Context> contextProvider;

  private final Provider<AirspacesSettings> airspacesSettingsProvider;

  private final Provider<ErsaDBManager> ersaDBManagerProvider;

  private final Provider<NaipsClient> naipsClientProvider;

  /**
   * This is the one dependency AirspacesOverlay does not take.
   */
  private final Provider<ForegroundTracker> foregroundTrackerProvider;

  public AirspacesTileRenderer_Factory(Provider<Context> contextProvider,
      Provider<AirspacesSettings> airspacesSettingsProvider,
      Provider<ErsaDBManager> ersaDBManagerProvider, Provider<NaipsClient> naipsClientProvider,
      Provider<ForegroundTracker> foregroundTrackerProvider) {
    this.contextProvider = contextProvider;
    this.airspacesSettingsProvider = airspacesSettingsProvider;
    this.ersaDBManagerProvider = ersaDBManagerProvider;
    this.naipsClientProvider = naipsClientProvider;
    this.foregroundTrackerProvider = foregroundTrackerProvider;
  }

  @Override
  public AirspacesTileRenderer get() {
    // All five providers are resolved once per call, left to right, and a new renderer is
    // constructed each time. Whether the renderer shares ErsaDBManager or NaipsClient with other
    // objects depends only on what those providers return.
    return newInstance(contextProvider.get(), airspacesSettingsProvider.get(), ersaDBManagerProvider.get(), naipsClientProvider.get(), foregroundTrackerProvider.get());
  }

  public static AirspacesTileRenderer_Factory create(Provider<Context> contextProvider,
      Provider<AirspacesSettings> airspacesSettingsProvider,
      Provider<ErsaDBManager> ersaDBManagerProvider, Provider<NaipsClient> naipsClientProvider,
      Provider<ForegroundTracker> foregroundTrackerProvider) {
    return new AirspacesTileRenderer_Factory(contextProvider, airspacesSettingsProvider, ersaDBManagerProvider, naipsClientProvider, foregroundTrackerProvider);
  }

  /**
   * The parameters go straight to the constructor without checks, so null values are passed
   * through unchanged.
   */
  public static AirspacesTileRenderer newInstance(Context context,
      AirspacesSettings airspacesSettings, ErsaDBManager ersaDBManager, NaipsClient naipsClient,
      ForegroundTracker foregroundTracker) {
    return new AirspacesTileRenderer(context, airspacesSettings, ersaDBManager, naipsClient, foregroundTracker);
  }
}
