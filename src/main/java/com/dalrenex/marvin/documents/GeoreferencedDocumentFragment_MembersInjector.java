/*
 * Fills every injected field of a GeoreferencedDocumentFragment, including those inherited from
 * its base types. injectMembers sets the base fragment's bus and then BaseDocumentViewerFragment's
 * theme settings, document factory, error handler and Gson through that injector's static setters.
 * It then sets six fields declared on this fragment: ErsaDBManager, aircraft state, aircraft
 * settings, flight director, nearby traffic and document settings. Eleven providers are held, one
 * per field, and each is read once per injection.
 */
package com.dalrenex.marvin.documents;

import com.google.gson.Gson;
import com.dalrenex.marvin.ErrorHandler;
import com.dalrenex.marvin.app.BaseFragment_MembersInjector;
import com.dalrenex.marvin.app.flightdirector.FlightDirector;
import com.dalrenex.marvin.ersadb.ErsaDBManager;
import com.dalrenex.marvin.sensor.MyAircraft;
import com.dalrenex.marvin.sensor.MyAircraftSettings;
import com.dalrenex.marvin.traffic.NearbyTraffic;
import com.dalrenex.marvin.ui.theme.ThemeSettings;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GeoreferencedDocumentFragment_MembersInjector implements MembersInjector<GeoreferencedDocumentFragment> {
  /**
   * The first five providers match those of BaseDocumentViewerFragment's injector and feed the
   * inherited fields.
   */
  private final Provider<Bus> baseBusProvider;

  private final Provider<ThemeSettings> themeSettingsProvider;

  private final Provider<DocumentFactory> documentFactoryProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * This provider and the five after it feed fields declared on this fragment alone.
   */
  private final Provider<ErsaDBManager> ersaDBManagerProvider;

  private final Provider<MyAircraft> myAircraftProvider;

  private final Provider<MyAircraftSettings> myAircraftSettingsProvider;

  private final Provider<FlightDirector> flightDirectorProvider;

  private final Provider<NearbyTraffic> nearbyTrafficProvider;

  private final Provider<GeoreferencedDocumentSettings> settingsProvider;

  /**
   * Each provider has a distinct type parameter, so passing arguments in the wrong order fails to
   * compile instead of wiring the wrong field.
   */
  public GeoreferencedDocumentFragment_MembersInjector(Provider<Bus> baseBusProvider,
      Provider<ThemeSettings> themeSettingsProvider,
      Provider<DocumentFactory> documentFactoryProvider, Provider<ErrorHandler> errorHandlerProvider,
      Provider<Gson> gsonProvider, Provider<ErsaDBManager> ersaDBManagerProvider,
      Provider<MyAircraft> myAircraftProvider,
      Provider<MyAircraftSettings> myAircraftSettingsProvider,
      Provider<FlightDirector> flightDirectorProvider, Provider<NearbyTraffic> nearbyTrafficProvider,
      Provider<GeoreferencedDocumentSettings> settingsProvider) {
    this.baseBusProvider = baseBusProvider;
    this.themeSettingsProvider = themeSettingsProvider;
    this.documentFactoryProvider = documentFactoryProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.gsonProvider = gsonProvider;
    this.ersaDBManagerProvider = ersaDBManagerProvider;
    this.myAircraftProvider = myAircraftProvider;
    this.myAircraftSettingsProvider = myAircraftSettingsProvider;
    this.flightDirectorProvider = flightDirectorProvider;
    this.nearbyTrafficProvider = nearbyTrafficProvider;
    this.settingsProvider = settingsProvider;
  }

  /**
   * Returns the injector typed as MembersInjector, so callers rely only on injectMembers.
   */
  public static MembersInjector<GeoreferencedDocumentFragment> create(
      Provider<Bus> baseBusProvider, Provider<ThemeSettings> themeSettingsProvider,
      Provider<DocumentFactory> documentFactoryProvider,
      Provider<ErrorHandler> errorHandlerProvider, Provider<Gson> gsonProvider,
      Provider<ErsaDBManager> ersaDBManagerProvider, Provider<MyAircraft> myAircraftProvider,
      Provider<MyAircraftSettings> myAircraftSettingsProvider,
      Provider<FlightDirector> flightDirectorProvider, Provider<NearbyTraffic> nearbyTrafficProvider,
      Provider<GeoreferencedDocumentSettings> settingsProvider) {
    return new GeoreferencedDocumentFragment_MembersInjector(baseBusProvider, themeSettingsProvider, documentFactoryProvider, errorHandlerProvider, gsonProvider, ersaDBManagerProvider, myAircraftProvider, myAircraftSettingsProvider, flightDirectorProvider, nearbyTrafficProvider, settingsProvider);
  }

  @Override
  public void injectMembers(GeoreferencedDocumentFragment instance) {
    // Inherited fields are set first, in the same order as in BaseDocumentViewerFragment's
    // injector, by reusing its static setters instead of repeating their assignments.
    BaseFragment_MembersInjector.injectBaseBus(instance, baseBusProvider.get());
    BaseDocumentViewerFragment_MembersInjector.injectThemeSettings(instance, themeSettingsProvider.get());
    BaseDocumentViewerFragment_MembersInjector.injectDocumentFactory(instance, documentFactoryProvider.get());
    BaseDocumentViewerFragment_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    BaseDocumentViewerFragment_MembersInjector.injectGson(instance, gsonProvider.get());
    // Fields declared on this fragment are set only after all inherited ones.
    injectErsaDBManager(instance, ersaDBManagerProvider.get());
    injectMyAircraft(instance, myAircraftProvider.get());
    injectMyAircraftSettings(instance, myAircraftSettingsProvider.get());
    injectFlightDirector(instance, flightDirectorProvider.get());
    injectNearbyTraffic(instance, nearbyTrafficProvider.get());
    // Document settings are assigned last. Nothing in these setters depends on an earlier field,
    // so the order only matters to code that reads the fields during injection.
    injectSettings(instance, settingsProvider.get());
  }

  /**
   * Each of the six setters below only assigns its field, with no null check, so a null argument
   * is stored as it is.
   */
  public static void injectErsaDBManager(GeoreferencedDocumentFragment instance,
      ErsaDBManager ersaDBManager) {
    instance.ersaDBManager = ersaDBManager;
  }

  public static void injectMyAircraft(GeoreferencedDocumentFragment instance, MyAircraft myAircraft) {
    instance.myAircraft = myAircraft;
  }

  public static void injectMyAircraftSettings(GeoreferencedDocumentFragment instance,
      MyAircraftSettings myAircraftSettings) {
    instance.myAircraftSettings = myAircraftSettings;
  }

  public static void injectFlightDirector(GeoreferencedDocumentFragment instance,
      FlightDirector flightDirector) {
    instance.flightDirector = flightDirector;
  }

  public static void injectNearbyTraffic(GeoreferencedDocumentFragment instance,
      NearbyTraffic nearbyTraffic) {
    instance.nearbyTraffic = nearbyTraffic;
  }

  /**
   * Takes a GeoreferencedDocumentSettings such as the ones GeoreferencedDocumentSettings_Factory
   * builds, though any provider of that type can supply it.
   */
  public static void injectSettings(GeoreferencedDocumentFragment instance,
      GeoreferencedDocumentSettings settings) {
    instance.settings = settings;
  }
}
