/*
 * Dagger members injector for a submit dialog fragment over plan type T. It sets the touch
 * indicator and bus on the BaseDialogFragment superclass, then the FileablePlanClient<T> and
 * FileStore<T> fields. injectMembers calls each provider once, in that order. The static inject
 * methods each assign one field directly.
 */
package com.dalrenex.marvin.planfiling;

import com.dalrenex.marvin.app.BaseDialogFragment_MembersInjector;
import com.dalrenex.marvin.app.settings.touchindicator.TouchIndicator;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseSubmitFileablePlanDialogFragment_MembersInjector<T extends BaseFileablePlan>
        implements MembersInjector<BaseSubmitFileablePlanDialogFragment<T>> {
  private final Provider<TouchIndicator> touchIndicatorProvider;

  private final Provider<Bus> busProvider;

  /**
   * The constructor and create take the client before the store, the reverse of the cancel
   * injector. Because the two provider types differ, swapping the arguments is a compile error
   * rather than a silent mix-up.
   */
  private final Provider<FileablePlanClient<T>> clientProvider;

  private final Provider<FileStore<T>> storeProvider;

  public BaseSubmitFileablePlanDialogFragment_MembersInjector(
      Provider<TouchIndicator> touchIndicatorProvider,
      Provider<Bus> busProvider,
      Provider<FileablePlanClient<T>> clientProvider,
      Provider<FileStore<T>> storeProvider) {
    this.touchIndicatorProvider = touchIndicatorProvider;
    this.busProvider = busProvider;
    this.clientProvider = clientProvider;
    this.storeProvider = storeProvider;
  }

  public static <T extends BaseFileablePlan> MembersInjector<BaseSubmitFileablePlanDialogFragment<T>> create(
      Provider<TouchIndicator> touchIndicatorProvider,
      Provider<Bus> busProvider,
      Provider<FileablePlanClient<T>> clientProvider,
      Provider<FileStore<T>> storeProvider) {
    return new BaseSubmitFileablePlanDialogFragment_MembersInjector<T>(touchIndicatorProvider, busProvider, clientProvider, storeProvider);
  }

  /**
   * Superclass fields are set before this fragment's own. The client is injected before the store,
   * and each comes from a single get() per call.
   */
  @Override
  public void injectMembers(BaseSubmitFileablePlanDialogFragment<T> instance) {
    BaseDialogFragment_MembersInjector.injectTouchIndicator(instance, touchIndicatorProvider.get());
    BaseDialogFragment_MembersInjector.injectBus(instance, busProvider.get());
    injectClient(instance, clientProvider.get());
    injectStore(instance, storeProvider.get());
  }

  /**
   * Assigns directly with no null check; the client and the store passed in must share the
   * fragment's T.
   */
  public static <T extends BaseFileablePlan> void injectClient(
      BaseSubmitFileablePlanDialogFragment<T> instance, FileablePlanClient<T> client) {
    instance.client = client;
  }

  public static <T extends BaseFileablePlan> void injectStore(
      BaseSubmitFileablePlanDialogFragment<T> instance, FileStore<T> store) {
    instance.store = store;
  }
}
