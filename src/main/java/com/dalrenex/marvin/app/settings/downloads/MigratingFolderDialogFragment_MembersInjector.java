/*
 * Fills a MigratingFolderDialogFragment with the same base dialog fields as the folder selector:
 * the touch indicator, then the bus, through BaseDialogFragment_MembersInjector. Its own cache
 * directories and error handler follow. The constructor and create keep the four providers
 * unresolved, and each injectMembers call resolves each of them once, in that order.
 */
package com.dalrenex.marvin.app.settings.downloads;

import com.dalrenex.marvin.ErrorHandler;
import com.dalrenex.marvin.app.BaseDialogFragment_MembersInjector;
import com.dalrenex.marvin.app.settings.touchindicator.TouchIndicator;
import com.dalrenex.marvin.downloads.store.CacheDirectories;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MigratingFolderDialogFragment_MembersInjector implements MembersInjector<MigratingFolderDialogFragment> {
  private final Provider<TouchIndicator> touchIndicatorProvider;

  private final Provider<Bus> busProvider;

  private final Provider<CacheDirectories> cacheDirectoriesProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  public MigratingFolderDialogFragment_MembersInjector(
      Provider<TouchIndicator> touchIndicatorProvider, Provider<Bus> busProvider,
      Provider<CacheDirectories> cacheDirectoriesProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    this.touchIndicatorProvider = touchIndicatorProvider;
    this.busProvider = busProvider;
    this.cacheDirectoriesProvider = cacheDirectoriesProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  public static MembersInjector<MigratingFolderDialogFragment> create(
      Provider<TouchIndicator> touchIndicatorProvider, Provider<Bus> busProvider,
      Provider<CacheDirectories> cacheDirectoriesProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    return new MigratingFolderDialogFragment_MembersInjector(touchIndicatorProvider, busProvider, cacheDirectoriesProvider, errorHandlerProvider);
  }

  @Override
  public void injectMembers(MigratingFolderDialogFragment instance) {
    BaseDialogFragment_MembersInjector.injectTouchIndicator(instance, touchIndicatorProvider.get());
    BaseDialogFragment_MembersInjector.injectBus(instance, busProvider.get());
    injectCacheDirectories(instance, cacheDirectoriesProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
  }

  public static void injectCacheDirectories(MigratingFolderDialogFragment instance,
      CacheDirectories cacheDirectories) {
    instance.cacheDirectories = cacheDirectories;
  }

  /**
   * Stores the handler as given and replaces any earlier one. injectMembers reaches this only
   * after the cache directories are set.
   */
  public static void injectErrorHandler(MigratingFolderDialogFragment instance,
      ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }
}
