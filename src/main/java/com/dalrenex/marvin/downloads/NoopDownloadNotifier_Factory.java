/*
 * Supplies NoopDownloadNotifier objects through the Factory interface: create always hands back
 * the one shared factory instance, while each get call builds a new notifier.
 */
package com.dalrenex.marvin.downloads;

import dagger.internal.Factory;

public final class NoopDownloadNotifier_Factory implements Factory<NoopDownloadNotifier> {
    private static final NoopDownloadNotifier_Factory INSTANCE = new NoopDownloadNotifier_Factory();

    @Override
    public NoopDownloadNotifier get() {
        return newInstance();
    }

    public static NoopDownloadNotifier_Factory create() {
        return INSTANCE;
    }

    public static NoopDownloadNotifier newInstance() {
        return new NoopDownloadNotifier();
    }
}
