package com.dalrenex.marvin.plansheet;

import com.dalrenex.marvin.app.BaseContentProvider_MembersInjector;
import com.dalrenex.marvin.app.settings.plans.UserPlans;
import com.squareup.otto.Bus;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class PlanProvider_MembersInjector implements MembersInjector<PlanProvider> {
  private final Provider<Bus> mBusProvider;

  private final Provider<PlanUriMatcher> uriMatcherProvider;

  private final Provider<UserPlans> userPlansProvider;

  private final Provider<PlanPdfFactory> planPdfFactoryProvider;

  public PlanProvider_MembersInjector(Provider<Bus> mBusProvider,
      Provider<PlanUriMatcher> uriMatcherProvider, Provider<UserPlans> userPlansProvider,
      Provider<PlanPdfFactory> planPdfFactoryProvider) {
    this.mBusProvider = mBusProvider;
    this.uriMatcherProvider = uriMatcherProvider;
    this.userPlansProvider = userPlansProvider;
    this.planPdfFactoryProvider = planPdfFactoryProvider;
  }

  public static MembersInjector<PlanProvider> create(Provider<Bus> mBusProvider,
      Provider<PlanUriMatcher> uriMatcherProvider, Provider<UserPlans> userPlansProvider,
      Provider<PlanPdfFactory> planPdfFactoryProvider) {
    return new PlanProvider_MembersInjector(mBusProvider, uriMatcherProvider, userPlansProvider, planPdfFactoryProvider);
  }

  @Override
  public void injectMembers(PlanProvider instance) {
    BaseContentProvider_MembersInjector.injectMBus(instance, mBusProvider.get());
    injectUriMatcher(instance, DoubleCheck.lazy(uriMatcherProvider));
    injectUserPlans(instance, DoubleCheck.lazy(userPlansProvider));
    injectPlanPdfFactory(instance, DoubleCheck.lazy(planPdfFactoryProvider));
  }

  public static void injectUriMatcher(PlanProvider instance, Lazy<PlanUriMatcher> uriMatcher) {
    instance.uriMatcher = uriMatcher;
  }

  public static void injectUserPlans(PlanProvider instance, Lazy<UserPlans> userPlans) {
    instance.userPlans = userPlans;
  }

  public static void injectPlanPdfFactory(PlanProvider instance,
      Lazy<PlanPdfFactory> planPdfFactory) {
    instance.planPdfFactory = planPdfFactory;
  }
}
