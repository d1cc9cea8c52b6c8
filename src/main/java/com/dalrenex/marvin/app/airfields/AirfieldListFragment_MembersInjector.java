/*
 * Fills the injected fields of an AirfieldListFragment from six providers kept by the constructor
 * or create. injectMembers sets the base-class bus through BaseFragment_MembersInjector first. It
 * then fills flightDirector, bus, ersaDBManager, resourceDbManager and prefs through this class's
 * public static setters, each of which is a single field assignment.
 */
package com.dalrenex.marvin.app.airfields;

import android.content.SharedPreferences;

import com.dalrenex.core.inject.SmallPrefs;
import com.dalrenex.marvin.app.BaseFragment_MembersInjector;
import com.dalrenex.marvin.app.flightdirector.FlightDirector;
import com.dalrenex.marvin.app.resources.ResourceDbManager;
import com.dalrenex.marvin.ersadb.ErsaDBManager;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AirfieldListFragment_MembersInjector implements MembersInjector<AirfieldListFragment> {
  /**
   * Feeds the bus field set through BaseFragment_MembersInjector, while busProvider feeds the
   * fragment's own bus field; both are Provider<Bus>.
   */
  private final Provider<Bus> baseBusProvider;

  private final Provider<FlightDirector> flightDirectorProvider;

  private final Provider<Bus> busProvider;

  private final Provider<ErsaDBManager> ersaDBManagerProvider;

  private final Provider<ResourceDbManager> resourceDbManagerProvider;

  private final Provider<SharedPreferences> prefsProvider;

  /**
   * The order of the arguments is fixed and matches create. Because the two Bus providers share a
   * type, swapping them compiles but wires each bus into the other field.
   */
  public AirfieldListFragment_MembersInjector(
      Provider<Bus> baseBusProvider,
      Provider<FlightDirector> flightDirectorProvider,
      Provider<Bus> busProvider,
      Provider<ErsaDBManager> ersaDBManagerProvider,
      Provider<ResourceDbManager> resourceDbManagerProvider,
      Provider<SharedPreferences> prefsProvider) {
    this.baseBusProvider = baseBusProvider;
    this.flightDirectorProvider = flightDirectorProvider;
    this.busProvider = busProvider;
    this.ersaDBManagerProvider = ersaDBManagerProvider;
    this.resourceDbManagerProvider = resourceDbManagerProvider;
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<AirfieldListFragment> create(
      Provider<Bus> baseBusProvider,
      Provider<FlightDirector> flightDirectorProvider,
      Provider<Bus> busProvider,
      Provider<ErsaDBManager> ersaDBManagerProvider,
      Provider<ResourceDbManager> resourceDbManagerProvider,
      Provider<SharedPreferences> prefsProvider) {
    return new AirfieldListFragment_MembersInjector(
        baseBusProvider,
        flightDirectorProvider,
        busProvider,
        ersaDBManagerProvider,
        resourceDbManagerProvider,
        prefsProvider);
  }

  /**
   * Every call reads each provider once more, and the base-class field is set before the
   * fragment's own fields.
   */
  @Override
  public void injectMembers(AirfieldListFragment instance) {
    BaseFragment_MembersInjector.injectBaseBus(instance, baseBusProvider.get());
    injectFlightDirector(instance, flightDirectorProvider.get());
    injectBus(instance, busProvider.get());
    injectErsaDBManager(instance, ersaDBManagerProvider.get());
    injectResourceDbManager(instance, resourceDbManagerProvider.get());
    injectPrefs(instance, prefsProvider.get());
  }

  public static void injectFlightDirector(
      AirfieldListFragment instance, FlightDirector flightDirector) {
    instance.flightDirector = flightDirector;
  }

  public static void injectBus(AirfieldListFragment instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectErsaDBManager(
      AirfieldListFragment instance, ErsaDBManager ersaDBManager) {
    instance.ersaDBManager = ersaDBManager;
  }

  public static void injectResourceDbManager(
      AirfieldListFragment instance, ResourceDbManager resourceDbManager) {
    instance.resourceDbManager = resourceDbManager;
  }

  @SmallPrefs
  public static void injectPrefs(AirfieldListFragment instance, SharedPreferences prefs) {
    instance.prefs = prefs;
  }
}
