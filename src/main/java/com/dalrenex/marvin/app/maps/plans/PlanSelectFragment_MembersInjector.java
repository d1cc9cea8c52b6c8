/*
 * Injects a PlanSelectFragment with six dependencies: the bus, the database manager, user plans,
 * the flight director, dialogs and the error handler. The constructor only records the providers.
 * injectMembers resolves each provider once per call, routing the bus through
 * BaseFragment_MembersInjector and placing the rest directly into the fragment's fields, which
 * therefore cannot be private. The static methods cover the five own fields one at a time.
 */
package com.dalrenex.marvin.app.maps.plans;

import com.dalrenex.marvin.ErrorHandler;
import com.dalrenex.marvin.app.BaseFragment_MembersInjector;
import com.dalrenex.marvin.app.flightdirector.FlightDirector;
import com.dalrenex.marvin.app.settings.plans.UserPlans;
import com.dalrenex.marvin.dialogs.Dialogs;
import com.dalrenex.marvin.ersadb.ErsaDBManager;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlanSelectFragment_MembersInjector implements MembersInjector<PlanSelectFragment> {
  private final Provider<Bus> baseBusProvider;

  /**
   * Listed before user plans, and injectMembers assigns in that same order.
   */
  private final Provider<ErsaDBManager> ersaDBManagerProvider;

  private final Provider<UserPlans> userPlansProvider;

  private final Provider<FlightDirector> flightDirectorProvider;

  private final Provider<Dialogs> dialogsProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  /**
   * Stores the six providers unchanged. No validation happens until get() is called during
   * injection.
   */
  public PlanSelectFragment_MembersInjector(Provider<Bus> baseBusProvider,
      Provider<ErsaDBManager> ersaDBManagerProvider, Provider<UserPlans> userPlansProvider,
      Provider<FlightDirector> flightDirectorProvider, Provider<Dialogs> dialogsProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    this.baseBusProvider = baseBusProvider;
    this.ersaDBManagerProvider = ersaDBManagerProvider;
    this.userPlansProvider = userPlansProvider;
    this.flightDirectorProvider = flightDirectorProvider;
    this.dialogsProvider = dialogsProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  public static MembersInjector<PlanSelectFragment> create(Provider<Bus> baseBusProvider,
      Provider<ErsaDBManager> ersaDBManagerProvider, Provider<UserPlans> userPlansProvider,
      Provider<FlightDirector> flightDirectorProvider, Provider<Dialogs> dialogsProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    return new PlanSelectFragment_MembersInjector(baseBusProvider, ersaDBManagerProvider, userPlansProvider, flightDirectorProvider, dialogsProvider, errorHandlerProvider);
  }

  @Override
  public void injectMembers(PlanSelectFragment instance) {
    // The bus goes to the inherited member before any PlanSelectFragment field is assigned.
    BaseFragment_MembersInjector.injectBaseBus(instance, baseBusProvider.get());
    instance.ersaDBManager = ersaDBManagerProvider.get();
    instance.userPlans = userPlansProvider.get();
    instance.flightDirector = flightDirectorProvider.get();
    instance.dialogs = dialogsProvider.get();
    // The error handler is assigned last, so a failure in any earlier get() leaves this field at
    // its prior value.
    instance.errorHandler = errorHandlerProvider.get();
  }

  /**
   * Sets just the database manager on an existing fragment and leaves the other fields as they
   * are.
   */
  public static void injectErsaDBManager(PlanSelectFragment instance, ErsaDBManager ersaDBManager) {
    instance.ersaDBManager = ersaDBManager;
  }

  public static void injectUserPlans(PlanSelectFragment instance, UserPlans userPlans) {
    instance.userPlans = userPlans;
  }

  public static void injectFlightDirector(PlanSelectFragment instance, FlightDirector flightDirector) {
    instance.flightDirector = flightDirector;
  }

  public static void injectDialogs(PlanSelectFragment instance, Dialogs dialogs) {
    instance.dialogs = dialogs;
  }

  public static void injectErrorHandler(PlanSelectFragment instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }
}
