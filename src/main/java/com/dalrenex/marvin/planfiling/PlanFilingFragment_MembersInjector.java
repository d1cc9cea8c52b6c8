/*
 * Dagger members injector for PlanFilingFragment that fills fields across three class levels.
 * injectMembers sets the bus through BaseFragment's injector and the ERSA database and region
 * managers through DatabaseSensitiveStackFragment's injector. It then sets the fragment's own
 * NAIPS credentials, NAIPS client, NAIPS plan store, IFIS credentials and error handler, in that
 * order. Each of the eight providers is read once per injection, and every static setter is a
 * direct field assignment.
 */
package com.dalrenex.marvin.planfiling;

import com.dalrenex.marvin.ErrorHandler;
import com.dalrenex.marvin.app.BaseFragment_MembersInjector;
import com.dalrenex.marvin.app.DatabaseSensitiveStackFragment_MembersInjector;
import com.dalrenex.marvin.ersadb.ErsaDBManager;
import com.dalrenex.marvin.ersadb.ErsaDBRegionManager;
import com.dalrenex.marvin.ifis.IfisCredentials;
import com.dalrenex.marvin.naips.NaipsClient;
import com.dalrenex.marvin.naips.NaipsCredentials;
import com.dalrenex.marvin.naips.NaipsFileablePlan;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * The only plan store injected here is the NAIPS one; IFIS is represented only by its credentials.
 */
public final class PlanFilingFragment_MembersInjector implements MembersInjector<PlanFilingFragment> {
  private final Provider<Bus> baseBusProvider;

  private final Provider<ErsaDBManager> ersaDBManagerProvider;

  /**
   * Fills a field that belongs to DatabaseSensitiveStackFragment, not to PlanFilingFragment
   * itself.
   */
  private final Provider<ErsaDBRegionManager> ersaDBRegionManagerProvider;

  private final Provider<NaipsCredentials> naipsCredentialsProvider;

  private final Provider<NaipsClient> naipsClientProvider;

  /**
   * Resolved by the full type FileStore<NaipsFileablePlan>, which
   * PlanFilingModule_ProvideFileablePlanStoreFactory supplies by that type.
   */
  private final Provider<FileStore<NaipsFileablePlan>> naipsStoreProvider;

  private final Provider<IfisCredentials> ifisCredentialsProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  public PlanFilingFragment_MembersInjector(Provider<Bus> baseBusProvider,
      Provider<ErsaDBManager> ersaDBManagerProvider,
      Provider<ErsaDBRegionManager> ersaDBRegionManagerProvider,
      Provider<NaipsCredentials> naipsCredentialsProvider,
      Provider<NaipsClient> naipsClientProvider,
      Provider<FileStore<NaipsFileablePlan>> naipsStoreProvider,
      Provider<IfisCredentials> ifisCredentialsProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    this.baseBusProvider = baseBusProvider;
    this.ersaDBManagerProvider = ersaDBManagerProvider;
    this.ersaDBRegionManagerProvider = ersaDBRegionManagerProvider;
    this.naipsCredentialsProvider = naipsCredentialsProvider;
    this.naipsClientProvider = naipsClientProvider;
    this.naipsStoreProvider = naipsStoreProvider;
    this.ifisCredentialsProvider = ifisCredentialsProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  public static MembersInjector<PlanFilingFragment> create(Provider<Bus> baseBusProvider,
      Provider<ErsaDBManager> ersaDBManagerProvider,
      Provider<ErsaDBRegionManager> ersaDBRegionManagerProvider,
      Provider<NaipsCredentials> naipsCredentialsProvider,
      Provider<NaipsClient> naipsClientProvider,
      Provider<FileStore<NaipsFileablePlan>> naipsStoreProvider,
      Provider<IfisCredentials> ifisCredentialsProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    return new PlanFilingFragment_MembersInjector(baseBusProvider, ersaDBManagerProvider, ersaDBRegionManagerProvider, naipsCredentialsProvider, naipsClientProvider, naipsStoreProvider, ifisCredentialsProvider, errorHandlerProvider);
  }

  /**
   * Fields are assigned from the outermost superclass inward: BaseFragment, then
   * DatabaseSensitiveStackFragment, then this class. If a provider throws partway through, every
   * field after it remains unset.
   */
  @Override
  public void injectMembers(PlanFilingFragment instance) {
    BaseFragment_MembersInjector.injectBaseBus(instance, baseBusProvider.get());
    DatabaseSensitiveStackFragment_MembersInjector.injectErsaDBManager(instance, ersaDBManagerProvider.get());
    DatabaseSensitiveStackFragment_MembersInjector.injectErsaDBRegionManager(instance, ersaDBRegionManagerProvider.get());
    // Both credential objects and the client are plain field assignments, so the fragment receives
    // whatever its providers return, including null.
    injectNaipsCredentials(instance, naipsCredentialsProvider.get());
    injectNaipsClient(instance, naipsClientProvider.get());
    injectNaipsStore(instance, naipsStoreProvider.get());
    injectIfisCredentials(instance, ifisCredentialsProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
  }

  public static void injectNaipsCredentials(PlanFilingFragment instance,
      NaipsCredentials naipsCredentials) {
    instance.naipsCredentials = naipsCredentials;
  }

  public static void injectNaipsClient(PlanFilingFragment instance, NaipsClient naipsClient) {
    instance.naipsClient = naipsClient;
  }

  /**
   * Takes only the NAIPS-typed store; passing a store for another plan kind does not compile.
   */
  public static void injectNaipsStore(PlanFilingFragment instance,
      FileStore<NaipsFileablePlan> naipsStore) {
    instance.naipsStore = naipsStore;
  }

  public static void injectIfisCredentials(PlanFilingFragment instance,
      IfisCredentials ifisCredentials) {
    instance.ifisCredentials = ifisCredentials;
  }

  /**
   * Last assignment in injectMembers, so it is only set once all the earlier provisions have
   * succeeded.
   */
  public static void injectErrorHandler(PlanFilingFragment instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }
}
