/*
 * Fills the injectable fields of an IfisIfrActiveFlightNotificationsFragment from eight Dagger
 * providers captured at construction. injectMembers pulls one value from each provider. It passes
 * the first to BaseFragment's setter, the next six to BaseSavedFileablePlansFragment's setters,
 * and the last to the fragment's own client field. The providers are final and never replaced, so
 * one injector can serve many fragment instances. Each injectMembers call asks every provider
 * again, and whether that yields a shared or a fresh object depends on how each binding is scoped.
 */
package com.dalrenex.marvin.ifis;

import com.dalrenex.marvin.Toasts;
import com.dalrenex.marvin.app.BaseFragment_MembersInjector;
import com.dalrenex.marvin.planfiling.BaseSavedFileablePlansFragment_MembersInjector;
import com.dalrenex.marvin.planfiling.FileStore;
import com.dalrenex.marvin.planfiling.SavedFileablePlansData;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IfisIfrActiveFlightNotificationsFragment_MembersInjector implements MembersInjector<IfisIfrActiveFlightNotificationsFragment> {
  /**
   * Supplies the bus handed to BaseFragment's setter. busProvider below has the same Bus type but
   * feeds BaseSavedFileablePlansFragment's bus field, so the two fields are filled independently.
   */
  private final Provider<Bus> baseBusProvider;

  private final Provider<com.squareup.otto.Bus> busProvider;

  /**
   * Raw FileStore with no type argument, unlike the IFR and VFR stores below; its value goes to
   * the naipsStore field.
   */
  private final Provider<FileStore> naipsStoreProvider;

  private final Provider<FileStore<IfisIfrFileablePlan>> ifisIfrStoreProvider;

  private final Provider<FileStore<IfisVfrFileablePlan>> ifisVfrStoreProvider;

  private final Provider<SavedFileablePlansData> savedFileablePlansDataProvider;

  private final Provider<Toasts> toastsProvider;

  private final Provider<IfisIfrClient> clientProvider;

  public IfisIfrActiveFlightNotificationsFragment_MembersInjector(
      Provider<Bus> baseBusProvider,
      Provider<com.squareup.otto.Bus> busProvider,
      Provider<FileStore> naipsStoreProvider,
      Provider<FileStore<IfisIfrFileablePlan>> ifisIfrStoreProvider,
      Provider<FileStore<IfisVfrFileablePlan>> ifisVfrStoreProvider,
      Provider<SavedFileablePlansData> savedFileablePlansDataProvider,
      Provider<Toasts> toastsProvider,
      Provider<IfisIfrClient> clientProvider) {
    this.baseBusProvider = baseBusProvider;
    this.busProvider = busProvider;
    this.naipsStoreProvider = naipsStoreProvider;
    this.ifisIfrStoreProvider = ifisIfrStoreProvider;
    this.ifisVfrStoreProvider = ifisVfrStoreProvider;
    this.savedFileablePlansDataProvider = savedFileablePlansDataProvider;
    this.toastsProvider = toastsProvider;
    this.clientProvider = clientProvider;
  }

  /**
   * Static entry point that only wraps the constructor. Arguments must keep this order: the two
   * Bus providers share a type, so swapping them would still compile.
   */
  public static MembersInjector<IfisIfrActiveFlightNotificationsFragment> create(
      Provider<Bus> baseBusProvider,
      Provider<com.squareup.otto.Bus> busProvider,
      Provider<FileStore> naipsStoreProvider,
      Provider<FileStore<IfisIfrFileablePlan>> ifisIfrStoreProvider,
      Provider<FileStore<IfisVfrFileablePlan>> ifisVfrStoreProvider,
      Provider<SavedFileablePlansData> savedFileablePlansDataProvider,
      Provider<Toasts> toastsProvider,
      Provider<IfisIfrClient> clientProvider) {
    return new IfisIfrActiveFlightNotificationsFragment_MembersInjector(baseBusProvider, busProvider, naipsStoreProvider, ifisIfrStoreProvider, ifisVfrStoreProvider, savedFileablePlansDataProvider, toastsProvider, clientProvider);
  }

  @Override
  public void injectMembers(IfisIfrActiveFlightNotificationsFragment instance) {
    // Base-class fields are set before the subclass field, and the provider calls run in this
    // order. If one provider throws, the fields assigned before it stay set and the later ones are
    // left untouched.
    BaseFragment_MembersInjector.injectBaseBus(instance, baseBusProvider.get());
    BaseSavedFileablePlansFragment_MembersInjector.injectBus(instance, busProvider.get());
    BaseSavedFileablePlansFragment_MembersInjector.injectNaipsStore(instance, naipsStoreProvider.get());
    BaseSavedFileablePlansFragment_MembersInjector.injectIfisIfrStore(instance, ifisIfrStoreProvider.get());
    BaseSavedFileablePlansFragment_MembersInjector.injectIfisVfrStore(instance, ifisVfrStoreProvider.get());
    BaseSavedFileablePlansFragment_MembersInjector.injectSavedFileablePlansData(instance, savedFileablePlansDataProvider.get());
    BaseSavedFileablePlansFragment_MembersInjector.injectToasts(instance, toastsProvider.get());
    injectClient(instance, clientProvider.get());
  }

  /**
   * Plain field write with no check, so a null client is stored as given; the field must be
   * reachable from this package.
   */
  public static void injectClient(IfisIfrActiveFlightNotificationsFragment instance,
      IfisIfrClient client) {
    instance.client = client;
  }
}
