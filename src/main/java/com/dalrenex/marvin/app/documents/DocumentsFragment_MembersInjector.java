/*
 * Assigns a DocumentsFragment's dependencies from four providers. injectMembers resolves each
 * provider once. It hands three of the values to the static setters of
 * BaseFragment_MembersInjector and DatabaseSensitiveStackFragment_MembersInjector, and writes only
 * fullscreenSettings directly. create just stores the providers for later use.
 */
package com.dalrenex.marvin.app.documents;

import com.dalrenex.marvin.app.BaseFragment_MembersInjector;
import com.dalrenex.marvin.app.DatabaseSensitiveStackFragment_MembersInjector;
import com.dalrenex.marvin.app.settings.FullscreenSettings;
import com.dalrenex.marvin.ersadb.ErsaDBManager;
import com.dalrenex.marvin.ersadb.ErsaDBRegionManager;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DocumentsFragment_MembersInjector implements MembersInjector<DocumentsFragment> {
  private final Provider<Bus> baseBusProvider;

  private final Provider<ErsaDBManager> ersaDBManagerProvider;

  private final Provider<ErsaDBRegionManager> ersaDBRegionManagerProvider;

  private final Provider<FullscreenSettings> fullscreenSettingsProvider;

  public DocumentsFragment_MembersInjector(Provider<Bus> baseBusProvider,
      Provider<ErsaDBManager> ersaDBManagerProvider,
      Provider<ErsaDBRegionManager> ersaDBRegionManagerProvider,
      Provider<FullscreenSettings> fullscreenSettingsProvider) {
    this.baseBusProvider = baseBusProvider;
    this.ersaDBManagerProvider = ersaDBManagerProvider;
    this.ersaDBRegionManagerProvider = ersaDBRegionManagerProvider;
    this.fullscreenSettingsProvider = fullscreenSettingsProvider;
  }

  public static MembersInjector<DocumentsFragment> create(
      Provider<Bus> baseBusProvider, Provider<ErsaDBManager> ersaDBManagerProvider,
      Provider<ErsaDBRegionManager> ersaDBRegionManagerProvider,
      Provider<FullscreenSettings> fullscreenSettingsProvider) {
    return new DocumentsFragment_MembersInjector(
        baseBusProvider, ersaDBManagerProvider, ersaDBRegionManagerProvider, fullscreenSettingsProvider);
  }

  /**
   * Runs from the base bus through the database manager and the region manager to the fragment's
   * own fullscreen settings. Each provider's get() is called exactly once per injection.
   */
  @Override
  public void injectMembers(DocumentsFragment instance) {
    BaseFragment_MembersInjector.injectBaseBus(instance, baseBusProvider.get());
    DatabaseSensitiveStackFragment_MembersInjector.injectErsaDBManager(instance, ersaDBManagerProvider.get());
    DatabaseSensitiveStackFragment_MembersInjector.injectErsaDBRegionManager(instance, ersaDBRegionManagerProvider.get());
    instance.fullscreenSettings = fullscreenSettingsProvider.get();
  }

  /**
   * The only setter this class offers, since the other three values are set through the other
   * injectors' setters.
   */
  public static void injectFullscreenSettings(DocumentsFragment instance,
      FullscreenSettings fullscreenSettings) {
    instance.fullscreenSettings = fullscreenSettings;
  }
}
