/*
 * Sets the injected fields of an IfisVfrActiveFlightNotificationsFragment that already exists,
 * instead of constructing it. injectMembers works down the class chain: first the bus that
 * BaseFragment_MembersInjector sets, then six fields through
 * BaseSavedFileablePlansFragment_MembersInjector's static helpers, and last the client field this
 * fragment declares. Each value comes from its own provider at injection time, so whether
 * fragments share an instance depends on how that provider is scoped, not on this class.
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

public final class IfisVfrActiveFlightNotificationsFragment_MembersInjector implements MembersInjector<IfisVfrActiveFlightNotificationsFragment> {
  /**
   * Feeds the bus field set through BaseFragment_MembersInjector, while busProvider feeds the one
   * set through BaseSavedFileablePlansFragment_MembersInjector; whether the two return the same
   * Bus is decided where the providers are built.
   */
  private final Provider<Bus> baseBusProvider;

  private final Provider<Bus> busProvider;

  private final Provider<FileStore> naipsStoreProvider;

  private final Provider<FileStore<IfisIfrFileablePlan>> ifisIfrStoreProvider;

  private final Provider<FileStore<IfisVfrFileablePlan>> ifisVfrStoreProvider;

  private final Provider<SavedFileablePlansData> savedFileablePlansDataProvider;

  private final Provider<Toasts> toastsProvider;

  /**
   * The only dependency that belongs to this fragment class itself rather than to one of its base
   * classes.
   */
  private final Provider<IfisVfrClient> clientProvider;

  public IfisVfrActiveFlightNotificationsFragment_MembersInjector(
      Provider<Bus> baseBusProvider, Provider<Bus> busProvider,
      Provider<FileStore> naipsStoreProvider,
      Provider<FileStore<IfisIfrFileablePlan>> ifisIfrStoreProvider,
      Provider<FileStore<IfisVfrFileablePlan>> ifisVfrStoreProvider,
      Provider<SavedFileablePlansData> savedFileablePlansDataProvider,
      Provider<Toasts> toastsProvider, Provider<IfisVfrClient> clientProvider) {
    this.baseBusProvider = baseBusProvider;
    this.busProvider = busProvider;
    this.naipsStoreProvider = naipsStoreProvider;
    this.ifisIfrStoreProvider = ifisIfrStoreProvider;
    this.ifisVfrStoreProvider = ifisVfrStoreProvider;
    this.savedFileablePlansDataProvider = savedFileablePlansDataProvider;
    this.toastsProvider = toastsProvider;
    this.clientProvider = clientProvider;
  }

  public static MembersInjector<IfisVfrActiveFlightNotificationsFragment> create(
      Provider<Bus> baseBusProvider, Provider<Bus> busProvider,
      Provider<FileStore> naipsStoreProvider,
      Provider<FileStore<IfisIfrFileablePlan>> ifisIfrStoreProvider,
      Provider<FileStore<IfisVfrFileablePlan>> ifisVfrStoreProvider,
      Provider<SavedFileablePlansData> savedFileablePlansDataProvider,
      Provider<Toasts> toastsProvider, Provider<IfisVfrClient> clientProvider) {
    return new IfisVfrActiveFlightNotificationsFragment_MembersInjector(baseBusProvider, busProvider, naipsStoreProvider, ifisIfrStoreProvider, ifisVfrStoreProvider, savedFileablePlansDataProvider, toastsProvider, clientProvider);
  }

  @Override
  public void injectMembers(IfisVfrActiveFlightNotificationsFragment instance) {
    // Base class fields are set before the subclass's own client, and every provider's get() runs
    // exactly once per injectMembers call.
    BaseFragment_MembersInjector.injectBaseBus(instance, baseBusProvider.get());
    BaseSavedFileablePlansFragment_MembersInjector.injectBus(instance, busProvider.get());
    BaseSavedFileablePlansFragment_MembersInjector.injectNaipsStore(instance, naipsStoreProvider.get());
    BaseSavedFileablePlansFragment_MembersInjector.injectIfisIfrStore(instance, ifisIfrStoreProvider.get());
    BaseSavedFileablePlansFragment_MembersInjector.injectIfisVfrStore(instance, ifisVfrStoreProvider.get());
    BaseSavedFileablePlansFragment_MembersInjector.injectSavedFileablePlansData(instance, savedFileablePlansDataProvider.get());
    BaseSavedFileablePlansFragment_MembersInjector.injectToasts(instance, toastsProvider.get());
    // client is written last, so a new field added to a base class belongs among the helper calls
    // above rather than after this line.
    injectClient(instance, clientProvider.get());
  }

  /**
   * Assigns the field directly, so client must stay visible to this package; being static, it can
   * also be called by the injector of a subclass to set the same field.
   */
  public static void injectClient(IfisVfrActiveFlightNotificationsFragment instance,
      IfisVfrClient client) {
    instance.client = client;
  }
}
