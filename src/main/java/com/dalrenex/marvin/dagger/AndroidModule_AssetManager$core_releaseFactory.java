/*
 * Supplies an AssetManager for injection. get() forwards to the static helper, which asks the
 * module again on every call instead of keeping a result.
 */
package com.dalrenex.marvin.dagger;

import android.content.res.AssetManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AndroidModule_AssetManager$core_releaseFactory implements Factory<AssetManager> {
  private final AndroidModule module;

  public AndroidModule_AssetManager$core_releaseFactory(AndroidModule module) {
    this.module = module;
  }

  @Override
  public AssetManager get() {
    return assetManager$core_release(module);
  }

  public static AndroidModule_AssetManager$core_releaseFactory create(AndroidModule module) {
    return new AndroidModule_AssetManager$core_releaseFactory(module);
  }

  public static AssetManager assetManager$core_release(AndroidModule instance) {
    // A null from the provider method is turned into a NullPointerException here instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.assetManager$core_release());
  }
}
