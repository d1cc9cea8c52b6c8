/*
 * Supplies BasicBriefController instances for Dagger. It takes one value from each of five
 * providers and passes them to the controller's constructor. No field injection follows, so the
 * constructor receives every dependency. Each get() builds a new controller, so any sharing must
 * come from scoping or caching outside this class.
 */
package com.dalrenex.marvin.briefing.basicbrief;

import com.dalrenex.marvin.app.flightdirector.FlightDirector;
import com.dalrenex.marvin.briefing.gaf.GafApi;
import com.dalrenex.marvin.ersadb.ActiveRegionProvider;
import com.dalrenex.marvin.ersadb.ErsaDBManager;
import com.dalrenex.marvin.subscriptions.SubscriptionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BasicBriefController_Factory implements Factory<BasicBriefController> {
  private final Provider<ErsaDBManager> ersaDBManagerProvider;

  private final Provider<SubscriptionManager> subscriptionManagerProvider;

  private final Provider<ActiveRegionProvider> activeRegionProvider;

  private final Provider<FlightDirector> flightDirectorProvider;

  private final Provider<GafApi> gafApiProvider;

  public BasicBriefController_Factory(Provider<ErsaDBManager> ersaDBManagerProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<ActiveRegionProvider> activeRegionProvider,
      Provider<FlightDirector> flightDirectorProvider, Provider<GafApi> gafApiProvider) {
    this.ersaDBManagerProvider = ersaDBManagerProvider;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
    this.activeRegionProvider = activeRegionProvider;
    this.flightDirectorProvider = flightDirectorProvider;
    this.gafApiProvider = gafApiProvider;
  }

  @Override
  public BasicBriefController get() {
    // The provider order matches the constructor parameters: ErsaDBManager, SubscriptionManager,
    // ActiveRegionProvider, FlightDirector, GafApi. All five types differ, so swapping two
    // arguments would not compile.
    return newInstance(ersaDBManagerProvider.get(), subscriptionManagerProvider.get(), activeRegionProvider.get(), flightDirectorProvider.get(), gafApiProvider.get());
  }

  public static BasicBriefController_Factory create(Provider<ErsaDBManager> ersaDBManagerProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<ActiveRegionProvider> activeRegionProvider,
      Provider<FlightDirector> flightDirectorProvider, Provider<GafApi> gafApiProvider) {
    return new BasicBriefController_Factory(ersaDBManagerProvider, subscriptionManagerProvider, activeRegionProvider, flightDirectorProvider, gafApiProvider);
  }

  /**
   * Builds a controller from concrete values without any providers. The create() followed by get()
   * route is the provider-based alternative.
   */
  public static BasicBriefController newInstance(ErsaDBManager ersaDBManager,
      SubscriptionManager subscriptionManager, ActiveRegionProvider activeRegionProvider,
      FlightDirector flightDirector, GafApi gafApi) {
    return new BasicBriefController(ersaDBManager, subscriptionManager, activeRegionProvider, flightDirector, gafApi);
  }
}
