/*
 * Injects seven dependencies into an existing FlightHistoryFragment. The event bus is set through
 * BaseFragment_MembersInjector.injectBaseBus, while the other six are set by static setters in
 * this class that assign the fragment's fields directly. injectMembers fetches each value from its
 * Provider at call time and applies them in a fixed order, bus first and preferences last. The
 * preferences setter carries the @SmallPrefs annotation, so the SharedPreferences it receives is
 * the binding marked with that qualifier.
 */
package com.dalrenex.marvin.flighthistory;

import android.content.SharedPreferences;

import com.dalrenex.core.inject.SmallPrefs;
import com.dalrenex.marvin.ErrorHandler;
import com.dalrenex.marvin.app.BaseFragment_MembersInjector;
import com.dalrenex.marvin.dialogs.Dialogs;
import com.dalrenex.marvin.ersadb.ErsaDBManager;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FlightHistoryFragment_MembersInjector implements MembersInjector<FlightHistoryFragment> {
  /**
   * Only this provider's value is handed to another injector rather than to a setter in this
   * class.
   */
  private final Provider<Bus> baseBusProvider;

  private final Provider<ErsaDBManager> ersaDBManagerProvider;

  private final Provider<FlightLogManager> flightLogManagerProvider;

  private final Provider<FlightHistoryDBHelper> flightHistoryDBHelperProvider;

  private final Provider<Dialogs> dialogsProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<SharedPreferences> prefsProvider;

  public FlightHistoryFragment_MembersInjector(
      Provider<Bus> baseBusProvider,
      Provider<ErsaDBManager> ersaDBManagerProvider,
      Provider<FlightLogManager> flightLogManagerProvider,
      Provider<FlightHistoryDBHelper> flightHistoryDBHelperProvider,
      Provider<Dialogs> dialogsProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<SharedPreferences> prefsProvider) {
    this.baseBusProvider = baseBusProvider;
    this.ersaDBManagerProvider = ersaDBManagerProvider;
    this.flightLogManagerProvider = flightLogManagerProvider;
    this.flightHistoryDBHelperProvider = flightHistoryDBHelperProvider;
    this.dialogsProvider = dialogsProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.prefsProvider = prefsProvider;
  }

  /**
   * Parameters have distinct types, so an ordering mistake here fails to compile instead of mixing
   * up dependencies.
   */
  public static MembersInjector<FlightHistoryFragment> create(Provider<Bus> baseBusProvider, Provider<ErsaDBManager> ersaDBManagerProvider, Provider<FlightLogManager> flightLogManagerProvider, Provider<FlightHistoryDBHelper> flightHistoryDBHelperProvider, Provider<Dialogs> dialogsProvider, Provider<ErrorHandler> errorHandlerProvider, Provider<SharedPreferences> prefsProvider) {
    return new FlightHistoryFragment_MembersInjector(baseBusProvider, ersaDBManagerProvider, flightLogManagerProvider, flightHistoryDBHelperProvider, dialogsProvider, errorHandlerProvider, prefsProvider);
  }

  @Override
  public void injectMembers(FlightHistoryFragment instance) {
    // The bus goes through the base injector's static setter rather than one declared here, and it
    // is set before any of the fragment's own fields.
    BaseFragment_MembersInjector.injectBaseBus(instance, baseBusProvider.get());
    injectErsaDBManager(instance, ersaDBManagerProvider.get());
    injectFlightLogManager(instance, flightLogManagerProvider.get());
    injectFlightHistoryDBHelper(instance, flightHistoryDBHelperProvider.get());
    injectDialogs(instance, dialogsProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectPrefs(instance, prefsProvider.get());
  }

  /**
   * Each setter below is a bare field assignment with no null check, overwriting any earlier
   * value.
   */
  public static void injectErsaDBManager(FlightHistoryFragment instance,
      ErsaDBManager ersaDBManager) {
    instance.ersaDBManager = ersaDBManager;
  }

  public static void injectFlightLogManager(FlightHistoryFragment instance,
      FlightLogManager flightLogManager) {
    instance.flightLogManager = flightLogManager;
  }

  public static void injectFlightHistoryDBHelper(FlightHistoryFragment instance,
      FlightHistoryDBHelper flightHistoryDBHelper) {
    instance.flightHistoryDBHelper = flightHistoryDBHelper;
  }

  public static void injectDialogs(FlightHistoryFragment instance, Dialogs dialogs) {
    instance.dialogs = dialogs;
  }

  public static void injectErrorHandler(FlightHistoryFragment instance,
      ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  @SmallPrefs
  public static void injectPrefs(FlightHistoryFragment instance, SharedPreferences prefs) {
    instance.prefs = prefs;
  }
}
