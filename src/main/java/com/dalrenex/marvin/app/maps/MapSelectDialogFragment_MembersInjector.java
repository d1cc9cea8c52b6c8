/*
 * Fills the injected fields of a MapSelectDialogFragment from six providers. injectMembers sets
 * the TouchIndicator and Bus fields through BaseDialogFragment_MembersInjector, then sets the
 * fragment's ErsaDBManager, MapSettings, DownloadCache and RunningDownloads fields in that order,
 * calling each provider's get() once. Each of the four static inject methods assigns a single
 * field, so one dependency can be set without touching the others.
 */
package com.dalrenex.marvin.app.maps;

import com.dalrenex.marvin.app.BaseDialogFragment_MembersInjector;
import com.dalrenex.marvin.app.settings.touchindicator.TouchIndicator;
import com.dalrenex.marvin.downloads.DownloadCache;
import com.dalrenex.marvin.downloads.RunningDownloads;
import com.dalrenex.marvin.ersadb.ErsaDBManager;
import com.dalrenex.marvin.map.MapSettings;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MapSelectDialogFragment_MembersInjector implements MembersInjector<MapSelectDialogFragment> {
  private final Provider<TouchIndicator> touchIndicatorProvider;

  private final Provider<Bus> busProvider;

  private final Provider<ErsaDBManager> ersaDBManagerProvider;

  private final Provider<MapSettings> mapSettingsProvider;

  private final Provider<DownloadCache> downloadCacheProvider;

  private final Provider<RunningDownloads> runningDownloadsProvider;

  /**
   * The six providers are stored as given and are not queried until injectMembers runs, so
   * building the injector does not create any dependency.
   */
  public MapSelectDialogFragment_MembersInjector(Provider<TouchIndicator> touchIndicatorProvider,
      Provider<Bus> busProvider, Provider<ErsaDBManager> ersaDBManagerProvider,
      Provider<MapSettings> mapSettingsProvider, Provider<DownloadCache> downloadCacheProvider,
      Provider<RunningDownloads> runningDownloadsProvider) {
    this.touchIndicatorProvider = touchIndicatorProvider;
    this.busProvider = busProvider;
    this.ersaDBManagerProvider = ersaDBManagerProvider;
    this.mapSettingsProvider = mapSettingsProvider;
    this.downloadCacheProvider = downloadCacheProvider;
    this.runningDownloadsProvider = runningDownloadsProvider;
  }

  public static MembersInjector<MapSelectDialogFragment> create(
      Provider<TouchIndicator> touchIndicatorProvider, Provider<Bus> busProvider,
      Provider<ErsaDBManager> ersaDBManagerProvider, Provider<MapSettings> mapSettingsProvider,
      Provider<DownloadCache> downloadCacheProvider,
      Provider<RunningDownloads> runningDownloadsProvider) {
    return new MapSelectDialogFragment_MembersInjector(touchIndicatorProvider, busProvider, ersaDBManagerProvider, mapSettingsProvider, downloadCacheProvider, runningDownloadsProvider);
  }

  @Override
  public void injectMembers(MapSelectDialogFragment instance) {
    // The base class fields come first; the four fragment fields follow in the same order as the
    // constructor parameters.
    BaseDialogFragment_MembersInjector.injectTouchIndicator(instance, touchIndicatorProvider.get());
    BaseDialogFragment_MembersInjector.injectBus(instance, busProvider.get());
    injectErsaDBManager(instance, ersaDBManagerProvider.get());
    injectMapSettings(instance, mapSettingsProvider.get());
    injectDownloadCache(instance, downloadCacheProvider.get());
    injectRunningDownloads(instance, runningDownloadsProvider.get());
  }

  public static void injectErsaDBManager(MapSelectDialogFragment instance,
      ErsaDBManager ersaDBManager) {
    // Each static inject method writes the field directly with no null check, so a null from a
    // provider is stored as null.
    instance.ersaDBManager = ersaDBManager;
  }

  public static void injectMapSettings(MapSelectDialogFragment instance, MapSettings mapSettings) {
    instance.mapSettings = mapSettings;
  }

  public static void injectDownloadCache(MapSelectDialogFragment instance,
      DownloadCache downloadCache) {
    instance.downloadCache = downloadCache;
  }

  public static void injectRunningDownloads(MapSelectDialogFragment instance,
      RunningDownloads runningDownloads) {
    // A value written this way replaces any earlier one, so calling injectMembers again overwrites
    // all six fields with fresh provider results.
    instance.runningDownloads = runningDownloads;
  }
}
