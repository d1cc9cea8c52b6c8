/*
 * Fills the nine injectable fields of a DownloadRegionListFragment. The bus goes in through
 * BaseFragment_MembersInjector, then dialogs, notifications, connectivity, download system
 * manager, download settings, cache directories, foreground tracker and toasts go in through the
 * static setters here. Providers are captured at construction and resolved only inside
 * injectMembers, with one get() per field per call. Each setter is a plain field write with no
 * checks, so the fragment's fields must be visible to this package, and a repeated injection
 * simply overwrites earlier values.
 */
package com.dalrenex.marvin.app.settings.downloads;

import com.dalrenex.marvin.Toasts;
import com.dalrenex.marvin.app.BaseFragment_MembersInjector;
import com.dalrenex.marvin.app.ForegroundTracker;
import com.dalrenex.marvin.connectivity.Connectivity;
import com.dalrenex.marvin.dialogs.Dialogs;
import com.dalrenex.marvin.downloads.DownloadSettings;
import com.dalrenex.marvin.downloads.DownloadSystemManager;
import com.dalrenex.marvin.downloads.store.CacheDirectories;
import com.dalrenex.marvin.notifications.Notifications;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DownloadRegionListFragment_MembersInjector implements MembersInjector<DownloadRegionListFragment> {
  private final Provider<Bus> baseBusProvider;

  private final Provider<Dialogs> dialogsProvider;

  private final Provider<Notifications> notificationsProvider;

  private final Provider<Connectivity> connectivityProvider;

  private final Provider<DownloadSystemManager> downloadSystemManagerProvider;

  private final Provider<DownloadSettings> downloadSettingsProvider;

  private final Provider<CacheDirectories> cacheDirectoriesProvider;

  private final Provider<ForegroundTracker> foregroundTrackerProvider;

  private final Provider<Toasts> toastsProvider;

  /**
   * Holds each provider unresolved. Every parameter has a distinct type, so passing the arguments
   * in the wrong order fails to compile rather than wiring a provider to the wrong field.
   */
  public DownloadRegionListFragment_MembersInjector(Provider<Bus> baseBusProvider,
      Provider<Dialogs> dialogsProvider, Provider<Notifications> notificationsProvider,
      Provider<Connectivity> connectivityProvider,
      Provider<DownloadSystemManager> downloadSystemManagerProvider,
      Provider<DownloadSettings> downloadSettingsProvider,
      Provider<CacheDirectories> cacheDirectoriesProvider,
      Provider<ForegroundTracker> foregroundTrackerProvider, Provider<Toasts> toastsProvider) {
    this.baseBusProvider = baseBusProvider;
    this.dialogsProvider = dialogsProvider;
    this.notificationsProvider = notificationsProvider;
    this.connectivityProvider = connectivityProvider;
    this.downloadSystemManagerProvider = downloadSystemManagerProvider;
    this.downloadSettingsProvider = downloadSettingsProvider;
    this.cacheDirectoriesProvider = cacheDirectoriesProvider;
    this.foregroundTrackerProvider = foregroundTrackerProvider;
    this.toastsProvider = toastsProvider;
  }

  /**
   * Returns the injector typed as MembersInjector, so callers see only injectMembers and not the
   * providers.
   */
  public static MembersInjector<DownloadRegionListFragment> create(Provider<Bus> baseBusProvider,
      Provider<Dialogs> dialogsProvider, Provider<Notifications> notificationsProvider,
      Provider<Connectivity> connectivityProvider,
      Provider<DownloadSystemManager> downloadSystemManagerProvider,
      Provider<DownloadSettings> downloadSettingsProvider,
      Provider<CacheDirectories> cacheDirectoriesProvider,
      Provider<ForegroundTracker> foregroundTrackerProvider, Provider<Toasts> toastsProvider) {
    return new DownloadRegionListFragment_MembersInjector(baseBusProvider, dialogsProvider, notificationsProvider, connectivityProvider, downloadSystemManagerProvider, downloadSettingsProvider, cacheDirectoriesProvider, foregroundTrackerProvider, toastsProvider);
  }

  @Override
  public void injectMembers(DownloadRegionListFragment instance) {
    BaseFragment_MembersInjector.injectBaseBus(instance, baseBusProvider.get());
    injectDialogs(instance, dialogsProvider.get());
    injectNotifications(instance, notificationsProvider.get());
    injectConnectivity(instance, connectivityProvider.get());
    injectDownloadSystemManager(instance, downloadSystemManagerProvider.get());
    injectDownloadSettings(instance, downloadSettingsProvider.get());
    injectCacheDirectories(instance, cacheDirectoriesProvider.get());
    injectForegroundTracker(instance, foregroundTrackerProvider.get());
    injectToasts(instance, toastsProvider.get());
  }

  /**
   * Each setter below writes one field of the passed instance. Any of them can be called on its
   * own with an object already in hand, without going through the providers.
   */
  public static void injectDialogs(DownloadRegionListFragment instance, Dialogs dialogs) {
    instance.dialogs = dialogs;
  }

  public static void injectNotifications(DownloadRegionListFragment instance,
      Notifications notifications) {
    instance.notifications = notifications;
  }

  public static void injectConnectivity(DownloadRegionListFragment instance,
      Connectivity connectivity) {
    instance.connectivity = connectivity;
  }

  public static void injectDownloadSystemManager(DownloadRegionListFragment instance,
      DownloadSystemManager downloadSystemManager) {
    instance.downloadSystemManager = downloadSystemManager;
  }

  public static void injectDownloadSettings(DownloadRegionListFragment instance,
      DownloadSettings downloadSettings) {
    instance.downloadSettings = downloadSettings;
  }

  public static void injectCacheDirectories(DownloadRegionListFragment instance,
      CacheDirectories cacheDirectories) {
    instance.cacheDirectories = cacheDirectories;
  }

  /**
   * Like the other setters, stores the argument as given. injectMembers passes the foreground
   * tracker provider's result here just before toasts, which is the last step.
   */
  public static void injectForegroundTracker(DownloadRegionListFragment instance,
      ForegroundTracker foregroundTracker) {
    instance.foregroundTracker = foregroundTracker;
  }

  public static void injectToasts(DownloadRegionListFragment instance, Toasts toasts) {
    instance.toasts = toasts;
  }
}
