/*
 * Produces the range ring layer as an AttachableOverlay by handing an ErsaDBManager and a
 * UserDatabase, each taken from its provider, to the module's
 * bindRangeRingOverlay$marvin_22802_5_9_5_release method. The factory holds only the module and
 * the two providers, and every get() repeats both provider lookups and the module call. The static
 * bindRangeRingOverlay$marvin_22802_5_9_5_release lets the same step run with values a caller
 * already has.
 */
package com.dalrenex.marvin.app.maps;

import com.dalrenex.marvin.app.settings.user.UserDatabase;
import com.dalrenex.marvin.ersadb.ErsaDBManager;
import com.dalrenex.marvin.map.osmdroid.overlays.AttachableOverlay;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MapOverlayModule_BindRangeRingOverlay$marvin_22802_5_9_5_releaseFactory implements Factory<AttachableOverlay> {
  private final MapOverlayModule module;

  private final Provider<ErsaDBManager> ersaDBManagerProvider;

  private final Provider<UserDatabase> userDatabaseProvider;

  public MapOverlayModule_BindRangeRingOverlay$marvin_22802_5_9_5_releaseFactory(
      MapOverlayModule module, Provider<ErsaDBManager> ersaDBManagerProvider,
      Provider<UserDatabase> userDatabaseProvider) {
    this.module = module;
    this.ersaDBManagerProvider = ersaDBManagerProvider;
    this.userDatabaseProvider = userDatabaseProvider;
  }

  @Override
  public AttachableOverlay get() {
    // ersaDBManagerProvider is queried before userDatabaseProvider because Java evaluates
    // arguments left to right.
    return bindRangeRingOverlay$marvin_22802_5_9_5_release(module, ersaDBManagerProvider.get(), userDatabaseProvider.get());
  }

  public static MapOverlayModule_BindRangeRingOverlay$marvin_22802_5_9_5_releaseFactory create(
      MapOverlayModule module, Provider<ErsaDBManager> ersaDBManagerProvider,
      Provider<UserDatabase> userDatabaseProvider) {
    return new MapOverlayModule_BindRangeRingOverlay$marvin_22802_5_9_5_releaseFactory(module, ersaDBManagerProvider, userDatabaseProvider);
  }

  public static AttachableOverlay bindRangeRingOverlay$marvin_22802_5_9_5_release(
      MapOverlayModule instance, ErsaDBManager ersaDBManager, UserDatabase userDatabase) {
    // A null from the module is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.bindRangeRingOverlay$marvin_22802_5_9_5_release(ersaDBManager, userDatabase));
  }
}
