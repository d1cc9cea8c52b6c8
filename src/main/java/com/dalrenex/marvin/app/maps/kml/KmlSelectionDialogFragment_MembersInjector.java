/*
 * Fills the eight dependency fields of a KmlSelectionDialogFragment. injectMembers first hands the
 * touch indicator and bus to the BaseDialogFragment injector. It then sets the fragment's own KML
 * manager, user KML manager, running downloads, download cache, dialogs and errors through the
 * static helpers. Unlike the activity injector in this package, it passes no key-press hooks or
 * theme settings.
 */
package com.dalrenex.marvin.app.maps.kml;

import com.dalrenex.marvin.Errors;
import com.dalrenex.marvin.app.BaseDialogFragment_MembersInjector;
import com.dalrenex.marvin.app.settings.touchindicator.TouchIndicator;
import com.dalrenex.marvin.dialogs.Dialogs;
import com.dalrenex.marvin.downloads.DownloadCache;
import com.dalrenex.marvin.downloads.RunningDownloads;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class KmlSelectionDialogFragment_MembersInjector implements MembersInjector<KmlSelectionDialogFragment> {
  private final Provider<TouchIndicator> touchIndicatorProvider;

  private final Provider<Bus> busProvider;

  private final Provider<KmlManager> kmlManagerProvider;

  private final Provider<UserKmlManager> userKmlManagerProvider;

  private final Provider<RunningDownloads> runningDownloadsProvider;

  private final Provider<DownloadCache> downloadCacheProvider;

  private final Provider<Dialogs> dialogsProvider;

  private final Provider<Errors> errorsProvider;

  /**
   * Each provider is only stored, never queried, so nothing is fetched until injectMembers runs,
   * and building the injector triggers no provider work.
   */
  public KmlSelectionDialogFragment_MembersInjector(
      Provider<TouchIndicator> touchIndicatorProvider, Provider<Bus> busProvider,
      Provider<KmlManager> kmlManagerProvider, Provider<UserKmlManager> userKmlManagerProvider,
      Provider<RunningDownloads> runningDownloadsProvider,
      Provider<DownloadCache> downloadCacheProvider, Provider<Dialogs> dialogsProvider,
      Provider<Errors> errorsProvider) {
    this.touchIndicatorProvider = touchIndicatorProvider;
    this.busProvider = busProvider;
    this.kmlManagerProvider = kmlManagerProvider;
    this.userKmlManagerProvider = userKmlManagerProvider;
    this.runningDownloadsProvider = runningDownloadsProvider;
    this.downloadCacheProvider = downloadCacheProvider;
    this.dialogsProvider = dialogsProvider;
    this.errorsProvider = errorsProvider;
  }

  /**
   * Thin wrapper over the constructor with the same argument order, returning the interface type.
   */
  public static MembersInjector<KmlSelectionDialogFragment> create(
      Provider<TouchIndicator> touchIndicatorProvider, Provider<Bus> busProvider,
      Provider<KmlManager> kmlManagerProvider, Provider<UserKmlManager> userKmlManagerProvider,
      Provider<RunningDownloads> runningDownloadsProvider,
      Provider<DownloadCache> downloadCacheProvider, Provider<Dialogs> dialogsProvider,
      Provider<Errors> errorsProvider) {
    return new KmlSelectionDialogFragment_MembersInjector(touchIndicatorProvider, busProvider,
        kmlManagerProvider, userKmlManagerProvider, runningDownloadsProvider, downloadCacheProvider,
        dialogsProvider, errorsProvider);
  }

  @Override
  public void injectMembers(KmlSelectionDialogFragment instance) {
    // Base-class fields are set before the fragment's own. Every provider is asked once per call,
    // and its result is stored without a null check.
    BaseDialogFragment_MembersInjector.injectTouchIndicator(instance, touchIndicatorProvider.get());
    BaseDialogFragment_MembersInjector.injectBus(instance, busProvider.get());
    // KmlManager_Factory in this package also takes a UserKmlManager provider, so the fragment may
    // reach a user KML manager both directly and through kmlManager. Whether those are one object
    // depends on how the providers are bound, not on this class.
    injectKmlManager(instance, kmlManagerProvider.get());
    injectUserKmlManager(instance, userKmlManagerProvider.get());
    injectRunningDownloads(instance, runningDownloadsProvider.get());
    injectDownloadCache(instance, downloadCacheProvider.get());
    injectDialogs(instance, dialogsProvider.get());
    injectErrors(instance, errorsProvider.get());
  }

  /**
   * These helpers assign the fragment's fields directly, so those fields must stay visible within
   * this package. Each helper can be called alone to set one dependency without touching the
   * others.
   */
  public static void injectKmlManager(KmlSelectionDialogFragment instance, KmlManager kmlManager) {
    instance.kmlManager = kmlManager;
  }

  public static void injectUserKmlManager(KmlSelectionDialogFragment instance,
      UserKmlManager userKmlManager) {
    instance.userKmlManager = userKmlManager;
  }

  public static void injectRunningDownloads(KmlSelectionDialogFragment instance,
      RunningDownloads runningDownloads) {
    instance.runningDownloads = runningDownloads;
  }

  public static void injectDownloadCache(KmlSelectionDialogFragment instance,
      DownloadCache downloadCache) {
    instance.downloadCache = downloadCache;
  }

  public static void injectDialogs(KmlSelectionDialogFragment instance, Dialogs dialogs) {
    instance.dialogs = dialogs;
  }

  public static void injectErrors(KmlSelectionDialogFragment instance, Errors errors) {
    instance.errors = errors;
  }
}
