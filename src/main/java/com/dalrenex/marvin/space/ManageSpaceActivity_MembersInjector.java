/*
 * Fills the injectable fields of a ManageSpaceActivity from ten Providers given at construction.
 * injectMembers works down the class chain: first the key press hooks through the DaggerActivity
 * injector, then theme, touch indicator and bus through the BaseActivity injector, and last the
 * six fields of this activity through the static methods below. Each provider is asked for a value
 * on every injection, so whether objects are shared depends on how the providers were scoped. Two
 * of the providers have the same UrlTileCache type and are told apart only by their position.
 */
package com.dalrenex.marvin.space;

import android.app.ActivityManager;

import com.dalrenex.marvin.ErrorHandler;
import com.dalrenex.marvin.app.BaseActivity_MembersInjector;
import com.dalrenex.marvin.app.settings.touchindicator.TouchIndicator;
import com.dalrenex.marvin.dialogs.Dialogs;
import com.dalrenex.marvin.downloads.DownloadCache;
import com.dalrenex.marvin.inject.DaggerActivity_MembersInjector;
import com.dalrenex.marvin.map.NoAutoClean;
import com.dalrenex.marvin.map.UrlTileCache;
import com.dalrenex.marvin.ui.theme.ThemeSettings;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import java.util.Set;

import javax.inject.Provider;

public final class ManageSpaceActivity_MembersInjector implements MembersInjector<ManageSpaceActivity> {
  /**
   * Raw Set type: the element type of the key press hooks is not checked here, and the value goes
   * straight to the DaggerActivity injector.
   */
  private final Provider<Set> keyPressHooksProvider;

  private final Provider<ThemeSettings> themeSettingsProvider;

  private final Provider<TouchIndicator> touchIndicatorProvider;

  private final Provider<Bus> busProvider;

  private final Provider<Dialogs> dialogsProvider;

  private final Provider<ActivityManager> activityManagerProvider;

  /**
   * This field and the next have the same UrlTileCache type. Only the NoAutoClean qualifier, seen
   * on injectNoAutoCleanUrlTileCache, tells them apart, so swapping them in the constructor or the
   * create call still compiles but gives each field the other cache.
   */
  private final Provider<UrlTileCache> urlTileCacheProvider;

  private final Provider<UrlTileCache> noAutoCleanUrlTileCacheProvider;

  private final Provider<DownloadCache> downloadCacheProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  /**
   * Arguments are stored in the order given. The two UrlTileCache providers cannot be checked
   * against each other here, so callers must keep the plain cache before the NoAutoClean one.
   */
  public ManageSpaceActivity_MembersInjector(Provider<Set> keyPressHooksProvider,
      Provider<ThemeSettings> themeSettingsProvider,
      Provider<TouchIndicator> touchIndicatorProvider, Provider<Bus> busProvider,
      Provider<Dialogs> dialogsProvider, Provider<ActivityManager> activityManagerProvider,
      Provider<UrlTileCache> urlTileCacheProvider,
      Provider<UrlTileCache> noAutoCleanUrlTileCacheProvider,
      Provider<DownloadCache> downloadCacheProvider, Provider<ErrorHandler> errorHandlerProvider) {
    this.keyPressHooksProvider = keyPressHooksProvider;
    this.themeSettingsProvider = themeSettingsProvider;
    this.touchIndicatorProvider = touchIndicatorProvider;
    this.busProvider = busProvider;
    this.dialogsProvider = dialogsProvider;
    this.activityManagerProvider = activityManagerProvider;
    this.urlTileCacheProvider = urlTileCacheProvider;
    this.noAutoCleanUrlTileCacheProvider = noAutoCleanUrlTileCacheProvider;
    this.downloadCacheProvider = downloadCacheProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  public static MembersInjector<ManageSpaceActivity> create(
      Provider<Set> keyPressHooksProvider,
      Provider<ThemeSettings> themeSettingsProvider,
      Provider<TouchIndicator> touchIndicatorProvider, Provider<Bus> busProvider,
      Provider<Dialogs> dialogsProvider, Provider<ActivityManager> activityManagerProvider,
      Provider<UrlTileCache> urlTileCacheProvider,
      Provider<UrlTileCache> noAutoCleanUrlTileCacheProvider,
      Provider<DownloadCache> downloadCacheProvider, Provider<ErrorHandler> errorHandlerProvider) {
    return new ManageSpaceActivity_MembersInjector(keyPressHooksProvider, themeSettingsProvider, touchIndicatorProvider, busProvider, dialogsProvider, activityManagerProvider, urlTileCacheProvider, noAutoCleanUrlTileCacheProvider, downloadCacheProvider, errorHandlerProvider);
  }

  @Override
  public void injectMembers(ManageSpaceActivity instance) {
    // Injection starts at the top superclass, so every inherited field is set before this
    // activity's own fields.
    DaggerActivity_MembersInjector.injectKeyPressHooks(instance, keyPressHooksProvider.get());
    BaseActivity_MembersInjector.injectThemeSettings(instance, themeSettingsProvider.get());
    BaseActivity_MembersInjector.injectTouchIndicator(instance, touchIndicatorProvider.get());
    BaseActivity_MembersInjector.injectBus(instance, busProvider.get());
    injectDialogs(instance, dialogsProvider.get());
    injectActivityManager(instance, activityManagerProvider.get());
    injectUrlTileCache(instance, urlTileCacheProvider.get());
    injectNoAutoCleanUrlTileCache(instance, noAutoCleanUrlTileCacheProvider.get());
    injectDownloadCache(instance, downloadCacheProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
  }

  public static void injectDialogs(ManageSpaceActivity instance, Dialogs dialogs) {
    instance.dialogs = dialogs;
  }

  public static void injectActivityManager(ManageSpaceActivity instance,
      ActivityManager activityManager) {
    instance.activityManager = activityManager;
  }

  public static void injectUrlTileCache(ManageSpaceActivity instance, UrlTileCache urlTileCache) {
    instance.urlTileCache = urlTileCache;
  }

  /**
   * The qualifier records which UrlTileCache binding feeds this field. Calling the method by hand
   * with any UrlTileCache is not checked against it.
   */
  @NoAutoClean
  public static void injectNoAutoCleanUrlTileCache(ManageSpaceActivity instance,
      UrlTileCache noAutoCleanUrlTileCache) {
    instance.noAutoCleanUrlTileCache = noAutoCleanUrlTileCache;
  }

  public static void injectDownloadCache(ManageSpaceActivity instance,
      DownloadCache downloadCache) {
    instance.downloadCache = downloadCache;
  }

  public static void injectErrorHandler(ManageSpaceActivity instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }
}
