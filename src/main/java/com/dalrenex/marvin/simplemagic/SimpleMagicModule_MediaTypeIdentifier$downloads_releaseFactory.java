/*
 * Dagger factory that supplies a MediaTypeIdentifier. Each get() call pulls an AssetManager from
 * its provider and passes it, with the held SimpleMagicModule, to the static method. That method
 * calls the module's provider method and rejects a null result.
 */
package com.dalrenex.marvin.simplemagic;

import android.content.res.AssetManager;

import com.dalrenex.marvin.io.MediaTypeIdentifier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SimpleMagicModule_MediaTypeIdentifier$downloads_releaseFactory implements Factory<MediaTypeIdentifier> {
  private final SimpleMagicModule module;

  private final Provider<AssetManager> assetManagerProvider;

  public SimpleMagicModule_MediaTypeIdentifier$downloads_releaseFactory(SimpleMagicModule module,
      Provider<AssetManager> assetManagerProvider) {
    this.module = module;
    this.assetManagerProvider = assetManagerProvider;
  }

  @Override
  public MediaTypeIdentifier get() {
    return mediaTypeIdentifier$downloads_release(module, assetManagerProvider.get());
  }

  public static SimpleMagicModule_MediaTypeIdentifier$downloads_releaseFactory create(
      SimpleMagicModule module, Provider<AssetManager> assetManagerProvider) {
    return new SimpleMagicModule_MediaTypeIdentifier$downloads_releaseFactory(module, assetManagerProvider);
  }

  public static MediaTypeIdentifier mediaTypeIdentifier$downloads_release(SimpleMagicModule instance,
      AssetManager assetManager) {
    // checkNotNullFromProvides throws instead of letting a null from the module's provider method
    // reach whatever injected this dependency.
    return Preconditions.checkNotNullFromProvides(instance.mediaTypeIdentifier$downloads_release(assetManager));
  }
}
