package com.dalrenex.marvin.scratchpad;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScratchPadTypeConverter_Factory implements Factory<ScratchPadTypeConverter> {
  private final Provider<Moshi> moshiProvider;

  public ScratchPadTypeConverter_Factory(Provider<Moshi> moshiProvider) {
    this.moshiProvider = moshiProvider;
  }

  @Override
  public ScratchPadTypeConverter get() {
    return newInstance(moshiProvider.get());
  }

  public static ScratchPadTypeConverter_Factory create(Provider<Moshi> moshiProvider) {
    return new ScratchPadTypeConverter_Factory(moshiProvider);
  }

  public static ScratchPadTypeConverter newInstance(Moshi moshi) {
    return new ScratchPadTypeConverter(moshi);
  }
}
