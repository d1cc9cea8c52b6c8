/*
 * Dagger members injector that fills the injectable fields of a cancel dialog fragment for one
 * plan type T. injectMembers takes one object from each of the four providers. It sets the touch
 * indicator and bus first, through the BaseDialogFragment injector for the superclass fields, and
 * then sets this fragment's FileStore and FileablePlanClient. The static inject methods set a
 * single field each and can be used without an injector instance.
 */
package com.dalrenex.marvin.planfiling;

import com.dalrenex.marvin.app.BaseDialogFragment_MembersInjector;
import com.dalrenex.marvin.app.settings.touchindicator.TouchIndicator;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Binding the store and the client to the same T means a cancel fragment for one plan kind can
 * only receive the store and client of that same kind.
 */
public final class BaseCancelFileablePlanDialogFragment_MembersInjector<T extends BaseFileablePlan>
        implements MembersInjector<BaseCancelFileablePlanDialogFragment<T>> {
  private final Provider<TouchIndicator> touchIndicatorProvider;

  private final Provider<Bus> busProvider;

  private final Provider<FileStore<T>> storeProvider;

  private final Provider<FileablePlanClient<T>> clientProvider;

  public BaseCancelFileablePlanDialogFragment_MembersInjector(
      Provider<TouchIndicator> touchIndicatorProvider,
      Provider<Bus> busProvider,
      Provider<FileStore<T>> storeProvider,
      Provider<FileablePlanClient<T>> clientProvider) {
    this.touchIndicatorProvider = touchIndicatorProvider;
    this.busProvider = busProvider;
    this.storeProvider = storeProvider;
    this.clientProvider = clientProvider;
  }

  public static <T extends BaseFileablePlan> MembersInjector<BaseCancelFileablePlanDialogFragment<T>> create(
      Provider<TouchIndicator> touchIndicatorProvider,
      Provider<Bus> busProvider,
      Provider<FileStore<T>> storeProvider,
      Provider<FileablePlanClient<T>> clientProvider) {
    return new BaseCancelFileablePlanDialogFragment_MembersInjector<T>(touchIndicatorProvider, busProvider, storeProvider, clientProvider);
  }

  /**
   * Superclass fields are assigned before subclass fields. Each provider's get() is called exactly
   * once per injection, and whether that yields a fresh or shared object depends on the binding
   * behind the provider.
   */
  @Override
  public void injectMembers(BaseCancelFileablePlanDialogFragment<T> instance) {
    BaseDialogFragment_MembersInjector.injectTouchIndicator(instance, touchIndicatorProvider.get());
    BaseDialogFragment_MembersInjector.injectBus(instance, busProvider.get());
    injectStore(instance, storeProvider.get());
    injectClient(instance, clientProvider.get());
  }

  /**
   * Assigns the fragment field directly with no null check, so the field must be visible from this
   * package and must not be final.
   */
  public static <T extends BaseFileablePlan> void injectStore(
      BaseCancelFileablePlanDialogFragment<T> instance, FileStore<T> store) {
    instance.store = store;
  }

  public static <T extends BaseFileablePlan> void injectClient(
      BaseCancelFileablePlanDialogFragment<T> instance, FileablePlanClient<T> client) {
    instance.client = client;
  }
}
