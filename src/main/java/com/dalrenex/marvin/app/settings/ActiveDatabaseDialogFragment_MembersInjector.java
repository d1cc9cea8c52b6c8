/*
 * Fills the injected fields of an ActiveDatabaseDialogFragment after it is built. injectMembers
 * gets a TouchIndicator and a Bus from stored providers and hands them to the base dialog
 * fragment's injector, then sets the fragment's own ersaDBManager field. The providers are fixed
 * at construction and read again on each call, so injecting the same fragment twice overwrites the
 * fields with whatever the providers return then.
 */
package com.dalrenex.marvin.app.settings;

import com.dalrenex.marvin.app.BaseDialogFragment_MembersInjector;
import com.dalrenex.marvin.app.settings.touchindicator.TouchIndicator;
import com.dalrenex.marvin.ersadb.ErsaDBManager;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActiveDatabaseDialogFragment_MembersInjector implements MembersInjector<ActiveDatabaseDialogFragment> {
  private final Provider<TouchIndicator> touchIndicatorProvider;

  private final Provider<Bus> busProvider;

  private final Provider<ErsaDBManager> ersaDBManagerProvider;

  public ActiveDatabaseDialogFragment_MembersInjector(
      Provider<TouchIndicator> touchIndicatorProvider, Provider<Bus> busProvider,
      Provider<ErsaDBManager> ersaDBManagerProvider) {
    this.touchIndicatorProvider = touchIndicatorProvider;
    this.busProvider = busProvider;
    this.ersaDBManagerProvider = ersaDBManagerProvider;
  }

  public static MembersInjector<ActiveDatabaseDialogFragment> create(
      Provider<TouchIndicator> touchIndicatorProvider, Provider<Bus> busProvider,
      Provider<ErsaDBManager> ersaDBManagerProvider) {
    return new ActiveDatabaseDialogFragment_MembersInjector(touchIndicatorProvider, busProvider, ersaDBManagerProvider);
  }

  @Override
  public void injectMembers(ActiveDatabaseDialogFragment instance) {
    // The touch indicator and bus belong to the base dialog fragment, so they go through its
    // injector rather than being assigned here.
    BaseDialogFragment_MembersInjector.injectTouchIndicator(instance, touchIndicatorProvider.get());
    BaseDialogFragment_MembersInjector.injectBus(instance, busProvider.get());
    injectErsaDBManager(instance, ersaDBManagerProvider.get());
  }

  /**
   * Static so a caller can set this one field without building the injector. It writes the field
   * with no check, so a null argument leaves the fragment holding null.
   */
  public static void injectErsaDBManager(ActiveDatabaseDialogFragment instance,
      ErsaDBManager ersaDBManager) {
    instance.ersaDBManager = ersaDBManager;
  }
}
