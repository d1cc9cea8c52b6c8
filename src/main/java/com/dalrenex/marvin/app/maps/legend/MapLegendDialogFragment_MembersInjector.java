/*
 * Sets the three dependencies of a MapLegendDialogFragment. The touch indicator and bus go through
 * the BaseDialogFragment injector, then the fragment's own download cache is set through
 * injectDownloadCache. The providers are stored at construction and queried only when
 * injectMembers runs.
 */
package com.dalrenex.marvin.app.maps.legend;

import com.dalrenex.marvin.app.BaseDialogFragment_MembersInjector;
import com.dalrenex.marvin.app.settings.touchindicator.TouchIndicator;
import com.dalrenex.marvin.downloads.DownloadCache;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MapLegendDialogFragment_MembersInjector implements MembersInjector<MapLegendDialogFragment> {
  private final Provider<TouchIndicator> touchIndicatorProvider;

  private final Provider<Bus> busProvider;

  private final Provider<DownloadCache> downloadCacheProvider;

  public MapLegendDialogFragment_MembersInjector(Provider<TouchIndicator> touchIndicatorProvider,
      Provider<Bus> busProvider, Provider<DownloadCache> downloadCacheProvider) {
    this.touchIndicatorProvider = touchIndicatorProvider;
    this.busProvider = busProvider;
    this.downloadCacheProvider = downloadCacheProvider;
  }

  public static MembersInjector<MapLegendDialogFragment> create(
      Provider<TouchIndicator> touchIndicatorProvider, Provider<Bus> busProvider,
      Provider<DownloadCache> downloadCacheProvider) {
    return new MapLegendDialogFragment_MembersInjector(touchIndicatorProvider, busProvider,
        downloadCacheProvider);
  }

  @Override
  public void injectMembers(MapLegendDialogFragment instance) {
    // Each provider is asked once per injection, with base-class fields first; a null result is
    // stored without checks.
    BaseDialogFragment_MembersInjector.injectTouchIndicator(instance, touchIndicatorProvider.get());
    BaseDialogFragment_MembersInjector.injectBus(instance, busProvider.get());
    injectDownloadCache(instance, downloadCacheProvider.get());
  }

  /**
   * Writes the field directly, so downloadCache must stay visible within this package. Calling
   * this alone sets only the cache and leaves the base-class fields untouched.
   */
  public static void injectDownloadCache(MapLegendDialogFragment instance,
      DownloadCache downloadCache) {
    instance.downloadCache = downloadCache;
  }
}
