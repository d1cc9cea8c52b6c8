/*
 * Fills the thirteen injectable fields of an AirfieldFileFragment from thirteen providers.
 * injectMembers walks the class chain from the top: the base-fragment bus first, then the
 * document-viewer fields, then the georeferenced-document fields, and last the two fields this
 * fragment declares itself, each level through its own static inject helpers. Each provider is
 * read exactly once per injectMembers call. The providers are kept for the life of the injector,
 * so one injector can fill many fragments.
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

public final class AirfieldFileFragment_MembersInjector implements MembersInjector<AirfieldFileFragment> {
  /**
   * Feeds the base-fragment bus field, while busProvider feeds this fragment's own bus field; the
   * two are read independently, so they hold the same object only if their bindings make it so.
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
   * Feeds the settings field set at the georeferenced-document level, while
   * georeferencedDocumentSettingsProvider feeds this fragment's own field of the same type.
   */
  private final Provider<GeoreferencedDocumentSettings> settingsProvider;

  private final Provider<Bus> busProvider;

  private final Provider<GeoreferencedDocumentSettings> georeferencedDocumentSettingsProvider;

  public AirfieldFileFragment_MembersInjector(Provider<Bus> baseBusProvider,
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
    // Providers are only stored here, so no dependency is created until injectMembers runs.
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
   * Arguments are positional and two pairs share a type (Bus, GeoreferencedDocumentSettings), so
   * swapping baseBusProvider with busProvider, or settingsProvider with
   * georeferencedDocumentSettingsProvider, still compiles but sends each value to the other field.
   */
  public static MembersInjector<AirfieldFileFragment> create(Provider<Bus> baseBusProvider,
      Provider<ThemeSettings> themeSettingsProvider,
      Provider<DocumentFactory> documentFactoryProvider,
      Provider<ErrorHandler> errorHandlerProvider, Provider<Gson> gsonProvider,
      Provider<ErsaDBManager> ersaDBManagerProvider, Provider<MyAircraft> myAircraftProvider,
      Provider<MyAircraftSettings> myAircraftSettingsProvider,
      Provider<FlightDirector> flightDirectorProvider,
      Provider<NearbyTraffic> nearbyTrafficProvider,
      Provider<GeoreferencedDocumentSettings> settingsProvider, Provider<Bus> busProvider,
      Provider<GeoreferencedDocumentSettings> georeferencedDocumentSettingsProvider) {
    return new AirfieldFileFragment_MembersInjector(baseBusProvider, themeSettingsProvider, documentFactoryProvider, errorHandlerProvider, gsonProvider, ersaDBManagerProvider, myAircraftProvider, myAircraftSettingsProvider, flightDirectorProvider, nearbyTrafficProvider, settingsProvider, busProvider, georeferencedDocumentSettingsProvider);
  }

  @Override
  public void injectMembers(AirfieldFileFragment instance) {
    // Inherited fields are set before this fragment's own, top level first; if any get() throws,
    // the fields already assigned stay set and the rest are left untouched.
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
    // Only these two fields belong to AirfieldFileFragment itself, so they go through this class's
    // own helpers.
    injectBus(instance, busProvider.get());
    injectGeoreferencedDocumentSettings(instance, georeferencedDocumentSettingsProvider.get());
  }

  /**
   * Public and static so an injector for a subtype can set this field directly, as injectMembers
   * here does with the parent levels' helpers; the field must therefore stay visible in this
   * package, and a null argument is stored as is.
   */
  public static void injectBus(AirfieldFileFragment instance, Bus bus) {
    instance.bus = bus;
  }

  /**
   * Writes the fragment's own settings field, separate from the one set through
   * GeoreferencedDocumentFragment_MembersInjector.injectSettings.
   */
  public static void injectGeoreferencedDocumentSettings(AirfieldFileFragment instance,
      GeoreferencedDocumentSettings georeferencedDocumentSettings) {
    instance.georeferencedDocumentSettings = georeferencedDocumentSettings;
  }
}
