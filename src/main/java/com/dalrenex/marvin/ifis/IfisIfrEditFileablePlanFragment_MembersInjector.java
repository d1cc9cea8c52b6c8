/*
 * Fills the injectable fields of an IfisIfrEditFileablePlanFragment from seven Dagger providers
 * captured at construction. injectMembers sets the bus through BaseFragment's injector and five
 * edit-screen dependencies through BaseEditFileablePlanFragment's injector. It then writes the
 * credentials field declared on the fragment itself. Each call re-queries every provider, so the
 * objects received follow the scoping of their bindings rather than anything held here.
 */
package com.dalrenex.marvin.ifis;

import com.dalrenex.marvin.ErrorHandler;
import com.dalrenex.marvin.Toasts;
import com.dalrenex.marvin.app.BaseFragment_MembersInjector;
import com.dalrenex.marvin.app.settings.plans.UserPlans;
import com.dalrenex.marvin.ersadb.ErsaDBManager;
import com.dalrenex.marvin.planfiling.BaseEditFileablePlanFragment_MembersInjector;
import com.dalrenex.marvin.planfiling.FileStore;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IfisIfrEditFileablePlanFragment_MembersInjector implements MembersInjector<IfisIfrEditFileablePlanFragment> {
  /**
   * Only bus in this injector; it goes to the BaseFragment field, since the edit base class takes
   * no bus of its own here.
   */
  private final Provider<Bus> baseBusProvider;

  private final Provider<ErsaDBManager> ersaDBManagerProvider;

  private final Provider<UserPlans> userPlansProvider;

  /**
   * Typed to IFR plans, so the shared edit base class receives the IFR-specific store for this
   * fragment.
   */
  private final Provider<FileStore<IfisIfrFileablePlan>> storeProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<Toasts> toastsProvider;

  private final Provider<IfisCredentials> credentialsProvider;

  public IfisIfrEditFileablePlanFragment_MembersInjector(Provider<Bus> baseBusProvider,
      Provider<ErsaDBManager> ersaDBManagerProvider, Provider<UserPlans> userPlansProvider,
      Provider<FileStore<IfisIfrFileablePlan>> storeProvider,
      Provider<ErrorHandler> errorHandlerProvider, Provider<Toasts> toastsProvider,
      Provider<IfisCredentials> credentialsProvider) {
    this.baseBusProvider = baseBusProvider;
    this.ersaDBManagerProvider = ersaDBManagerProvider;
    this.userPlansProvider = userPlansProvider;
    this.storeProvider = storeProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.toastsProvider = toastsProvider;
    this.credentialsProvider = credentialsProvider;
  }

  public static MembersInjector<IfisIfrEditFileablePlanFragment> create(
      Provider<Bus> baseBusProvider, Provider<ErsaDBManager> ersaDBManagerProvider,
      Provider<UserPlans> userPlansProvider,
      Provider<FileStore<IfisIfrFileablePlan>> storeProvider,
      Provider<ErrorHandler> errorHandlerProvider, Provider<Toasts> toastsProvider,
      Provider<IfisCredentials> credentialsProvider) {
    return new IfisIfrEditFileablePlanFragment_MembersInjector(baseBusProvider, ersaDBManagerProvider, userPlansProvider, storeProvider, errorHandlerProvider, toastsProvider, credentialsProvider);
  }

  @Override
  public void injectMembers(IfisIfrEditFileablePlanFragment instance) {
    // Order runs base class first, then the edit base class, then this fragment's field. A
    // provider that throws leaves every field after it unset.
    BaseFragment_MembersInjector.injectBaseBus(instance, baseBusProvider.get());
    BaseEditFileablePlanFragment_MembersInjector.injectErsaDBManager(instance, ersaDBManagerProvider.get());
    BaseEditFileablePlanFragment_MembersInjector.injectUserPlans(instance, userPlansProvider.get());
    BaseEditFileablePlanFragment_MembersInjector.injectStore(instance, storeProvider.get());
    BaseEditFileablePlanFragment_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    BaseEditFileablePlanFragment_MembersInjector.injectToasts(instance, toastsProvider.get());
    // Credentials are the one dependency the edit base class does not take and are written last,
    // after all inherited fields.
    injectCredentials(instance, credentialsProvider.get());
  }

  /**
   * Direct assignment without validation; a null credentials object is stored unchanged.
   */
  public static void injectCredentials(IfisIfrEditFileablePlanFragment instance,
      IfisCredentials credentials) {
    instance.credentials = credentials;
  }
}
