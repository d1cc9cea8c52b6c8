/*
 * Fills the injectable fields of a RangeRingSettingsFragment: the Bus declared on its base
 * fragment and the fragment's own RangeRings, each taken from its provider at the moment
 * injectMembers runs.
 */
package com.dalrenex.marvin.app.maps.waypoint;

import com.dalrenex.marvin.app.BaseFragment_MembersInjector;
import com.dalrenex.marvin.app.settings.waypoints.RangeRings;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RangeRingSettingsFragment_MembersInjector implements MembersInjector<RangeRingSettingsFragment> {
  private final Provider<Bus> baseBusProvider;

  private final Provider<RangeRings> rangeRingsProvider;

  public RangeRingSettingsFragment_MembersInjector(Provider<Bus> baseBusProvider,
      Provider<RangeRings> rangeRingsProvider) {
    this.baseBusProvider = baseBusProvider;
    this.rangeRingsProvider = rangeRingsProvider;
  }

  public static MembersInjector<RangeRingSettingsFragment> create(Provider<Bus> baseBusProvider,
      Provider<RangeRings> rangeRingsProvider) {
    return new RangeRingSettingsFragment_MembersInjector(baseBusProvider, rangeRingsProvider);
  }

  /**
   * Sets the base-class Bus first through BaseFragment_MembersInjector, then the fragment's own
   * field. If a provider throws, the fields after it are left unset.
   */
  @Override
  public void injectMembers(RangeRingSettingsFragment instance) {
    BaseFragment_MembersInjector.injectBaseBus(instance, baseBusProvider.get());
    injectRangeRings(instance, rangeRingsProvider.get());
  }

  /**
   * Writes the field directly, which works only because the field is reachable from this package.
   * A null rangeRings is stored as it is.
   */
  public static void injectRangeRings(RangeRingSettingsFragment instance,
      RangeRings rangeRings) {
    instance.rangeRings = rangeRings;
  }
}
