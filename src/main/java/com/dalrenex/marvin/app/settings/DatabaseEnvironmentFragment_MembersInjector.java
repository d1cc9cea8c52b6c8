/*
 * Completes a DatabaseEnvironmentFragment after construction. injectMembers reads four providers:
 * it passes the touch indicator and bus to the base dialog fragment's injector and writes the
 * selected database environment and dialogs into the fragment's own fields. Nothing here is
 * cached, so each injection call reads all four providers again.
 */
package com.dalrenex.marvin.app.settings;

import com.dalrenex.marvin.app.BaseDialogFragment_MembersInjector;
import com.dalrenex.marvin.app.settings.touchindicator.TouchIndicator;
import com.dalrenex.marvin.dialogs.Dialogs;
import com.dalrenex.marvin.ersadb.SelectedDatabaseEnvironment;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DatabaseEnvironmentFragment_MembersInjector implements MembersInjector<DatabaseEnvironmentFragment> {
  private final Provider<TouchIndicator> touchIndicatorProvider;

  private final Provider<Bus> busProvider;

  private final Provider<SelectedDatabaseEnvironment> selectedDatabaseEnvironmentProvider;

  private final Provider<Dialogs> dialogsProvider;

  public DatabaseEnvironmentFragment_MembersInjector(
      Provider<TouchIndicator> touchIndicatorProvider, Provider<Bus> busProvider,
      Provider<SelectedDatabaseEnvironment> selectedDatabaseEnvironmentProvider,
      Provider<Dialogs> dialogsProvider) {
    this.touchIndicatorProvider = touchIndicatorProvider;
    this.busProvider = busProvider;
    this.selectedDatabaseEnvironmentProvider = selectedDatabaseEnvironmentProvider;
    this.dialogsProvider = dialogsProvider;
  }

  public static MembersInjector<DatabaseEnvironmentFragment> create(
      Provider<TouchIndicator> touchIndicatorProvider, Provider<Bus> busProvider,
      Provider<SelectedDatabaseEnvironment> selectedDatabaseEnvironmentProvider,
      Provider<Dialogs> dialogsProvider) {
    return new DatabaseEnvironmentFragment_MembersInjector(touchIndicatorProvider, busProvider, selectedDatabaseEnvironmentProvider, dialogsProvider);
  }

  @Override
  public void injectMembers(DatabaseEnvironmentFragment instance) {
    BaseDialogFragment_MembersInjector.injectTouchIndicator(instance, touchIndicatorProvider.get());
    BaseDialogFragment_MembersInjector.injectBus(instance, busProvider.get());
    // Subclass fields are set only after the base fields, so an exception from the touch indicator
    // or bus provider leaves both of these unset.
    injectSelectedDatabaseEnvironment(instance, selectedDatabaseEnvironmentProvider.get());
    injectDialogs(instance, dialogsProvider.get());
  }

  public static void injectSelectedDatabaseEnvironment(DatabaseEnvironmentFragment instance,
      SelectedDatabaseEnvironment selectedDatabaseEnvironment) {
    instance.selectedDatabaseEnvironment = selectedDatabaseEnvironment;
  }

  /**
   * Works like the environment setter. A second call replaces the earlier Dialogs reference.
   */
  public static void injectDialogs(DatabaseEnvironmentFragment instance, Dialogs dialogs) {
    instance.dialogs = dialogs;
  }
}
