/*
 * Builds OssLibraries objects. get() draws a Context and a Moshi instance from its providers on
 * every call and passes them to newInstance, which constructs a new OssLibraries each time.
 */
package com.dalrenex.marvin.app.settings.licenses;

import android.content.Context;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OssLibraries_Factory implements Factory<OssLibraries> {
  private final Provider<Context> contextProvider;

  private final Provider<Moshi> moshiProvider;

  public OssLibraries_Factory(Provider<Context> contextProvider,
      Provider<Moshi> moshiProvider) {
    this.contextProvider = contextProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public OssLibraries get() {
    return newInstance(contextProvider.get(), moshiProvider.get());
  }

  public static OssLibraries_Factory create(Provider<Context> contextProvider,
      Provider<Moshi> moshiProvider) {
    return new OssLibraries_Factory(contextProvider, moshiProvider);
  }

  /**
   * Lets callers that already hold both arguments skip the providers.
   */
  public static OssLibraries newInstance(Context context, Moshi moshi) {
    return new OssLibraries(context, moshi);
  }
}
