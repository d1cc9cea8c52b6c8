/*
 * Fills the dependency fields of an AipListFragment through Dagger's MembersInjector contract. The
 * constructor or create stores five providers, and injectMembers asks each of them for a value and
 * assigns it directly into the fragment. The base bus is set first through
 * BaseFragment_MembersInjector, and then this class's own static setters fill bus, ersaDBManager,
 * icaoLabels and prefs. The setters are public and static, so other injection code can set one
 * field without building this object.
 */
package com.dalrenex.marvin.app.aip;

import android.content.SharedPreferences;

import com.dalrenex.core.inject.SmallPrefs;
import com.dalrenex.marvin.IcaoLabels;
import com.dalrenex.marvin.app.BaseFragment_MembersInjector;
import com.dalrenex.marvin.ersadb.ErsaDBManager;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AipListFragment_MembersInjector implements MembersInjector<AipListFragment> {
  /**
   * Feeds the bus field that BaseFragment_MembersInjector sets, while busProvider feeds the
   * fragment's own bus field; both are Provider<Bus>, so swapping them in an argument list still
   * compiles but wires the wrong bus.
   */
  private final Provider<Bus> baseBusProvider;

  private final Provider<Bus> busProvider;

  private final Provider<ErsaDBManager> ersaDBManagerProvider;

  private final Provider<IcaoLabels> icaoLabelsProvider;

  private final Provider<SharedPreferences> prefsProvider;

  public AipListFragment_MembersInjector(
      Provider<Bus> baseBusProvider,
      Provider<Bus> busProvider,
      Provider<ErsaDBManager> ersaDBManagerProvider,
      Provider<IcaoLabels> icaoLabelsProvider,
      Provider<SharedPreferences> prefsProvider) {
    this.baseBusProvider = baseBusProvider;
    this.busProvider = busProvider;
    this.ersaDBManagerProvider = ersaDBManagerProvider;
    this.icaoLabelsProvider = icaoLabelsProvider;
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<AipListFragment> create(
      Provider<Bus> baseBusProvider,
      Provider<Bus> busProvider,
      Provider<ErsaDBManager> ersaDBManagerProvider,
      Provider<IcaoLabels> icaoLabelsProvider,
      Provider<SharedPreferences> prefsProvider) {
    return new AipListFragment_MembersInjector(
        baseBusProvider, busProvider, ersaDBManagerProvider, icaoLabelsProvider, prefsProvider);
  }

  /**
   * Every call reads all five providers again, and the base-class field is always assigned before
   * the fragment's own fields.
   */
  @Override
  public void injectMembers(AipListFragment instance) {
    BaseFragment_MembersInjector.injectBaseBus(instance, baseBusProvider.get());
    injectBus(instance, busProvider.get());
    injectErsaDBManager(instance, ersaDBManagerProvider.get());
    injectIcaoLabels(instance, icaoLabelsProvider.get());
    injectPrefs(instance, prefsProvider.get());
  }

  public static void injectBus(AipListFragment instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectErsaDBManager(
      AipListFragment instance, ErsaDBManager ersaDBManager) {
    instance.ersaDBManager = ersaDBManager;
  }

  public static void injectIcaoLabels(
      AipListFragment instance, IcaoLabels icaoLabels) {
    instance.icaoLabels = icaoLabels;
  }

  @SmallPrefs
  public static void injectPrefs(AipListFragment instance, SharedPreferences prefs) {
    instance.prefs = prefs;
  }
}
