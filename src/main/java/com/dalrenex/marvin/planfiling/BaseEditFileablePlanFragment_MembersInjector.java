/*
 * Dagger members injector for a generic plan-editing fragment. injectMembers first sets the bus
 * held by the BaseFragment superclass through that class's own injector. It then sets this
 * fragment's ERSA database manager, user plans, the FileStore for plan type T, the error handler
 * and the toasts helper, in that order. Each value comes from its provider once per injectMembers
 * call. The public static inject methods each set one field, so a caller can set any field alone
 * without building the whole injector.
 */
package com.dalrenex.marvin.planfiling;

import com.dalrenex.marvin.ErrorHandler;
import com.dalrenex.marvin.Toasts;
import com.dalrenex.marvin.app.BaseFragment_MembersInjector;
import com.dalrenex.marvin.app.settings.plans.UserPlans;
import com.dalrenex.marvin.ersadb.ErsaDBManager;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * T ties the injected FileStore to the plan type the fragment edits; a store for a different plan
 * type does not type-check here.
 */
public final class BaseEditFileablePlanFragment_MembersInjector<T extends BaseFileablePlan>
        implements MembersInjector<BaseEditFileablePlanFragment<T>> {
  /**
   * This provider feeds a field declared on BaseFragment, not on the edit fragment, which is why
   * it is injected through BaseFragment_MembersInjector.
   */
  private final Provider<Bus> baseBusProvider;

  private final Provider<ErsaDBManager> ersaDBManagerProvider;

  private final Provider<UserPlans> userPlansProvider;

  private final Provider<FileStore<T>> storeProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<Toasts> toastsProvider;

  public BaseEditFileablePlanFragment_MembersInjector(
      Provider<Bus> baseBusProvider,
      Provider<ErsaDBManager> ersaDBManagerProvider,
      Provider<UserPlans> userPlansProvider,
      Provider<FileStore<T>> storeProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<Toasts> toastsProvider) {
    this.baseBusProvider = baseBusProvider;
    this.ersaDBManagerProvider = ersaDBManagerProvider;
    this.userPlansProvider = userPlansProvider;
    this.storeProvider = storeProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.toastsProvider = toastsProvider;
  }

  public static <T extends BaseFileablePlan> MembersInjector<BaseEditFileablePlanFragment<T>> create(
      Provider<Bus> baseBusProvider,
      Provider<ErsaDBManager> ersaDBManagerProvider,
      Provider<UserPlans> userPlansProvider,
      Provider<FileStore<T>> storeProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<Toasts> toastsProvider) {
    return new BaseEditFileablePlanFragment_MembersInjector<T>(baseBusProvider, ersaDBManagerProvider, userPlansProvider, storeProvider, errorHandlerProvider, toastsProvider);
  }

  /**
   * Six get() calls happen per injection, base class first. If any provider throws, the fields
   * after it in this order stay unset.
   */
  @Override
  public void injectMembers(BaseEditFileablePlanFragment<T> instance) {
    BaseFragment_MembersInjector.injectBaseBus(instance, baseBusProvider.get());
    injectErsaDBManager(instance, ersaDBManagerProvider.get());
    injectUserPlans(instance, userPlansProvider.get());
    injectStore(instance, storeProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectToasts(instance, toastsProvider.get());
  }

  /**
   * Each of these setters is a plain field assignment with no null check.
   */
  public static <T extends BaseFileablePlan> void injectErsaDBManager(
      BaseEditFileablePlanFragment<T> instance, ErsaDBManager ersaDBManager) {
    instance.ersaDBManager = ersaDBManager;
  }

  public static <T extends BaseFileablePlan> void injectUserPlans(
      BaseEditFileablePlanFragment<T> instance, UserPlans userPlans) {
    instance.userPlans = userPlans;
  }

  /**
   * The store must be typed FileStore<T> with the same T as the fragment.
   */
  public static <T extends BaseFileablePlan> void injectStore(
      BaseEditFileablePlanFragment<T> instance, FileStore<T> store) {
    instance.store = store;
  }

  public static <T extends BaseFileablePlan> void injectErrorHandler(
      BaseEditFileablePlanFragment<T> instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static <T extends BaseFileablePlan> void injectToasts(
      BaseEditFileablePlanFragment<T> instance, Toasts toasts) {
    instance.toasts = toasts;
  }
}
