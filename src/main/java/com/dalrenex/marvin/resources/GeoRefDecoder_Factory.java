/*
 * Builds GeoRefDecoder objects for dependency injection. get pulls a Moshi from its provider on
 * each call and passes it to newInstance, which calls the decoder's constructor.
 */
package com.dalrenex.marvin.resources;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GeoRefDecoder_Factory implements Factory<GeoRefDecoder> {
  private final Provider<Moshi> moshiProvider;

  public GeoRefDecoder_Factory(Provider<Moshi> moshiProvider) {
    this.moshiProvider = moshiProvider;
  }

  @Override
  public GeoRefDecoder get() {
    // The provider is consulted here rather than in the constructor, so Moshi is obtained only
    // when a decoder is requested.
    return newInstance(moshiProvider.get());
  }

  public static GeoRefDecoder_Factory create(Provider<Moshi> moshiProvider) {
    return new GeoRefDecoder_Factory(moshiProvider);
  }

  public static GeoRefDecoder newInstance(Moshi moshi) {
    return new GeoRefDecoder(moshi);
  }
}
