/*
 * Dagger members injector for the saved-plans list fragment, which is not generic and so needs a
 * store for each plan kind it shows. injectMembers sets the BaseFragment bus through the
 * superclass injector. It then sets, in order, the fragment's own bus, the NAIPS, IFIS IFR and
 * IFIS VFR plan stores, the saved-plans data and the toasts helper. Each provider is asked for one
 * value per injection, and each static setter assigns a single field directly.
 */
package com.dalrenex.marvin.planfiling;

import com.dalrenex.marvin.Toasts;
import com.dalrenex.marvin.app.BaseFragment_MembersInjector;
import com.dalrenex.marvin.ifis.IfisIfrFileablePlan;
import com.dalrenex.marvin.ifis.IfisVfrFileablePlan;
import com.dalrenex.marvin.naips.NaipsFileablePlan;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseSavedFileablePlansFragment_MembersInjector
        implements MembersInjector<BaseSavedFileablePlansFragment> {
  /**
   * Two separate Bus providers exist. baseBusProvider fills the field declared on BaseFragment,
   * and busProvider fills this fragment's own bus field; whether both give the same Bus object
   * depends on their bindings.
   */
  private final Provider<Bus> baseBusProvider;

  private final Provider<Bus> busProvider;

  /**
   * The three store providers differ only in their generic argument. Dagger tells them apart by
   * full generic type, so each plan kind needs its own FileStore binding.
   */
  private final Provider<FileStore<NaipsFileablePlan>> naipsStoreProvider;

  private final Provider<FileStore<IfisIfrFileablePlan>> ifisIfrStoreProvider;

  private final Provider<FileStore<IfisVfrFileablePlan>> ifisVfrStoreProvider;

  private final Provider<SavedFileablePlansData> savedFileablePlansDataProvider;

  private final Provider<Toasts> toastsProvider;

  public BaseSavedFileablePlansFragment_MembersInjector(
      Provider<Bus> baseBusProvider,
      Provider<Bus> busProvider,
      Provider<FileStore<NaipsFileablePlan>> naipsStoreProvider,
      Provider<FileStore<IfisIfrFileablePlan>> ifisIfrStoreProvider,
      Provider<FileStore<IfisVfrFileablePlan>> ifisVfrStoreProvider,
      Provider<SavedFileablePlansData> savedFileablePlansDataProvider,
      Provider<Toasts> toastsProvider) {
    this.baseBusProvider = baseBusProvider;
    this.busProvider = busProvider;
    this.naipsStoreProvider = naipsStoreProvider;
    this.ifisIfrStoreProvider = ifisIfrStoreProvider;
    this.ifisVfrStoreProvider = ifisVfrStoreProvider;
    this.savedFileablePlansDataProvider = savedFileablePlansDataProvider;
    this.toastsProvider = toastsProvider;
  }

  public static MembersInjector<BaseSavedFileablePlansFragment> create(
      Provider<Bus> baseBusProvider,
      Provider<Bus> busProvider,
      Provider<FileStore<NaipsFileablePlan>> naipsStoreProvider,
      Provider<FileStore<IfisIfrFileablePlan>> ifisIfrStoreProvider,
      Provider<FileStore<IfisVfrFileablePlan>> ifisVfrStoreProvider,
      Provider<SavedFileablePlansData> savedFileablePlansDataProvider,
      Provider<Toasts> toastsProvider) {
    return new BaseSavedFileablePlansFragment_MembersInjector(baseBusProvider, busProvider, naipsStoreProvider, ifisIfrStoreProvider, ifisVfrStoreProvider, savedFileablePlansDataProvider, toastsProvider);
  }

  /**
   * Seven get() calls per injection, superclass field first. A provider that throws leaves the
   * fields after it unassigned.
   */
  @Override
  public void injectMembers(BaseSavedFileablePlansFragment instance) {
    BaseFragment_MembersInjector.injectBaseBus(instance, baseBusProvider.get());
    injectBus(instance, busProvider.get());
    injectNaipsStore(instance, naipsStoreProvider.get());
    injectIfisIfrStore(instance, ifisIfrStoreProvider.get());
    injectIfisVfrStore(instance, ifisVfrStoreProvider.get());
    injectSavedFileablePlansData(instance, savedFileablePlansDataProvider.get());
    injectToasts(instance, toastsProvider.get());
  }

  /**
   * Sets the subclass bus field, which is distinct from the base bus set through
   * BaseFragment_MembersInjector.
   */
  public static void injectBus(BaseSavedFileablePlansFragment instance, Bus bus) {
    instance.bus = bus;
  }

  /**
   * The store setters assign with no null check; each accepts only the FileStore of its own plan
   * kind.
   */
  public static void injectNaipsStore(BaseSavedFileablePlansFragment instance,
      FileStore<NaipsFileablePlan> naipsStore) {
    instance.naipsStore = naipsStore;
  }

  public static void injectIfisIfrStore(BaseSavedFileablePlansFragment instance,
      FileStore<IfisIfrFileablePlan> ifisIfrStore) {
    instance.ifisIfrStore = ifisIfrStore;
  }

  public static void injectIfisVfrStore(BaseSavedFileablePlansFragment instance,
      FileStore<IfisVfrFileablePlan> ifisVfrStore) {
    instance.ifisVfrStore = ifisVfrStore;
  }

  public static void injectSavedFileablePlansData(BaseSavedFileablePlansFragment instance,
      SavedFileablePlansData savedFileablePlansData) {
    instance.savedFileablePlansData = savedFileablePlansData;
  }

  public static void injectToasts(BaseSavedFileablePlansFragment instance, Toasts toasts) {
    instance.toasts = toasts;
  }
}
