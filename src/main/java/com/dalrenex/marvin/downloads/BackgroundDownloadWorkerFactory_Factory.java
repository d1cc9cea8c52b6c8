/*
 * Builds a BackgroundDownloadWorkerFactory from eight collaborators, each held as a provider:
 * SentryPerformance, Notifications, Connectivity, DownloadSystemManager, DownloadSettings,
 * RunningDownloads, DownloadNotifier and ErsaDBUpdater. The constructor and create only store the
 * providers. get() fetches one value from each, in field order, and hands them to newInstance,
 * which calls the constructor with the same order. Each get() therefore builds a new worker
 * factory from freshly provided values.
 */
package com.dalrenex.marvin.downloads;

import com.dalrenex.marvin.connectivity.Connectivity;
import com.dalrenex.marvin.ersadb.ErsaDBUpdater;
import com.dalrenex.marvin.notifications.Notifications;
import com.dalrenex.marvin.sentry.SentryPerformance;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BackgroundDownloadWorkerFactory_Factory
    implements Factory<BackgroundDownloadWorkerFactory> {
  private final Provider<SentryPerformance> sentryPerformanceProvider;

  private final Provider<Notifications> notificationsProvider;

  private final Provider<Connectivity> connectivityProvider;

  private final Provider<DownloadSystemManager> downloadSystemManagerProvider;

  private final Provider<DownloadSettings> downloadSettingsProvider;

  private final Provider<RunningDownloads> runningDownloadsProvider;

  private final Provider<DownloadNotifier> downloadNotifierProvider;

  private final Provider<ErsaDBUpdater> ersaDBUpdaterProvider;

  /**
   * All eight parameter types differ, so a mismatched order between this constructor, create and
   * newInstance fails to compile instead of wiring the wrong value.
   */
  public BackgroundDownloadWorkerFactory_Factory(
      Provider<SentryPerformance> sentryPerformanceProvider,
      Provider<Notifications> notificationsProvider,
      Provider<Connectivity> connectivityProvider,
      Provider<DownloadSystemManager> downloadSystemManagerProvider,
      Provider<DownloadSettings> downloadSettingsProvider,
      Provider<RunningDownloads> runningDownloadsProvider,
      Provider<DownloadNotifier> downloadNotifierProvider,
      Provider<ErsaDBUpdater> ersaDBUpdaterProvider) {
    this.sentryPerformanceProvider = sentryPerformanceProvider;
    this.notificationsProvider = notificationsProvider;
    this.connectivityProvider = connectivityProvider;
    this.downloadSystemManagerProvider = downloadSystemManagerProvider;
    this.downloadSettingsProvider = downloadSettingsProvider;
    this.runningDownloadsProvider = runningDownloadsProvider;
    this.downloadNotifierProvider = downloadNotifierProvider;
    this.ersaDBUpdaterProvider = ersaDBUpdaterProvider;
  }

  @Override
  public BackgroundDownloadWorkerFactory get() {
    // Each provider is asked once per call; whether the values are shared across calls is decided
    // by the providers themselves.
    return newInstance(
        sentryPerformanceProvider.get(),
        notificationsProvider.get(),
        connectivityProvider.get(),
        downloadSystemManagerProvider.get(),
        downloadSettingsProvider.get(),
        runningDownloadsProvider.get(),
        downloadNotifierProvider.get(),
        ersaDBUpdaterProvider.get());
  }

  /**
   * A static entry point that only wraps the providers; nothing is resolved until get().
   */
  public static BackgroundDownloadWorkerFactory_Factory create(
      Provider<SentryPerformance> sentryPerformanceProvider,
      Provider<Notifications> notificationsProvider,
      Provider<Connectivity> connectivityProvider,
      Provider<DownloadSystemManager> downloadSystemManagerProvider,
      Provider<DownloadSettings> downloadSettingsProvider,
      Provider<RunningDownloads> runningDownloadsProvider,
      Provider<DownloadNotifier> downloadNotifierProvider,
      Provider<ErsaDBUpdater> ersaDBUpdaterProvider) {
    return new BackgroundDownloadWorkerFactory_Factory(
        sentryPerformanceProvider,
        notificationsProvider,
        connectivityProvider,
        downloadSystemManagerProvider,
        downloadSettingsProvider,
        runningDownloadsProvider,
        downloadNotifierProvider,
        ersaDBUpdaterProvider);
  }

  /**
   * Lets callers that already hold all eight objects build the worker factory without providers.
   */
  public static BackgroundDownloadWorkerFactory newInstance(
      SentryPerformance sentryPerformance,
      Notifications notifications,
      Connectivity connectivity,
      DownloadSystemManager downloadSystemManager,
      DownloadSettings downloadSettings,
      RunningDownloads runningDownloads,
      DownloadNotifier downloadNotifier,
      ErsaDBUpdater ersaDBUpdater) {
    return new BackgroundDownloadWorkerFactory(
        sentryPerformance,
        notifications,
        connectivity,
        downloadSystemManager,
        downloadSettings,
        runningDownloads,
        downloadNotifier,
        ersaDBUpdater);
  }
}
