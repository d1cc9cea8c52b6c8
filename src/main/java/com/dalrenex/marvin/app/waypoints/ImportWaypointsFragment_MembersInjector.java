/*
 * Fills the injectable fields of an ImportWaypointsFragment from five providers. The constructor
 * or create captures the providers, and injectMembers calls get on each one at injection time and
 * passes the results to static setters. The bus goes first, through BaseFragment_MembersInjector,
 * and the fragment's own dialogs, error handler, CSV helper and waypoint store follow. The static
 * inject methods are public and write the fields directly, so a caller holding ready-made objects
 * can set any one field without building providers.
 */
package com.dalrenex.marvin.app.waypoints;

import com.dalrenex.marvin.ErrorHandler;
import com.dalrenex.marvin.app.BaseFragment_MembersInjector;
import com.dalrenex.marvin.app.settings.waypoints.UserWaypoints;
import com.dalrenex.marvin.dialogs.Dialogs;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImportWaypointsFragment_MembersInjector implements MembersInjector<ImportWaypointsFragment> {
  /**
   * The bus from this provider is passed to BaseFragment_MembersInjector.injectBaseBus, not to a
   * setter in this class.
   */
  private final Provider<Bus> baseBusProvider;

  private final Provider<Dialogs> dialogsProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<WaypointCSV> waypointCSVProvider;

  private final Provider<UserWaypoints> userWaypointsProvider;

  public ImportWaypointsFragment_MembersInjector(Provider<Bus> baseBusProvider,
      Provider<Dialogs> dialogsProvider, Provider<ErrorHandler> errorHandlerProvider,
      Provider<WaypointCSV> waypointCSVProvider,
      Provider<UserWaypoints> userWaypointsProvider) {
    this.baseBusProvider = baseBusProvider;
    this.dialogsProvider = dialogsProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.waypointCSVProvider = waypointCSVProvider;
    this.userWaypointsProvider = userWaypointsProvider;
  }

  public static MembersInjector<ImportWaypointsFragment> create(Provider<Bus> baseBusProvider,
      Provider<Dialogs> dialogsProvider, Provider<ErrorHandler> errorHandlerProvider,
      Provider<WaypointCSV> waypointCSVProvider,
      Provider<UserWaypoints> userWaypointsProvider) {
    // Only stores the providers; nothing is resolved until injectMembers runs.
    return new ImportWaypointsFragment_MembersInjector(baseBusProvider, dialogsProvider, errorHandlerProvider, waypointCSVProvider, userWaypointsProvider);
  }

  @Override
  public void injectMembers(ImportWaypointsFragment instance) {
    // Each get runs once per injectMembers call, so whether the fragment shares an object with
    // others depends on how that provider is scoped, not on this class.
    BaseFragment_MembersInjector.injectBaseBus(instance, baseBusProvider.get());
    injectDialogs(instance, dialogsProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectWaypointCSV(instance, waypointCSVProvider.get());
    injectUserWaypoints(instance, userWaypointsProvider.get());
  }

  public static void injectDialogs(ImportWaypointsFragment instance, Dialogs dialogs) {
    // A plain assignment with no null check, so a null from the provider is stored as it is.
    instance.dialogs = dialogs;
  }

  public static void injectErrorHandler(ImportWaypointsFragment instance,
      ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectWaypointCSV(ImportWaypointsFragment instance,
      WaypointCSV waypointCSV) {
    instance.waypointCSV = waypointCSV;
  }

  public static void injectUserWaypoints(ImportWaypointsFragment instance,
      UserWaypoints userWaypoints) {
    instance.userWaypoints = userWaypoints;
  }
}
