/*
 * Provides ContentResolver instances to Dagger by delegating each get() to the module's
 * contentResolver$core_release method, with no caching. Generated code can also call the static
 * method directly with a module.
 */
package com.dalrenex.marvin.dagger;

import android.content.ContentResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AndroidModule_ContentResolver$core_releaseFactory implements Factory<ContentResolver> {
  private final AndroidModule module;

  public AndroidModule_ContentResolver$core_releaseFactory(AndroidModule module) {
    this.module = module;
  }

  @Override
  public ContentResolver get() {
    return contentResolver$core_release(module);
  }

  public static AndroidModule_ContentResolver$core_releaseFactory create(AndroidModule module) {
    return new AndroidModule_ContentResolver$core_releaseFactory(module);
  }

  public static ContentResolver contentResolver$core_release(AndroidModule instance) {
    // Throws NullPointerException when the module yields null.
    return Preconditions.checkNotNullFromProvides(instance.contentResolver$core_release());
  }
}
