/*
 * Constructs ClosestWaypointOverlay objects from five dependencies: an Android context, the
 * database manager, the waypoint manager, the event bus and the map settings. The constructor and
 * create only keep the providers. get fetches one value from each, in the order the overlay
 * constructor expects, and passes them to newInstance. Because newInstance always calls the
 * constructor, each get returns a distinct overlay, while the dependencies it receives are
 * whatever the providers hand out, shared or not.
 */
package com.dalrenex.marvin.app.maps.waypoint;

import android.content.Context;

import com.dalrenex.marvin.app.waypoints.WaypointManager;
import com.dalrenex.marvin.ersadb.ErsaDBManager;
import com.dalrenex.marvin.map.MapSettings;
import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClosestWaypointOverlay_Factory implements Factory<ClosestWaypointOverlay> {
  private final Provider<Context> contextProvider;

  private final Provider<ErsaDBManager> ersaDBManagerProvider;

  private final Provider<WaypointManager> waypointManagerProvider;

  private final Provider<Bus> busProvider;

  private final Provider<MapSettings> mapSettingsProvider;

  public ClosestWaypointOverlay_Factory(Provider<Context> contextProvider, Provider<ErsaDBManager> ersaDBManagerProvider, Provider<WaypointManager> waypointManagerProvider, Provider<Bus> busProvider, Provider<MapSettings> mapSettingsProvider) {
    this.contextProvider = contextProvider;
    this.ersaDBManagerProvider = ersaDBManagerProvider;
    this.waypointManagerProvider = waypointManagerProvider;
    this.busProvider = busProvider;
    this.mapSettingsProvider = mapSettingsProvider;
  }

  @Override
  public ClosestWaypointOverlay get() {
    return newInstance(contextProvider.get(), ersaDBManagerProvider.get(), waypointManagerProvider.get(), busProvider.get(), mapSettingsProvider.get());
  }

  public static ClosestWaypointOverlay_Factory create(Provider<Context> contextProvider, Provider<ErsaDBManager> ersaDBManagerProvider, Provider<WaypointManager> waypointManagerProvider, Provider<Bus> busProvider, Provider<MapSettings> mapSettingsProvider) {
    return new ClosestWaypointOverlay_Factory(contextProvider, ersaDBManagerProvider, waypointManagerProvider, busProvider, mapSettingsProvider);
  }

  /**
   * All five parameter types differ, so a mismatch between this order and the one get uses would
   * fail to compile rather than wire the wrong value.
   */
  public static ClosestWaypointOverlay newInstance(Context context, ErsaDBManager ersaDBManager, WaypointManager waypointManager, Bus bus, MapSettings mapSettings) {
    return new ClosestWaypointOverlay(context, ersaDBManager, waypointManager, bus, mapSettings);
  }
}
