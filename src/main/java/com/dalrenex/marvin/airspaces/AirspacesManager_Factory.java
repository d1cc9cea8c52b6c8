/*
 * Builds an AirspacesManager from a MyAircraft and an ErsaDBManager. get() resolves both held
 * providers and passes the results to the constructor through newInstance. newInstance can also be
 * called directly with ready objects.
 */
package com.dalrenex.marvin.airspaces;

import com.dalrenex.marvin.ersadb.ErsaDBManager;
import com.dalrenex.marvin.sensor.MyAircraft;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AirspacesManager_Factory implements Factory<AirspacesManager> {
  private final Provider<MyAircraft> myAircraftProvider;

  private final Provider<ErsaDBManager> ersaDBManagerProvider;

  public AirspacesManager_Factory(Provider<MyAircraft> myAircraftProvider,
      Provider<ErsaDBManager> ersaDBManagerProvider) {
    this.myAircraftProvider = myAircraftProvider;
    this.ersaDBManagerProvider = ersaDBManagerProvider;
  }

  @Override
  public AirspacesManager get() {
    // MyAircraft is resolved before ErsaDBManager. Each call constructs a fresh AirspacesManager,
    // so any sharing has to come from the providers themselves.
    return newInstance(myAircraftProvider.get(), ersaDBManagerProvider.get());
  }

  public static AirspacesManager_Factory create(Provider<MyAircraft> myAircraftProvider,
      Provider<ErsaDBManager> ersaDBManagerProvider) {
    return new AirspacesManager_Factory(myAircraftProvider, ersaDBManagerProvider);
  }

  /**
   * The argument order matches the AirspacesManager constructor. Swapping it would not compile,
   * because the two types differ.
   */
  public static AirspacesManager newInstance(MyAircraft myAircraft, ErsaDBManager ersaDBManager) {
    return new AirspacesManager(myAircraft, ersaDBManager);
  }
}
