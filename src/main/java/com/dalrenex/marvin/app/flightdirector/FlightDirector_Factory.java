/*
 * Builds FlightDirector objects from six providers. get() resolves each provider once and passes
 * the values, in a fixed order, to newInstance, which calls the FlightDirector constructor. No
 * instance is kept, so every get() call constructs a new FlightDirector. create stores the
 * providers without resolving them, and newInstance can be called directly when all six
 * dependencies are already in hand.
 */
package com.dalrenex.marvin.app.flightdirector;

import com.dalrenex.marvin.app.settings.plans.UserPlans;
import com.dalrenex.marvin.app.settings.profiles.ProfileManager;
import com.dalrenex.marvin.ersadb.ErsaDBManager;
import com.dalrenex.marvin.rx.KxSharedPreferences;
import com.dalrenex.marvin.sensor.MyAircraft;
import com.dalrenex.marvin.sensor.MyAircraftSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FlightDirector_Factory implements Factory<FlightDirector> {
  private final Provider<KxSharedPreferences> prefsProvider;

  private final Provider<ErsaDBManager> ersaDBManagerProvider;

  private final Provider<ProfileManager> profileManagerProvider;

  private final Provider<UserPlans> userPlansProvider;

  private final Provider<MyAircraft> myAircraftProvider;

  private final Provider<MyAircraftSettings> myAircraftSettingsProvider;

  public FlightDirector_Factory(Provider<KxSharedPreferences> prefsProvider,
      Provider<ErsaDBManager> ersaDBManagerProvider,
      Provider<ProfileManager> profileManagerProvider, Provider<UserPlans> userPlansProvider,
      Provider<MyAircraft> myAircraftProvider,
      Provider<MyAircraftSettings> myAircraftSettingsProvider) {
    this.prefsProvider = prefsProvider;
    this.ersaDBManagerProvider = ersaDBManagerProvider;
    this.profileManagerProvider = profileManagerProvider;
    this.userPlansProvider = userPlansProvider;
    this.myAircraftProvider = myAircraftProvider;
    this.myAircraftSettingsProvider = myAircraftSettingsProvider;
  }

  /**
   * All six providers are called on every get(), in the constructor's parameter order, before the
   * constructor runs. If any of them throws, no FlightDirector is built.
   */
  @Override
  public FlightDirector get() {
    return newInstance(prefsProvider.get(), ersaDBManagerProvider.get(), profileManagerProvider.get(), userPlansProvider.get(), myAircraftProvider.get(), myAircraftSettingsProvider.get());
  }

  public static FlightDirector_Factory create(Provider<KxSharedPreferences> prefsProvider,
      Provider<ErsaDBManager> ersaDBManagerProvider,
      Provider<ProfileManager> profileManagerProvider, Provider<UserPlans> userPlansProvider,
      Provider<MyAircraft> myAircraftProvider,
      Provider<MyAircraftSettings> myAircraftSettingsProvider) {
    return new FlightDirector_Factory(prefsProvider, ersaDBManagerProvider, profileManagerProvider, userPlansProvider, myAircraftProvider, myAircraftSettingsProvider);
  }

  /**
   * Passes the arguments straight through in the same order. Every parameter type here is
   * distinct, so reordering them would fail to compile rather than silently swap values.
   */
  public static FlightDirector newInstance(KxSharedPreferences prefs, ErsaDBManager ersaDBManager,
      ProfileManager profileManager, UserPlans userPlans, MyAircraft myAircraft,
      MyAircraftSettings myAircraftSettings) {
    return new FlightDirector(prefs, ersaDBManager, profileManager, userPlans, myAircraft, myAircraftSettings);
  }
}
