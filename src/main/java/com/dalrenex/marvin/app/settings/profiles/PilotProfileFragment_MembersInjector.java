/*
 * Fills a PilotProfileFragment with the event bus from its base class plus a ProfileManager, a
 * FlightDirector, a Dialogs helper and an ErrorHandler. The constructor or create stores the
 * providers, which are called only inside injectMembers, one get() per dependency per fragment.
 * Each value is written by a static setter that assigns the fragment field directly, so a single
 * dependency can also be set on its own.
 */
package com.dalrenex.marvin.app.settings.profiles;

import com.dalrenex.marvin.ErrorHandler;
import com.dalrenex.marvin.app.BaseFragment_MembersInjector;
import com.dalrenex.marvin.app.flightdirector.FlightDirector;
import com.dalrenex.marvin.dialogs.Dialogs;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PilotProfileFragment_MembersInjector implements MembersInjector<PilotProfileFragment> {
  private final Provider<Bus> baseBusProvider;

  private final Provider<ProfileManager> profileManagerProvider;

  private final Provider<FlightDirector> flightDirectorProvider;

  private final Provider<Dialogs> dialogsProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  /**
   * The providers are given in this order: bus, profile manager, flight director, dialogs, error
   * handler. create takes the same order.
   */
  public PilotProfileFragment_MembersInjector(Provider<Bus> baseBusProvider,
      Provider<ProfileManager> profileManagerProvider,
      Provider<FlightDirector> flightDirectorProvider, Provider<Dialogs> dialogsProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    this.baseBusProvider = baseBusProvider;
    this.profileManagerProvider = profileManagerProvider;
    this.flightDirectorProvider = flightDirectorProvider;
    this.dialogsProvider = dialogsProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  public static MembersInjector<PilotProfileFragment> create(Provider<Bus> baseBusProvider,
      Provider<ProfileManager> profileManagerProvider,
      Provider<FlightDirector> flightDirectorProvider, Provider<Dialogs> dialogsProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    return new PilotProfileFragment_MembersInjector(baseBusProvider, profileManagerProvider, flightDirectorProvider, dialogsProvider, errorHandlerProvider);
  }

  @Override
  public void injectMembers(PilotProfileFragment instance) {
    // The bus setter belongs to BaseFragment_MembersInjector because the field is on the base
    // class. A throwing provider stops injection and leaves the later fields as they were.
    BaseFragment_MembersInjector.injectBaseBus(instance, baseBusProvider.get());
    injectProfileManager(instance, profileManagerProvider.get());
    injectFlightDirector(instance, flightDirectorProvider.get());
    injectDialogs(instance, dialogsProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
  }

  public static void injectProfileManager(PilotProfileFragment instance,
      ProfileManager profileManager) {
    instance.profileManager = profileManager;
  }

  public static void injectFlightDirector(PilotProfileFragment instance,
      FlightDirector flightDirector) {
    instance.flightDirector = flightDirector;
  }

  public static void injectDialogs(PilotProfileFragment instance, Dialogs dialogs) {
    instance.dialogs = dialogs;
  }

  /**
   * The assignment is made from outside the fragment class, which requires the field to be visible
   * within this package.
   */
  public static void injectErrorHandler(PilotProfileFragment instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }
}
