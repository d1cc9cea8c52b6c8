/*
 * Wires an AircraftProfileFragment with five dependencies: the base event bus, a ProfileManager, a
 * FlightDirector, a Dialogs helper and an ErrorHandler. create or the constructor stores the
 * providers without calling them. injectMembers then calls each provider once and writes the
 * result through a static per-field setter, starting with the bus through
 * BaseFragment_MembersInjector. Adding a dependency means touching the constructor, create,
 * injectMembers and a new setter, keeping the same parameter order everywhere.
 */
package com.dalrenex.marvin.app.settings.profiles;

import com.dalrenex.marvin.ErrorHandler;
import com.dalrenex.marvin.app.BaseFragment_MembersInjector;
import com.dalrenex.marvin.app.flightdirector.FlightDirector;
import com.dalrenex.marvin.dialogs.Dialogs;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AircraftProfileFragment_MembersInjector implements MembersInjector<AircraftProfileFragment> {
  private final Provider<Bus> baseBusProvider;

  private final Provider<ProfileManager> profileManagerProvider;

  private final Provider<FlightDirector> flightDirectorProvider;

  private final Provider<Dialogs> dialogsProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  /**
   * The providers stay unresolved, so every later injectMembers call gets values at injection time
   * rather than at construction.
   */
  public AircraftProfileFragment_MembersInjector(Provider<Bus> baseBusProvider,
      Provider<ProfileManager> profileManagerProvider,
      Provider<FlightDirector> flightDirectorProvider, Provider<Dialogs> dialogsProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    this.baseBusProvider = baseBusProvider;
    this.profileManagerProvider = profileManagerProvider;
    this.flightDirectorProvider = flightDirectorProvider;
    this.dialogsProvider = dialogsProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  public static MembersInjector<AircraftProfileFragment> create(Provider<Bus> baseBusProvider,
      Provider<ProfileManager> profileManagerProvider,
      Provider<FlightDirector> flightDirectorProvider, Provider<Dialogs> dialogsProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    return new AircraftProfileFragment_MembersInjector(baseBusProvider, profileManagerProvider, flightDirectorProvider, dialogsProvider, errorHandlerProvider);
  }

  @Override
  public void injectMembers(AircraftProfileFragment instance) {
    // Fields are set in this order: base bus, profile manager, flight director, dialogs, error
    // handler. If a provider throws, the fields after it are not written.
    BaseFragment_MembersInjector.injectBaseBus(instance, baseBusProvider.get());
    injectProfileManager(instance, profileManagerProvider.get());
    injectFlightDirector(instance, flightDirectorProvider.get());
    injectDialogs(instance, dialogsProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
  }

  /**
   * These are direct field writes from another class, so the fragment fields must not be private
   * for this to compile.
   */
  public static void injectProfileManager(AircraftProfileFragment instance,
      ProfileManager profileManager) {
    instance.profileManager = profileManager;
  }

  public static void injectFlightDirector(AircraftProfileFragment instance,
      FlightDirector flightDirector) {
    instance.flightDirector = flightDirector;
  }

  public static void injectDialogs(AircraftProfileFragment instance, Dialogs dialogs) {
    instance.dialogs = dialogs;
  }

  public static void injectErrorHandler(AircraftProfileFragment instance,
      ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }
}
