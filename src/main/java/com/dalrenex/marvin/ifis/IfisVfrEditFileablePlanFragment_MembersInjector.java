/*
 * Sets the injected fields of an existing IfisVfrEditFileablePlanFragment. injectMembers first
 * sets the bus declared on the base fragment, then five fields through
 * BaseEditFileablePlanFragment_MembersInjector's static helpers, and finally the credentials field
 * this fragment declares. Each value is pulled from its provider when injection runs, so the
 * fragment holds whatever instance the provider's scope yields at that moment.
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

public final class IfisVfrEditFileablePlanFragment_MembersInjector implements MembersInjector<IfisVfrEditFileablePlanFragment> {
  private final Provider<Bus> baseBusProvider;

  private final Provider<ErsaDBManager> ersaDBManagerProvider;

  private final Provider<UserPlans> userPlansProvider;

  /**
   * Typed to IfisVfrFileablePlan, so the store field on the base edit fragment receives the VFR
   * plan store for this subclass.
   */
  private final Provider<FileStore<IfisVfrFileablePlan>> storeProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<Toasts> toastsProvider;

  /**
   * The one dependency that belongs to this fragment class rather than to a base class.
   */
  private final Provider<IfisCredentials> credentialsProvider;

  public IfisVfrEditFileablePlanFragment_MembersInjector(Provider<Bus> baseBusProvider,
      Provider<ErsaDBManager> ersaDBManagerProvider, Provider<UserPlans> userPlansProvider,
      Provider<FileStore<IfisVfrFileablePlan>> storeProvider,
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

  public static MembersInjector<IfisVfrEditFileablePlanFragment> create(
      Provider<Bus> baseBusProvider, Provider<ErsaDBManager> ersaDBManagerProvider,
      Provider<UserPlans> userPlansProvider,
      Provider<FileStore<IfisVfrFileablePlan>> storeProvider,
      Provider<ErrorHandler> errorHandlerProvider, Provider<Toasts> toastsProvider,
      Provider<IfisCredentials> credentialsProvider) {
    return new IfisVfrEditFileablePlanFragment_MembersInjector(baseBusProvider, ersaDBManagerProvider, userPlansProvider, storeProvider, errorHandlerProvider, toastsProvider, credentialsProvider);
  }

  @Override
  public void injectMembers(IfisVfrEditFileablePlanFragment instance) {
    // Fields go in from the outermost base class inward, ending with this class's credentials;
    // each provider is asked once per call.
    BaseFragment_MembersInjector.injectBaseBus(instance, baseBusProvider.get());
    BaseEditFileablePlanFragment_MembersInjector.injectErsaDBManager(instance, ersaDBManagerProvider.get());
    BaseEditFileablePlanFragment_MembersInjector.injectUserPlans(instance, userPlansProvider.get());
    BaseEditFileablePlanFragment_MembersInjector.injectStore(instance, storeProvider.get());
    BaseEditFileablePlanFragment_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    BaseEditFileablePlanFragment_MembersInjector.injectToasts(instance, toastsProvider.get());
    injectCredentials(instance, credentialsProvider.get());
  }

  /**
   * Assigns the field directly, so credentials must stay visible to this package; because it is
   * static, a subclass's injector can reuse it for the same field.
   */
  public static void injectCredentials(IfisVfrEditFileablePlanFragment instance,
      IfisCredentials credentials) {
    instance.credentials = credentials;
  }
}
