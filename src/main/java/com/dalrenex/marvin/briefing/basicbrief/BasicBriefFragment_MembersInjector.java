/*
 * Injects a BasicBriefFragment: the Bus field inherited from BaseFragment plus the fragment's own
 * BasicBriefController and AnalyticsEvents. injectMembers takes one value from each provider per
 * call. The static inject methods let other code set a single field directly.
 */
package com.dalrenex.marvin.briefing.basicbrief;

import com.dalrenex.marvin.analytics.AnalyticsEvents;
import com.dalrenex.marvin.app.BaseFragment_MembersInjector;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BasicBriefFragment_MembersInjector implements MembersInjector<BasicBriefFragment> {
  private final Provider<Bus> baseBusProvider;

  private final Provider<BasicBriefController> basicBriefControllerProvider;

  private final Provider<AnalyticsEvents> analyticEventsProvider;

  public BasicBriefFragment_MembersInjector(Provider<Bus> baseBusProvider,
      Provider<BasicBriefController> basicBriefControllerProvider,
      Provider<AnalyticsEvents> analyticEventsProvider) {
    this.baseBusProvider = baseBusProvider;
    this.basicBriefControllerProvider = basicBriefControllerProvider;
    this.analyticEventsProvider = analyticEventsProvider;
  }

  public static MembersInjector<BasicBriefFragment> create(Provider<Bus> baseBusProvider,
      Provider<BasicBriefController> basicBriefControllerProvider,
      Provider<AnalyticsEvents> analyticEventsProvider) {
    return new BasicBriefFragment_MembersInjector(baseBusProvider, basicBriefControllerProvider, analyticEventsProvider);
  }

  @Override
  public void injectMembers(BasicBriefFragment instance) {
    // The base-class bus is set first, then the fragment's own fields.
    BaseFragment_MembersInjector.injectBaseBus(instance, baseBusProvider.get());
    // Each injection calls get() again, so whether fragments share a controller depends entirely
    // on what this provider returns.
    injectBasicBriefController(instance, basicBriefControllerProvider.get());
    injectAnalyticEvents(instance, analyticEventsProvider.get());
  }

  public static void injectBasicBriefController(BasicBriefFragment instance,
      BasicBriefController basicBriefController) {
    instance.basicBriefController = basicBriefController;
  }

  public static void injectAnalyticEvents(BasicBriefFragment instance,
      AnalyticsEvents analyticEvents) {
    // The field name analyticEvents differs from the type name AnalyticsEvents. The assignment has
    // no null check.
    instance.analyticEvents = analyticEvents;
  }
}
