/*
 * Assembles SmartBriefWaypointPlacemarkProvider from eight dependencies: the session, the selected
 * item and time, the smart-brief and map settings, ErsaDBManager, ObservationManager and
 * ForegroundTracker. create or the constructor records one provider per dependency. get resolves
 * all eight and passes them by position to newInstance, which calls the constructor. newInstance
 * is public and static, so it can also build the placemark provider from plain objects without
 * going through providers. The factory holds no built instance, so whether placemark providers
 * share the selection, settings or managers rests on the scopes behind the providers.
 */
package com.dalrenex.marvin.smartbrief.placemark;

import com.dalrenex.marvin.app.ForegroundTracker;
import com.dalrenex.marvin.ersadb.ErsaDBManager;
import com.dalrenex.marvin.map.MapSettings;
import com.dalrenex.marvin.smartbrief.SmartBriefSelectedItem;
import com.dalrenex.marvin.smartbrief.SmartBriefSelectedTime;
import com.dalrenex.marvin.smartbrief.SmartBriefSession;
import com.dalrenex.marvin.smartbrief.SmartBriefSettings;
import com.dalrenex.marvin.smartbrief.observations.ObservationManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SmartBriefWaypointPlacemarkProvider_Factory implements Factory<SmartBriefWaypointPlacemarkProvider> {
  private final Provider<SmartBriefSession> smartBriefSessionProvider;

  private final Provider<SmartBriefSelectedItem> selectedItemProvider;

  private final Provider<SmartBriefSelectedTime> selectedTimeProvider;

  private final Provider<SmartBriefSettings> smartBriefSettingsProvider;

  private final Provider<MapSettings> mapSettingsProvider;

  private final Provider<ErsaDBManager> ersaDBManagerProvider;

  private final Provider<ObservationManager> observationManagerProvider;

  private final Provider<ForegroundTracker> foregroundTrackerProvider;

  /**
   * Every parameter has a distinct type, so a mismatch between this order and the constructor call
   * in newInstance fails at compile time rather than at run time.
   */
  public SmartBriefWaypointPlacemarkProvider_Factory(
      Provider<SmartBriefSession> smartBriefSessionProvider,
      Provider<SmartBriefSelectedItem> selectedItemProvider,
      Provider<SmartBriefSelectedTime> selectedTimeProvider,
      Provider<SmartBriefSettings> smartBriefSettingsProvider,
      Provider<MapSettings> mapSettingsProvider, Provider<ErsaDBManager> ersaDBManagerProvider,
      Provider<ObservationManager> observationManagerProvider,
      Provider<ForegroundTracker> foregroundTrackerProvider) {
    this.smartBriefSessionProvider = smartBriefSessionProvider;
    this.selectedItemProvider = selectedItemProvider;
    this.selectedTimeProvider = selectedTimeProvider;
    this.smartBriefSettingsProvider = smartBriefSettingsProvider;
    this.mapSettingsProvider = mapSettingsProvider;
    this.ersaDBManagerProvider = ersaDBManagerProvider;
    this.observationManagerProvider = observationManagerProvider;
    this.foregroundTrackerProvider = foregroundTrackerProvider;
  }

  @Override
  public SmartBriefWaypointPlacemarkProvider get() {
    // All eight providers are resolved on every call. A provider that throws stops construction,
    // and no placemark provider is returned.
    return newInstance(smartBriefSessionProvider.get(), selectedItemProvider.get(), selectedTimeProvider.get(), smartBriefSettingsProvider.get(), mapSettingsProvider.get(), ersaDBManagerProvider.get(), observationManagerProvider.get(), foregroundTrackerProvider.get());
  }

  public static SmartBriefWaypointPlacemarkProvider_Factory create(
      Provider<SmartBriefSession> smartBriefSessionProvider,
      Provider<SmartBriefSelectedItem> selectedItemProvider,
      Provider<SmartBriefSelectedTime> selectedTimeProvider,
      Provider<SmartBriefSettings> smartBriefSettingsProvider,
      Provider<MapSettings> mapSettingsProvider, Provider<ErsaDBManager> ersaDBManagerProvider,
      Provider<ObservationManager> observationManagerProvider,
      Provider<ForegroundTracker> foregroundTrackerProvider) {
    return new SmartBriefWaypointPlacemarkProvider_Factory(smartBriefSessionProvider, selectedItemProvider, selectedTimeProvider, smartBriefSettingsProvider, mapSettingsProvider, ersaDBManagerProvider, observationManagerProvider, foregroundTrackerProvider);
  }

  public static SmartBriefWaypointPlacemarkProvider newInstance(
      SmartBriefSession smartBriefSession, SmartBriefSelectedItem selectedItem,
      SmartBriefSelectedTime selectedTime, SmartBriefSettings smartBriefSettings,
      MapSettings mapSettings, ErsaDBManager ersaDBManager,
      ObservationManager observationManager, ForegroundTracker foregroundTracker) {
    // Passes the eight values through unchanged and in the order received. Nothing is checked
    // here, so a null argument reaches the constructor as it is.
    return new SmartBriefWaypointPlacemarkProvider(smartBriefSession, selectedItem, selectedTime, smartBriefSettings, mapSettings, ersaDBManager, observationManager, foregroundTracker);
  }
}
