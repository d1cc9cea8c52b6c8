/*
 * Assigns a DocumentListFragment's dependencies from eight providers, among them a download cache,
 * running-download tracking and an error handler. create only stores the providers. injectMembers
 * later resolves each one with a single get() call. It sets the base-class bus through
 * BaseFragment_MembersInjector and then writes the seven fields the fragment declares itself. The
 * static inject methods each assign one field from a value the caller supplies, without touching
 * any provider, and can be used apart from injectMembers.
 */
package com.dalrenex.marvin.app.documents;

import com.dalrenex.marvin.ErrorHandler;
import com.dalrenex.marvin.app.BaseFragment_MembersInjector;
import com.dalrenex.marvin.demomode.DemoMode;
import com.dalrenex.marvin.downloads.DownloadCache;
import com.dalrenex.marvin.downloads.RunningDownloads;
import com.dalrenex.marvin.ersadb.ErsaDBManager;
import com.dalrenex.marvin.subscriptions.SubscriptionManager;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DocumentListFragment_MembersInjector implements MembersInjector<DocumentListFragment> {
  /**
   * Provides the bus for the base fragment's field, not the fragment's own bus field, which comes
   * from busProvider. The two are resolved separately on every injection.
   */
  private final Provider<Bus> baseBusProvider;

  private final Provider<Bus> busProvider;

  private final Provider<ErsaDBManager> ersaDBManagerProvider;

  private final Provider<SubscriptionManager> subscriptionManagerProvider;

  private final Provider<DownloadCache> downloadCacheProvider;

  private final Provider<RunningDownloads> runningDownloadsProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<DemoMode> demoModeProvider;

  /**
   * Only stores the eight providers. The argument order must match the order create passes them
   * in. baseBusProvider and busProvider share a type, so swapping them would still compile and
   * would fill the wrong fields.
   */
  public DocumentListFragment_MembersInjector(Provider<Bus> baseBusProvider,
      Provider<Bus> busProvider, Provider<ErsaDBManager> ersaDBManagerProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<DownloadCache> downloadCacheProvider,
      Provider<RunningDownloads> runningDownloadsProvider,
      Provider<ErrorHandler> errorHandlerProvider, Provider<DemoMode> demoModeProvider) {
    this.baseBusProvider = baseBusProvider;
    this.busProvider = busProvider;
    this.ersaDBManagerProvider = ersaDBManagerProvider;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
    this.downloadCacheProvider = downloadCacheProvider;
    this.runningDownloadsProvider = runningDownloadsProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.demoModeProvider = demoModeProvider;
  }

  public static MembersInjector<DocumentListFragment> create(
      Provider<Bus> baseBusProvider, Provider<Bus> busProvider,
      Provider<ErsaDBManager> ersaDBManagerProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<DownloadCache> downloadCacheProvider,
      Provider<RunningDownloads> runningDownloadsProvider,
      Provider<ErrorHandler> errorHandlerProvider, Provider<DemoMode> demoModeProvider) {
    return new DocumentListFragment_MembersInjector(
        baseBusProvider, busProvider, ersaDBManagerProvider, subscriptionManagerProvider, downloadCacheProvider, runningDownloadsProvider, errorHandlerProvider, demoModeProvider);
  }

  /**
   * The base-class bus is set before the subclass fields. Each provider is asked once per call, so
   * a provider that hands out a new object on every get() gives each injection fresh instances.
   */
  @Override
  public void injectMembers(DocumentListFragment instance) {
    BaseFragment_MembersInjector.injectBaseBus(instance, baseBusProvider.get());
    instance.bus = busProvider.get();
    instance.ersaDBManager = ersaDBManagerProvider.get();
    instance.subscriptionManager = subscriptionManagerProvider.get();
    instance.downloadCache = downloadCacheProvider.get();
    instance.runningDownloads = runningDownloadsProvider.get();
    instance.errorHandler = errorHandlerProvider.get();
    instance.demoMode = demoModeProvider.get();
  }

  /**
   * Sets only the fragment's own bus field; the base-class bus goes through
   * BaseFragment_MembersInjector.injectBaseBus instead.
   */
  public static void injectBus(DocumentListFragment instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectErsaDBManager(DocumentListFragment instance,
      ErsaDBManager ersaDBManager) {
    instance.ersaDBManager = ersaDBManager;
  }

  public static void injectSubscriptionManager(DocumentListFragment instance,
      SubscriptionManager subscriptionManager) {
    instance.subscriptionManager = subscriptionManager;
  }

  public static void injectDownloadCache(DocumentListFragment instance,
      DownloadCache downloadCache) {
    instance.downloadCache = downloadCache;
  }

  public static void injectRunningDownloads(DocumentListFragment instance,
      RunningDownloads runningDownloads) {
    instance.runningDownloads = runningDownloads;
  }

  public static void injectErrorHandler(DocumentListFragment instance,
      ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectDemoMode(DocumentListFragment instance,
      DemoMode demoMode) {
    instance.demoMode = demoMode;
  }
}
