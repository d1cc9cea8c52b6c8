/*
 * Creates SmartBriefMapFragment instances from seven providers: map controller, region provider,
 * selected item, session, settings, realtime observations and a tile source factory. The providers
 * are held until get, which resolves each in declaration order and hands the values to
 * newInstance, which calls the fragment constructor. The selected item, session and settings types
 * are the same ones injected into the SmartBrief and details fragments, so whether those fragments
 * see one shared object depends on how those bindings are scoped.
 */
package com.dalrenex.marvin.smartbrief;

import com.dalrenex.marvin.map.MapController;
import com.dalrenex.marvin.map.TileSourceFactory;
import com.dalrenex.marvin.smartbrief.observations.RealtimeObservations;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SmartBriefMapFragment_Factory implements Factory<SmartBriefMapFragment> {
  private final Provider<MapController> mapControllerProvider;

  private final Provider<SmartBriefRegionProvider> smartBriefRegionProvider;

  /**
   * Unlike the other two fragment factories, this one puts the region provider second, before the
   * selected item, session and settings, following this fragment's own constructor order.
   */
  private final Provider<SmartBriefSelectedItem> selectedItemProvider;

  private final Provider<SmartBriefSession> smartBriefSessionProvider;

  private final Provider<SmartBriefSettings> smartBriefSettingsProvider;

  private final Provider<RealtimeObservations> realtimeObservationsProvider;

  /**
   * The tile source factory is only passed through to the fragment; nothing in this class calls
   * it.
   */
  private final Provider<TileSourceFactory> tileSourceFactoryProvider;

  public SmartBriefMapFragment_Factory(
      Provider<MapController> mapControllerProvider,
      Provider<SmartBriefRegionProvider> smartBriefRegionProvider,
      Provider<SmartBriefSelectedItem> selectedItemProvider,
      Provider<SmartBriefSession> smartBriefSessionProvider,
      Provider<SmartBriefSettings> smartBriefSettingsProvider,
      Provider<RealtimeObservations> realtimeObservationsProvider,
      Provider<TileSourceFactory> tileSourceFactoryProvider) {
    this.mapControllerProvider = mapControllerProvider;
    this.smartBriefRegionProvider = smartBriefRegionProvider;
    this.selectedItemProvider = selectedItemProvider;
    this.smartBriefSessionProvider = smartBriefSessionProvider;
    this.smartBriefSettingsProvider = smartBriefSettingsProvider;
    this.realtimeObservationsProvider = realtimeObservationsProvider;
    this.tileSourceFactoryProvider = tileSourceFactoryProvider;
  }

  @Override
  public SmartBriefMapFragment get() {
    // Every call returns a new map fragment after resolving all seven providers; since the seven
    // parameter types differ, a misordered argument would fail to compile.
    return newInstance(
        mapControllerProvider.get(),
        smartBriefRegionProvider.get(),
        selectedItemProvider.get(),
        smartBriefSessionProvider.get(),
        smartBriefSettingsProvider.get(),
        realtimeObservationsProvider.get(),
        tileSourceFactoryProvider.get());
  }

  public static SmartBriefMapFragment_Factory create(
      Provider<MapController> mapControllerProvider,
      Provider<SmartBriefRegionProvider> smartBriefRegionProvider,
      Provider<SmartBriefSelectedItem> selectedItemProvider,
      Provider<SmartBriefSession> smartBriefSessionProvider,
      Provider<SmartBriefSettings> smartBriefSettingsProvider,
      Provider<RealtimeObservations> realtimeObservationsProvider,
      Provider<TileSourceFactory> tileSourceFactoryProvider) {
    // Only stores the providers; nothing is resolved until get runs.
    return new SmartBriefMapFragment_Factory(
        mapControllerProvider,
        smartBriefRegionProvider,
        selectedItemProvider,
        smartBriefSessionProvider,
        smartBriefSettingsProvider,
        realtimeObservationsProvider,
        tileSourceFactoryProvider);
  }

  /** Proxies {@link SmartBriefMapFragment#SmartBriefMapFragment}. */
  public static SmartBriefMapFragment newInstance(
      MapController mapController,
      SmartBriefRegionProvider smartBriefRegionProvider,
      SmartBriefSelectedItem selectedItem,
      SmartBriefSession smartBriefSession,
      SmartBriefSettings smartBriefSettings,
      RealtimeObservations realtimeObservations,
      TileSourceFactory tileSourceFactory) {
    // Direct construction for callers whose dependencies are already built; get uses the same path
    // once it has resolved its providers.
    return new SmartBriefMapFragment(
        mapController,
        smartBriefRegionProvider,
        selectedItem,
        smartBriefSession,
        smartBriefSettings,
        realtimeObservations,
        tileSourceFactory);
  }
}
