/*
 * Fills a FolderSelectorDialogFragment. The touch indicator and bus go in through
 * BaseDialogFragment_MembersInjector, then the cache directories and toasts go in through the
 * setters here. injectMembers resolves the four providers in that order on each call, and the
 * setters assign the fields directly with no checks.
 */
package com.dalrenex.marvin.app.settings.downloads;

import com.dalrenex.marvin.Toasts;
import com.dalrenex.marvin.app.BaseDialogFragment_MembersInjector;
import com.dalrenex.marvin.app.settings.touchindicator.TouchIndicator;
import com.dalrenex.marvin.downloads.store.CacheDirectories;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FolderSelectorDialogFragment_MembersInjector implements MembersInjector<FolderSelectorDialogFragment> {
  private final Provider<TouchIndicator> touchIndicatorProvider;

  private final Provider<Bus> busProvider;

  private final Provider<CacheDirectories> cacheDirectoriesProvider;

  private final Provider<Toasts> toastsProvider;

  public FolderSelectorDialogFragment_MembersInjector(
      Provider<TouchIndicator> touchIndicatorProvider, Provider<Bus> busProvider,
      Provider<CacheDirectories> cacheDirectoriesProvider, Provider<Toasts> toastsProvider) {
    this.touchIndicatorProvider = touchIndicatorProvider;
    this.busProvider = busProvider;
    this.cacheDirectoriesProvider = cacheDirectoriesProvider;
    this.toastsProvider = toastsProvider;
  }

  public static MembersInjector<FolderSelectorDialogFragment> create(
      Provider<TouchIndicator> touchIndicatorProvider, Provider<Bus> busProvider,
      Provider<CacheDirectories> cacheDirectoriesProvider, Provider<Toasts> toastsProvider) {
    return new FolderSelectorDialogFragment_MembersInjector(touchIndicatorProvider, busProvider, cacheDirectoriesProvider, toastsProvider);
  }

  @Override
  public void injectMembers(FolderSelectorDialogFragment instance) {
    BaseDialogFragment_MembersInjector.injectTouchIndicator(instance, touchIndicatorProvider.get());
    BaseDialogFragment_MembersInjector.injectBus(instance, busProvider.get());
    injectCacheDirectories(instance, cacheDirectoriesProvider.get());
    injectToasts(instance, toastsProvider.get());
  }

  /**
   * Public and static, so the cache directories can be set on an instance without building the
   * injector. It stores the argument as given and replaces any earlier value.
   */
  public static void injectCacheDirectories(FolderSelectorDialogFragment instance,
      CacheDirectories cacheDirectories) {
    instance.cacheDirectories = cacheDirectories;
  }

  public static void injectToasts(FolderSelectorDialogFragment instance, Toasts toasts) {
    instance.toasts = toasts;
  }
}
