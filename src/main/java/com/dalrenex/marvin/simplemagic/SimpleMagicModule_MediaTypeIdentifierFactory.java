/*
 * Supplies a MediaTypeIdentifier to Dagger by asking SimpleMagicModule for one built from an
 * AssetManager. get fetches the asset manager from its provider on each call and passes it to the
 * static helper, which creates a fresh module instance every time and rejects a null result.
 */
package com.dalrenex.marvin.simplemagic;

import android.content.res.AssetManager;

import com.dalrenex.marvin.io.MediaTypeIdentifier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SimpleMagicModule_MediaTypeIdentifierFactory implements Factory<MediaTypeIdentifier> {
    private final Provider<AssetManager> assetManagerProvider;

    public SimpleMagicModule_MediaTypeIdentifierFactory(Provider<AssetManager> assetManagerProvider) {
        this.assetManagerProvider = assetManagerProvider;
    }

    @Override // javax.inject.Provider
    public MediaTypeIdentifier get() {
        return mediaTypeIdentifier(this.assetManagerProvider.get());
    }

    public static SimpleMagicModule_MediaTypeIdentifierFactory create(Provider<AssetManager> assetManagerProvider) {
        return new SimpleMagicModule_MediaTypeIdentifierFactory(assetManagerProvider);
    }

    public static MediaTypeIdentifier mediaTypeIdentifier(AssetManager assetManager) {
        // checkNotNullFromProvides throws a NullPointerException if the module method returns
        // null, so callers never receive a null identifier.
        return (MediaTypeIdentifier) Preconditions.checkNotNullFromProvides(new SimpleMagicModule().mediaTypeIdentifier$downloads_release(assetManager));
    }
}
