/*
 * Produces an AttachableOverlay from three dependencies: an ErsaDBManager, a WaypointManager and
 * HudSettings. Each is fetched from its provider when get() runs and handed, with the stored
 * module, to bindBullseyeOverlay$marvin_22802_5_9_5_release. The constructor and create only store
 * the providers, so no dependency is fetched until get() is called. The static method can be
 * called directly with values already in hand.
 */
package com.dalrenex.marvin.app.maps;

import com.dalrenex.marvin.app.maps.hud.HudSettings;
import com.dalrenex.marvin.app.waypoints.WaypointManager;
import com.dalrenex.marvin.ersadb.ErsaDBManager;
import com.dalrenex.marvin.map.osmdroid.overlays.AttachableOverlay;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MapOverlayModule_BindBullseyeOverlay$marvin_22802_5_9_5_releaseFactory implements Factory<AttachableOverlay> {
  private final MapOverlayModule module;

  private final Provider<ErsaDBManager> ersaDBManagerProvider;

  private final Provider<WaypointManager> waypointManagerProvider;

  private final Provider<HudSettings> hudSettingsProvider;

  public MapOverlayModule_BindBullseyeOverlay$marvin_22802_5_9_5_releaseFactory(
      MapOverlayModule module, Provider<ErsaDBManager> ersaDBManagerProvider,
      Provider<WaypointManager> waypointManagerProvider, Provider<HudSettings> hudSettingsProvider) {
    this.module = module;
    this.ersaDBManagerProvider = ersaDBManagerProvider;
    this.waypointManagerProvider = waypointManagerProvider;
    this.hudSettingsProvider = hudSettingsProvider;
  }

  @Override
  public AttachableOverlay get() {
    // The providers are asked in argument order: ErsaDBManager, then WaypointManager, then
    // HudSettings. If one throws, the call stops before the module method runs.
    return bindBullseyeOverlay$marvin_22802_5_9_5_release(module, ersaDBManagerProvider.get(), waypointManagerProvider.get(), hudSettingsProvider.get());
  }

  public static MapOverlayModule_BindBullseyeOverlay$marvin_22802_5_9_5_releaseFactory create(
      MapOverlayModule module, Provider<ErsaDBManager> ersaDBManagerProvider,
      Provider<WaypointManager> waypointManagerProvider,
      Provider<HudSettings> hudSettingsProvider) {
    return new MapOverlayModule_BindBullseyeOverlay$marvin_22802_5_9_5_releaseFactory(module, ersaDBManagerProvider, waypointManagerProvider, hudSettingsProvider);
  }

  public static AttachableOverlay bindBullseyeOverlay$marvin_22802_5_9_5_release(
      MapOverlayModule instance, ErsaDBManager ersaDBManager, WaypointManager waypointManager,
      HudSettings hudSettings) {
    // checkNotNullFromProvides turns a null result from the module method into a
    // NullPointerException rather than returning it.
    return Preconditions.checkNotNullFromProvides(instance.bindBullseyeOverlay$marvin_22802_5_9_5_release(ersaDBManager, waypointManager, hudSettings));
  }
}
