/*
 * Fills every injected field of an AirfieldDocumentFragment, including fields declared further up
 * its fragment hierarchy. Thirteen providers are stored by the constructor or create. On each
 * call, injectMembers reads every provider once and hands the values to setters owned by four
 * injectors: BaseFragment_MembersInjector first, then BaseDocumentViewerFragment_MembersInjector,
 * then GeoreferencedDocumentFragment_MembersInjector, and finally this class for bus and
 * georeferencedDocumentSettings. Only the last two setters live here, and they write straight into
 * package-visible fields of the fragment.
 */
package com.dalrenex.marvin.app.airfields;

import com.google.gson.Gson;
import com.dalrenex.marvin.ErrorHandler;
import com.dalrenex.marvin.app.BaseFragment_MembersInjector;
import com.dalrenex.marvin.app.flightdirector.FlightDirector;
import com.dalrenex.marvin.documents.BaseDocumentViewerFragment_MembersInjector;
import com.dalrenex.marvin.documents.DocumentFactory;
import com.dalrenex.marvin.documents.GeoreferencedDocumentFragment_MembersInjector;
import com.dalrenex.marvin.documents.GeoreferencedDocumentSettings;
import com.dalrenex.marvin.ersadb.ErsaDBManager;
import com.dalrenex.marvin.sensor.MyAircraft;
import com.dalrenex.marvin.sensor.MyAircraftSettings;
import com.dalrenex.marvin.traffic.NearbyTraffic;
import com.dalrenex.marvin.ui.theme.ThemeSettings;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AirfieldDocumentFragment_MembersInjector implements MembersInjector<AirfieldDocumentFragment> {
  /**
   * Feeds the bus field set through BaseFragment_MembersInjector, which is separate from the
   * fragment's own bus supplied by busProvider.
   */
  private final Provider<Bus> baseBusProvider;

  private final Provider<ThemeSettings> themeSettingsProvider;

  private final Provider<DocumentFactory> documentFactoryProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<ErsaDBManager> ersaDBManagerProvider;

  private final Provider<MyAircraft> myAircraftProvider;

  private final Provider<MyAircraftSettings> myAircraftSettingsProvider;

  private final Provider<FlightDirector> flightDirectorProvider;

  private final Provider<NearbyTraffic> nearbyTrafficProvider;

  /**
   * Feeds the settings field set through GeoreferencedDocumentFragment_MembersInjector, while
   * georeferencedDocumentSettingsProvider feeds this fragment's own field of the same type. The
   * two providers are kept apart, so they may hold different bindings.
   */
  private final Provider<GeoreferencedDocumentSettings> settingsProvider;

  private final Provider<Bus> busProvider;

  private final Provider<GeoreferencedDocumentSettings> georeferencedDocumentSettingsProvider;

  /**
   * Arguments are positional, and two pairs share a type (Bus with Bus,
   * GeoreferencedDocumentSettings with GeoreferencedDocumentSettings). Passing either pair in the
   * wrong order compiles without error but puts each value into the other field.
   */
  public AirfieldDocumentFragment_MembersInjector(
      Provider<Bus> baseBusProvider,
      Provider<ThemeSettings> themeSettingsProvider,
      Provider<DocumentFactory> documentFactoryProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<Gson> gsonProvider,
      Provider<ErsaDBManager> ersaDBManagerProvider,
      Provider<MyAircraft> myAircraftProvider,
      Provider<MyAircraftSettings> myAircraftSettingsProvider,
      Provider<FlightDirector> flightDirectorProvider,
      Provider<NearbyTraffic> nearbyTrafficProvider,
      Provider<GeoreferencedDocumentSettings> settingsProvider,
      Provider<Bus> busProvider,
      Provider<GeoreferencedDocumentSettings> georeferencedDocumentSettingsProvider) {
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
    this.busProvider = busProvider;
    this.georeferencedDocumentSettingsProvider = georeferencedDocumentSettingsProvider;
  }

  /**
   * Static entry point that only forwards the thirteen providers, in the same order, to the
   * constructor.
   */
  public static MembersInjector<AirfieldDocumentFragment> create(
      Provider<Bus> baseBusProvider,
      Provider<ThemeSettings> themeSettingsProvider,
      Provider<DocumentFactory> documentFactoryProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<Gson> gsonProvider,
      Provider<ErsaDBManager> ersaDBManagerProvider,
      Provider<MyAircraft> myAircraftProvider,
      Provider<MyAircraftSettings> myAircraftSettingsProvider,
      Provider<FlightDirector> flightDirectorProvider,
      Provider<NearbyTraffic> nearbyTrafficProvider,
      Provider<GeoreferencedDocumentSettings> settingsProvider,
      Provider<Bus> busProvider,
      Provider<GeoreferencedDocumentSettings> georeferencedDocumentSettingsProvider) {
    return new AirfieldDocumentFragment_MembersInjector(
        baseBusProvider,
        themeSettingsProvider,
        documentFactoryProvider,
        errorHandlerProvider,
        gsonProvider,
        ersaDBManagerProvider,
        myAircraftProvider,
        myAircraftSettingsProvider,
        flightDirectorProvider,
        nearbyTrafficProvider,
        settingsProvider,
        busProvider,
        georeferencedDocumentSettingsProvider);
  }

  /**
   * Fields are filled from the top of the hierarchy down. If a value is added or removed, its
   * provider must be added or removed in the fields, the constructor, create and this method
   * together.
   */
  @Override
  public void injectMembers(AirfieldDocumentFragment instance) {
    BaseFragment_MembersInjector.injectBaseBus(instance, baseBusProvider.get());
    BaseDocumentViewerFragment_MembersInjector.injectThemeSettings(instance, themeSettingsProvider.get());
    BaseDocumentViewerFragment_MembersInjector.injectDocumentFactory(instance, documentFactoryProvider.get());
    BaseDocumentViewerFragment_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    BaseDocumentViewerFragment_MembersInjector.injectGson(instance, gsonProvider.get());
    GeoreferencedDocumentFragment_MembersInjector.injectErsaDBManager(instance, ersaDBManagerProvider.get());
    GeoreferencedDocumentFragment_MembersInjector.injectMyAircraft(instance, myAircraftProvider.get());
    GeoreferencedDocumentFragment_MembersInjector.injectMyAircraftSettings(instance, myAircraftSettingsProvider.get());
    GeoreferencedDocumentFragment_MembersInjector.injectFlightDirector(instance, flightDirectorProvider.get());
    GeoreferencedDocumentFragment_MembersInjector.injectNearbyTraffic(instance, nearbyTrafficProvider.get());
    GeoreferencedDocumentFragment_MembersInjector.injectSettings(instance, settingsProvider.get());
    // These two fields belong to AirfieldDocumentFragment itself, so they are set here and not
    // through an ancestor's injector.
    injectBus(instance, busProvider.get());
    injectGeoreferencedDocumentSettings(instance, georeferencedDocumentSettingsProvider.get());
  }

  public static void injectBus(AirfieldDocumentFragment instance, Bus bus) {
    instance.bus = bus;
  }

  /**
   * Assigns the fragment's own GeoreferencedDocumentSettings, distinct from the settings field
   * filled by GeoreferencedDocumentFragment_MembersInjector.injectSettings.
   */
  public static void injectGeoreferencedDocumentSettings(
      AirfieldDocumentFragment instance, GeoreferencedDocumentSettings georeferencedDocumentSettings) {
    instance.georeferencedDocumentSettings = georeferencedDocumentSettings;
  }
}
