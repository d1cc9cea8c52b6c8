/*
 * Fills the injected fields of an AirfieldsFragment, drawing on setters from three injectors.
 * injectMembers sets the base bus through BaseFragment_MembersInjector, then the ersaDBManager and
 * ersaDBRegionManager fields through DatabaseSensitiveStackFragment_MembersInjector. Last, it sets
 * fullscreenSettings through this class's own setter.
 */
package com.dalrenex.marvin.app.airfields;

import com.dalrenex.marvin.app.BaseFragment_MembersInjector;
import com.dalrenex.marvin.app.DatabaseSensitiveStackFragment_MembersInjector;
import com.dalrenex.marvin.app.settings.FullscreenSettings;
import com.dalrenex.marvin.ersadb.ErsaDBManager;
import com.dalrenex.marvin.ersadb.ErsaDBRegionManager;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AirfieldsFragment_MembersInjector implements MembersInjector<AirfieldsFragment> {
  /**
   * Only one Bus provider is kept here, and it feeds the base-class bus field.
   */
  private final Provider<Bus> baseBusProvider;

  private final Provider<ErsaDBManager> ersaDBManagerProvider;

  private final Provider<ErsaDBRegionManager> ersaDBRegionManagerProvider;

  private final Provider<FullscreenSettings> fullscreenSettingsProvider;

  public AirfieldsFragment_MembersInjector(
      Provider<Bus> baseBusProvider,
      Provider<ErsaDBManager> ersaDBManagerProvider,
      Provider<ErsaDBRegionManager> ersaDBRegionManagerProvider,
      Provider<FullscreenSettings> fullscreenSettingsProvider) {
    this.baseBusProvider = baseBusProvider;
    this.ersaDBManagerProvider = ersaDBManagerProvider;
    this.ersaDBRegionManagerProvider = ersaDBRegionManagerProvider;
    this.fullscreenSettingsProvider = fullscreenSettingsProvider;
  }

  public static MembersInjector<AirfieldsFragment> create(
      Provider<Bus> baseBusProvider,
      Provider<ErsaDBManager> ersaDBManagerProvider,
      Provider<ErsaDBRegionManager> ersaDBRegionManagerProvider,
      Provider<FullscreenSettings> fullscreenSettingsProvider) {
    return new AirfieldsFragment_MembersInjector(
        baseBusProvider, ersaDBManagerProvider, ersaDBRegionManagerProvider, fullscreenSettingsProvider);
  }

  @Override
  public void injectMembers(AirfieldsFragment instance) {
    BaseFragment_MembersInjector.injectBaseBus(instance, baseBusProvider.get());
    // Both database managers are set through DatabaseSensitiveStackFragment_MembersInjector and
    // not by setters in this class.
    DatabaseSensitiveStackFragment_MembersInjector.injectErsaDBManager(instance, ersaDBManagerProvider.get());
    DatabaseSensitiveStackFragment_MembersInjector.injectErsaDBRegionManager(instance, ersaDBRegionManagerProvider.get());
    injectFullscreenSettings(instance, fullscreenSettingsProvider.get());
  }

  /**
   * Public and static, so callers can set this one field directly, and it is called last by
   * injectMembers.
   */
  public static void injectFullscreenSettings(
      AirfieldsFragment instance, FullscreenSettings fullscreenSettings) {
    instance.fullscreenSettings = fullscreenSettings;
  }
}
