/*
 * Dagger members injector that fills the injected fields of a PlanSheetFragment from ten
 * providers. The component builds it through create and then calls injectMembers on each fragment.
 * That call first sets the bus through the base fragment's injector, then assigns the nine fields
 * declared for this fragment, pulling one value from each provider per call. The static inject
 * methods each set one field and can also be called on their own by other generated code.
 */
package com.dalrenex.marvin.plansheet;

import android.content.SharedPreferences;

import com.dalrenex.core.inject.SmallPrefs;
import com.dalrenex.marvin.ErrorHandler;
import com.dalrenex.marvin.Errors;
import com.dalrenex.marvin.Toasts;
import com.dalrenex.marvin.app.BaseFragment_MembersInjector;
import com.dalrenex.marvin.app.settings.plans.UserPlans;
import com.dalrenex.marvin.dialogs.Dialogs;
import com.dalrenex.marvin.smartbrief.SmartBriefDatabases;
import com.dalrenex.marvin.subscriptions.SubscriptionManager;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlanSheetFragment_MembersInjector implements MembersInjector<PlanSheetFragment> {
  /**
   * Supplies the bus that BaseFragment_MembersInjector sets on the inherited member, not a field
   * assigned in this class.
   */
  private final Provider<Bus> baseBusProvider;

  private final Provider<PlanPdfFactory> planPdfFactoryProvider;

  private final Provider<SubscriptionManager> subscriptionManagerProvider;

  private final Provider<UserPlans> userPlansProvider;

  private final Provider<SmartBriefDatabases> smartBriefDatabasesProvider;

  private final Provider<SharedPreferences> prefsProvider;

  private final Provider<Toasts> toastsProvider;

  private final Provider<Dialogs> dialogsProvider;

  private final Provider<Errors> errorsProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  /**
   * Only stores the providers; nothing is fetched until injectMembers runs, so each binding is
   * resolved at injection time rather than when the injector is built.
   */
  public PlanSheetFragment_MembersInjector(
      Provider<Bus> baseBusProvider,
      Provider<PlanPdfFactory> planPdfFactoryProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<UserPlans> userPlansProvider,
      Provider<SmartBriefDatabases> smartBriefDatabasesProvider,
      Provider<SharedPreferences> prefsProvider,
      Provider<Toasts> toastsProvider,
      Provider<Dialogs> dialogsProvider,
      Provider<Errors> errorsProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    this.baseBusProvider = baseBusProvider;
    this.planPdfFactoryProvider = planPdfFactoryProvider;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
    this.userPlansProvider = userPlansProvider;
    this.smartBriefDatabasesProvider = smartBriefDatabasesProvider;
    this.prefsProvider = prefsProvider;
    this.toastsProvider = toastsProvider;
    this.dialogsProvider = dialogsProvider;
    this.errorsProvider = errorsProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  /**
   * Static entry point for generated component code; it adds nothing over the constructor, and its
   * argument order must match the constructor's exactly.
   */
  public static MembersInjector<PlanSheetFragment> create(
      Provider<Bus> baseBusProvider,
      Provider<PlanPdfFactory> planPdfFactoryProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<UserPlans> userPlansProvider,
      Provider<SmartBriefDatabases> smartBriefDatabasesProvider,
      Provider<SharedPreferences> prefsProvider,
      Provider<Toasts> toastsProvider,
      Provider<Dialogs> dialogsProvider,
      Provider<Errors> errorsProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    return new PlanSheetFragment_MembersInjector(
        baseBusProvider,
        planPdfFactoryProvider,
        subscriptionManagerProvider,
        userPlansProvider,
        smartBriefDatabasesProvider,
        prefsProvider,
        toastsProvider,
        dialogsProvider,
        errorsProvider,
        errorHandlerProvider);
  }

  @Override
  public void injectMembers(PlanSheetFragment instance) {
    // The inherited member is filled before the fragment's own fields. Each get() runs once per
    // injection, and whether it returns a new or a shared object depends on the binding's scope,
    // not on this class.
    BaseFragment_MembersInjector.injectBaseBus(instance, baseBusProvider.get());
    injectPlanPdfFactory(instance, planPdfFactoryProvider.get());
    injectSubscriptionManager(instance, subscriptionManagerProvider.get());
    injectUserPlans(instance, userPlansProvider.get());
    injectSmartBriefDatabases(instance, smartBriefDatabasesProvider.get());
    injectPrefs(instance, prefsProvider.get());
    injectToasts(instance, toastsProvider.get());
    injectDialogs(instance, dialogsProvider.get());
    injectErrors(instance, errorsProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
  }

  /**
   * Takes Object and casts, so passing anything other than a PlanPdfFactory fails with a
   * ClassCastException at runtime rather than at compile time.
   */
  public static void injectPlanPdfFactory(
      PlanSheetFragment instance, Object planPdfFactory) {
    instance.planPdfFactory = (PlanPdfFactory) planPdfFactory;
  }

  public static void injectSubscriptionManager(
      PlanSheetFragment instance, SubscriptionManager subscriptionManager) {
    instance.subscriptionManager = subscriptionManager;
  }

  public static void injectUserPlans(PlanSheetFragment instance, UserPlans userPlans) {
    instance.userPlans = userPlans;
  }

  public static void injectSmartBriefDatabases(
      PlanSheetFragment instance, SmartBriefDatabases smartBriefDatabases) {
    instance.smartBriefDatabases = smartBriefDatabases;
  }

  @SmallPrefs
  public static void injectPrefs(PlanSheetFragment instance, SharedPreferences prefs) {
    instance.prefs = prefs;
  }

  public static void injectToasts(PlanSheetFragment instance, Toasts toasts) {
    instance.toasts = toasts;
  }

  public static void injectDialogs(PlanSheetFragment instance, Dialogs dialogs) {
    instance.dialogs = dialogs;
  }

  public static void injectErrors(PlanSheetFragment instance, Errors errors) {
    instance.errors = errors;
  }

  public static void injectErrorHandler(PlanSheetFragment instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }
}
