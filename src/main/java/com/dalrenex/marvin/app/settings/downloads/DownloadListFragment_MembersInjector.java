/*
 * Populates a DownloadListFragment from four providers. The bus goes in through
 * BaseFragment_MembersInjector.injectBaseBus, and the download system manager, download settings
 * and dialogs go in through this class's static setters, in that order. The constructor and create
 * only keep the providers, so each injectMembers call resolves all four again.
 */
package com.dalrenex.marvin.app.settings.downloads;

import com.dalrenex.marvin.app.BaseFragment_MembersInjector;
import com.dalrenex.marvin.dialogs.Dialogs;
import com.dalrenex.marvin.downloads.DownloadSettings;
import com.dalrenex.marvin.downloads.DownloadSystemManager;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DownloadListFragment_MembersInjector implements MembersInjector<DownloadListFragment> {
  private final Provider<Bus> baseBusProvider;

  private final Provider<DownloadSystemManager> downloadSystemManagerProvider;

  private final Provider<DownloadSettings> downloadSettingsProvider;

  private final Provider<Dialogs> dialogsProvider;

  public DownloadListFragment_MembersInjector(Provider<Bus> baseBusProvider,
      Provider<DownloadSystemManager> downloadSystemManagerProvider,
      Provider<DownloadSettings> downloadSettingsProvider, Provider<Dialogs> dialogsProvider) {
    this.baseBusProvider = baseBusProvider;
    this.downloadSystemManagerProvider = downloadSystemManagerProvider;
    this.downloadSettingsProvider = downloadSettingsProvider;
    this.dialogsProvider = dialogsProvider;
  }

  /**
   * Does the same as calling the constructor. The result is returned as the MembersInjector
   * interface, so callers depend only on injectMembers.
   */
  public static MembersInjector<DownloadListFragment> create(Provider<Bus> baseBusProvider,
      Provider<DownloadSystemManager> downloadSystemManagerProvider,
      Provider<DownloadSettings> downloadSettingsProvider, Provider<Dialogs> dialogsProvider) {
    return new DownloadListFragment_MembersInjector(baseBusProvider, downloadSystemManagerProvider, downloadSettingsProvider, dialogsProvider);
  }

  @Override
  public void injectMembers(DownloadListFragment instance) {
    BaseFragment_MembersInjector.injectBaseBus(instance, baseBusProvider.get());
    injectDownloadSystemManager(instance, downloadSystemManagerProvider.get());
    injectDownloadSettings(instance, downloadSettingsProvider.get());
    injectDialogs(instance, dialogsProvider.get());
  }

  /**
   * Assigns the field directly, so DownloadListFragment must expose downloadSystemManager to this
   * package. The same holds for the two setters below.
   */
  public static void injectDownloadSystemManager(DownloadListFragment instance,
      DownloadSystemManager downloadSystemManager) {
    instance.downloadSystemManager = downloadSystemManager;
  }

  public static void injectDownloadSettings(DownloadListFragment instance,
      DownloadSettings downloadSettings) {
    instance.downloadSettings = downloadSettings;
  }

  public static void injectDialogs(DownloadListFragment instance, Dialogs dialogs) {
    instance.dialogs = dialogs;
  }
}
