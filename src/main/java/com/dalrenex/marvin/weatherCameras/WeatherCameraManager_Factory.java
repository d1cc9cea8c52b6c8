/*
 * Builds WeatherCameraManager instances for injection from three providers: ErsaDBManager,
 * WeatherCameraApi and KxSharedPreferences. get resolves every provider again on each call and
 * passes the results to newInstance. Any sharing of instances therefore comes from the providers,
 * not from this factory. create builds the factory from providers, and newInstance serves callers
 * that already hold the dependencies.
 */
package com.dalrenex.marvin.weatherCameras;

import com.dalrenex.marvin.ersadb.ErsaDBManager;
import com.dalrenex.marvin.rx.KxSharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WeatherCameraManager_Factory implements Factory<WeatherCameraManager> {
  private final Provider<ErsaDBManager> ersaDBManagerProvider;

  private final Provider<WeatherCameraApi> weatherCameraApiProvider;

  private final Provider<KxSharedPreferences> prefsProvider;

  public WeatherCameraManager_Factory(Provider<ErsaDBManager> ersaDBManagerProvider,
      Provider<WeatherCameraApi> weatherCameraApiProvider,
      Provider<KxSharedPreferences> prefsProvider) {
    this.ersaDBManagerProvider = ersaDBManagerProvider;
    this.weatherCameraApiProvider = weatherCameraApiProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public WeatherCameraManager get() {
    // Providers are resolved in the constructor's parameter order: database manager, then API,
    // then preferences.
    return newInstance(ersaDBManagerProvider.get(), weatherCameraApiProvider.get(), prefsProvider.get());
  }

  public static WeatherCameraManager_Factory create(Provider<ErsaDBManager> ersaDBManagerProvider,
      Provider<WeatherCameraApi> weatherCameraApiProvider,
      Provider<KxSharedPreferences> prefsProvider) {
    return new WeatherCameraManager_Factory(ersaDBManagerProvider, weatherCameraApiProvider, prefsProvider);
  }

  /**
   * Calls the constructor directly with no null checks of its own.
   */
  public static WeatherCameraManager newInstance(ErsaDBManager ersaDBManager,
      WeatherCameraApi weatherCameraApi, KxSharedPreferences prefs) {
    return new WeatherCameraManager(ersaDBManager, weatherCameraApi, prefs);
  }
}
