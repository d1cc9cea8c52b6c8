/*
 * Constructs FlightLogManager objects from four dependencies: an Android Context, a
 * FlightLogParser, a FlightHistoryDBHelper and SharedPreferences. get() asks each Provider for its
 * value and passes the results to newInstance, which calls the constructor directly; create only
 * wraps the four providers. Nothing is cached here, so each get() builds a new manager and may
 * also build a new parser or database helper if those providers are unscoped.
 */
package com.dalrenex.marvin.flighthistory;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FlightLogManager_Factory implements Factory<FlightLogManager> {
  private final Provider<Context> contextProvider;

  private final Provider<FlightLogParser> flightLogParserProvider;

  private final Provider<FlightHistoryDBHelper> flightHistoryDBHelperProvider;

  private final Provider<SharedPreferences> prefsProvider;

  public FlightLogManager_Factory(
      Provider<Context> contextProvider,
      Provider<FlightLogParser> flightLogParserProvider,
      Provider<FlightHistoryDBHelper> flightHistoryDBHelperProvider,
      Provider<SharedPreferences> prefsProvider) {
    this.contextProvider = contextProvider;
    this.flightLogParserProvider = flightLogParserProvider;
    this.flightHistoryDBHelperProvider = flightHistoryDBHelperProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public FlightLogManager get() {
    // Arguments are evaluated left to right, so the context is resolved before the parser, the
    // database helper and the preferences.
    return newInstance(contextProvider.get(), flightLogParserProvider.get(), flightHistoryDBHelperProvider.get(), prefsProvider.get());
  }

  public static FlightLogManager_Factory create(Provider<Context> contextProvider, Provider<FlightLogParser> flightLogParserProvider, Provider<FlightHistoryDBHelper> flightHistoryDBHelperProvider, Provider<SharedPreferences> prefsProvider) {
    return new FlightLogManager_Factory(contextProvider, flightLogParserProvider, flightHistoryDBHelperProvider, prefsProvider);
  }

  public static FlightLogManager newInstance(Context context,
      FlightLogParser flightLogParser, FlightHistoryDBHelper flightHistoryDBHelper,
      SharedPreferences prefs) {
    return new FlightLogManager(context, flightLogParser, flightHistoryDBHelper, prefs);
  }
}
