/*
 * Creates AiracDateSupplier objects from a region manager provider and an event bus provider. get
 * reads both providers on each call and passes them to newInstance. Because the AiracDateSupplier
 * constructor registers the new object on the bus and computes its base time, each get call adds
 * another bus subscriber.
 */
package com.dalrenex.marvin.ersadb;

import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AiracDateSupplier_Factory implements Factory<AiracDateSupplier> {
    private final Provider<ErsaDBRegionManager> regionManagerProvider;
    private final Provider<Bus> busProvider;

    public AiracDateSupplier_Factory(Provider<ErsaDBRegionManager> regionManagerProvider, Provider<Bus> busProvider) {
        this.regionManagerProvider = regionManagerProvider;
        this.busProvider = busProvider;
    }

    @Override
    public AiracDateSupplier get() {
        return newInstance(regionManagerProvider.get(), busProvider.get());
    }

    public static AiracDateSupplier_Factory create(Provider<ErsaDBRegionManager> regionManagerProvider, Provider<Bus> busProvider) {
        return new AiracDateSupplier_Factory(regionManagerProvider, busProvider);
    }

    public static AiracDateSupplier newInstance(ErsaDBRegionManager regionManager, Bus bus) {
        return new AiracDateSupplier(regionManager, bus);
    }
}
