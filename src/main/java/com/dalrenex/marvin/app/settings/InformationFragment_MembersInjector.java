/*
 * Gives an InformationFragment its bus and ErsaDBManager. injectMembers fetches the bus first and
 * sets it through BaseFragment_MembersInjector.injectBaseBus, then fetches the database manager
 * and assigns it with injectErsaDBManager; both values come fresh from their providers on each
 * call.
 */
package com.dalrenex.marvin.app.settings;

import com.dalrenex.marvin.app.BaseFragment_MembersInjector;
import com.dalrenex.marvin.ersadb.ErsaDBManager;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InformationFragment_MembersInjector implements MembersInjector<InformationFragment> {
  private final Provider<Bus> baseBusProvider;

  private final Provider<ErsaDBManager> ersaDBManagerProvider;

  public InformationFragment_MembersInjector(Provider<Bus> baseBusProvider,
      Provider<ErsaDBManager> ersaDBManagerProvider) {
    this.baseBusProvider = baseBusProvider;
    this.ersaDBManagerProvider = ersaDBManagerProvider;
  }

  public static MembersInjector<InformationFragment> create(Provider<Bus> baseBusProvider,
      Provider<ErsaDBManager> ersaDBManagerProvider) {
    return new InformationFragment_MembersInjector(baseBusProvider, ersaDBManagerProvider);
  }

  @Override
  public void injectMembers(InformationFragment instance) {
    BaseFragment_MembersInjector.injectBaseBus(instance, baseBusProvider.get());
    injectErsaDBManager(instance, ersaDBManagerProvider.get());
  }

  /**
   * Only assigns the field, so a null argument is stored as it is and leaves the fragment's
   * ersaDBManager null.
   */
  public static void injectErsaDBManager(
      InformationFragment instance, ErsaDBManager ersaDBManager) {
    instance.ersaDBManager = ersaDBManager;
  }
}
