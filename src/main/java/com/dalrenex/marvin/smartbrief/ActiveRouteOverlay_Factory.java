/*
 * Dagger factory that builds an ActiveRouteOverlay from a Context provider and a FlightDirector
 * provider. get pulls both dependencies on every call and returns a new overlay through
 * newInstance, so each request yields a separate overlay with its own subscription and draw state.
 * create and newInstance let generated components build either the factory or the overlay
 * directly.
 */
package com.dalrenex.marvin.smartbrief;

import android.content.Context;

import com.dalrenex.marvin.app.flightdirector.FlightDirector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActiveRouteOverlay_Factory implements Factory<ActiveRouteOverlay> {
    private final Provider<Context> contextProvider;
    private final Provider<FlightDirector> flightDirectorProvider;

    public ActiveRouteOverlay_Factory(Provider<Context> contextProvider, Provider<FlightDirector> flightDirectorProvider) {
        this.contextProvider = contextProvider;
        this.flightDirectorProvider = flightDirectorProvider;
    }

    @Override // javax.inject.Provider
    public ActiveRouteOverlay get() {
        return newInstance(this.contextProvider.get(), this.flightDirectorProvider.get());
    }

    public static ActiveRouteOverlay_Factory create(Provider<Context> contextProvider, Provider<FlightDirector> flightDirectorProvider) {
        return new ActiveRouteOverlay_Factory(contextProvider, flightDirectorProvider);
    }

    public static ActiveRouteOverlay newInstance(Context context, FlightDirector flightDirector) {
        return new ActiveRouteOverlay(context, flightDirector);
    }
}
