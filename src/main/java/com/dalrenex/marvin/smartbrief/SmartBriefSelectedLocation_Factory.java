/*
 * Dagger factory for SmartBriefSelectedLocation, which needs no dependencies; create hands out one
 * shared factory held by a lazily loaded holder class, while get returns a new
 * SmartBriefSelectedLocation on each call.
 */
package com.dalrenex.marvin.smartbrief;

import dagger.internal.Factory;

public final class SmartBriefSelectedLocation_Factory implements Factory<SmartBriefSelectedLocation> {

    private static final class InstanceHolder {
        /**
         * The holder class is loaded, and INSTANCE built, only on the first call to create.
         */
        private static final SmartBriefSelectedLocation_Factory INSTANCE = new SmartBriefSelectedLocation_Factory();
    }

    @Override // javax.inject.Provider
    public SmartBriefSelectedLocation get() {
        return newInstance();
    }

    public static SmartBriefSelectedLocation_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static SmartBriefSelectedLocation newInstance() {
        return new SmartBriefSelectedLocation();
    }
}
