/*
 * Injects eight dependencies into an ActiveRegionDialogFragment. Two of them, the touch indicator
 * and the event bus, are passed to the base dialog fragment's injector, and the other six are
 * written straight into the fragment's fields by static setters. Each provider is held from
 * construction and queried once per injectMembers call, in the order the setters run. The
 * fragment's fields must be visible from this package for the direct assignments to compile.
 */
package com.dalrenex.marvin.app.settings;

import com.dalrenex.marvin.app.BaseDialogFragment_MembersInjector;
import com.dalrenex.marvin.app.flightdirector.FlightDirector;
import com.dalrenex.marvin.app.settings.touchindicator.TouchIndicator;
import com.dalrenex.marvin.connectivity.Connectivity;
import com.dalrenex.marvin.dialogs.Dialogs;
import com.dalrenex.marvin.ersadb.DatabaseFiles;
import com.dalrenex.marvin.ersadb.ErsaDBRegionManager;
import com.dalrenex.marvin.launch.LaunchUpdates;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActiveRegionDialogFragment_MembersInjector implements MembersInjector<ActiveRegionDialogFragment> {
  private final Provider<TouchIndicator> touchIndicatorProvider;

  private final Provider<Bus> busProvider;

  private final Provider<Dialogs> dialogsProvider;

  private final Provider<Connectivity> connectivityProvider;

  private final Provider<ErsaDBRegionManager> ersaDBRegionManagerProvider;

  private final Provider<LaunchUpdates> launchUpdatesProvider;

  private final Provider<DatabaseFiles> databaseFilesProvider;

  private final Provider<FlightDirector> flightDirectorProvider;

  /**
   * All eight providers have distinct types, so a wrong argument order fails to compile rather
   * than wiring the wrong object into a field.
   */
  public ActiveRegionDialogFragment_MembersInjector(
      Provider<TouchIndicator> touchIndicatorProvider, Provider<Bus> busProvider,
      Provider<Dialogs> dialogsProvider, Provider<Connectivity> connectivityProvider,
      Provider<ErsaDBRegionManager> ersaDBRegionManagerProvider,
      Provider<LaunchUpdates> launchUpdatesProvider, Provider<DatabaseFiles> databaseFilesProvider,
      Provider<FlightDirector> flightDirectorProvider) {
    this.touchIndicatorProvider = touchIndicatorProvider;
    this.busProvider = busProvider;
    this.dialogsProvider = dialogsProvider;
    this.connectivityProvider = connectivityProvider;
    this.ersaDBRegionManagerProvider = ersaDBRegionManagerProvider;
    this.launchUpdatesProvider = launchUpdatesProvider;
    this.databaseFilesProvider = databaseFilesProvider;
    this.flightDirectorProvider = flightDirectorProvider;
  }

  /**
   * Returns the interface type, so callers depend only on MembersInjector and not on this class.
   */
  public static MembersInjector<ActiveRegionDialogFragment> create(
      Provider<TouchIndicator> touchIndicatorProvider, Provider<Bus> busProvider,
      Provider<Dialogs> dialogsProvider, Provider<Connectivity> connectivityProvider,
      Provider<ErsaDBRegionManager> ersaDBRegionManagerProvider,
      Provider<LaunchUpdates> launchUpdatesProvider, Provider<DatabaseFiles> databaseFilesProvider,
      Provider<FlightDirector> flightDirectorProvider) {
    return new ActiveRegionDialogFragment_MembersInjector(touchIndicatorProvider, busProvider, dialogsProvider, connectivityProvider, ersaDBRegionManagerProvider, launchUpdatesProvider, databaseFilesProvider, flightDirectorProvider);
  }

  @Override
  public void injectMembers(ActiveRegionDialogFragment instance) {
    // Base-class fields are filled first, and the remaining six follow in the order the fields are
    // declared.
    BaseDialogFragment_MembersInjector.injectTouchIndicator(instance, touchIndicatorProvider.get());
    BaseDialogFragment_MembersInjector.injectBus(instance, busProvider.get());
    // Each get() may return a new object or a shared one, depending on the provider, since this
    // class caches nothing of its own.
    injectDialogs(instance, dialogsProvider.get());
    injectConnectivity(instance, connectivityProvider.get());
    injectErsaDBRegionManager(instance, ersaDBRegionManagerProvider.get());
    injectLaunchUpdates(instance, launchUpdatesProvider.get());
    injectDatabaseFiles(instance, databaseFilesProvider.get());
    injectFlightDirector(instance, flightDirectorProvider.get());
  }

  /**
   * A static setter lets a caller set a single field without the injector, for example to supply
   * its own Dialogs.
   */
  public static void injectDialogs(ActiveRegionDialogFragment instance, Dialogs dialogs) {
    instance.dialogs = dialogs;
  }

  public static void injectConnectivity(ActiveRegionDialogFragment instance,
      Connectivity connectivity) {
    instance.connectivity = connectivity;
  }

  public static void injectErsaDBRegionManager(ActiveRegionDialogFragment instance,
      ErsaDBRegionManager ersaDBRegionManager) {
    instance.ersaDBRegionManager = ersaDBRegionManager;
  }

  public static void injectLaunchUpdates(ActiveRegionDialogFragment instance,
      LaunchUpdates launchUpdates) {
    instance.launchUpdates = launchUpdates;
  }

  public static void injectDatabaseFiles(ActiveRegionDialogFragment instance,
      DatabaseFiles databaseFiles) {
    instance.databaseFiles = databaseFiles;
  }

  /**
   * This is the last field written. If any earlier provider's get() throws, the exception leaves
   * injectMembers and this field and any not yet reached stay unset.
   */
  public static void injectFlightDirector(ActiveRegionDialogFragment instance,
      FlightDirector flightDirector) {
    instance.flightDirector = flightDirector;
  }
}
