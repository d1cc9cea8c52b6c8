/*
 * Creates CacheDirectories objects from providers of storage folders, a SQL driver factory and a
 * subdirectory name string. Each get call reads all three providers afresh and hands the values to
 * newInstance in that order, and create returns a new factory each time.
 */
package com.dalrenex.marvin.downloads.store;

import com.dalrenex.marvin.downloads.StorageFolders;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CacheDirectories_Factory implements Factory<CacheDirectories> {
    private final Provider<StorageFolders> storageFoldersProvider;
    private final Provider<SqlDriverFactory> sqlDriverFactoryProvider;
    private final Provider<String> subDirectoryNameProvider;

    public CacheDirectories_Factory(Provider<StorageFolders> storageFoldersProvider, Provider<SqlDriverFactory> sqlDriverFactoryProvider, Provider<String> subDirectoryNameProvider) {
        this.storageFoldersProvider = storageFoldersProvider;
        this.sqlDriverFactoryProvider = sqlDriverFactoryProvider;
        this.subDirectoryNameProvider = subDirectoryNameProvider;
    }

    @Override
    public CacheDirectories get() {
        // Every provider value is read at this point, so a String provider that returns a
        // different name per call yields objects built on different subdirectory names.
        return newInstance(storageFoldersProvider.get(), sqlDriverFactoryProvider.get(), subDirectoryNameProvider.get());
    }

    public static CacheDirectories_Factory create(Provider<StorageFolders> storageFoldersProvider, Provider<SqlDriverFactory> sqlDriverFactoryProvider, Provider<String> subDirectoryNameProvider) {
        return new CacheDirectories_Factory(storageFoldersProvider, sqlDriverFactoryProvider, subDirectoryNameProvider);
    }

    public static CacheDirectories newInstance(StorageFolders storageFolders, SqlDriverFactory sqlDriverFactory, String subDirectoryName) {
        return new CacheDirectories(storageFolders, sqlDriverFactory, subDirectoryName);
    }
}
