package com.dalrenex.marvin.scratchpad;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ScratchPadModule_ScratchPadDatabaseFactory implements Factory<ScratchPadDatabase> {
  private final ScratchPadModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ScratchPadTypeConverter> scratchPadTypeConverterProvider;

  public ScratchPadModule_ScratchPadDatabaseFactory(ScratchPadModule module,
      Provider<Context> contextProvider,
      Provider<ScratchPadTypeConverter> scratchPadTypeConverterProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.scratchPadTypeConverterProvider = scratchPadTypeConverterProvider;
  }

  @Override
  public ScratchPadDatabase get() {
    return scratchPadDatabase(module, contextProvider.get(), scratchPadTypeConverterProvider.get());
  }

  public static ScratchPadModule_ScratchPadDatabaseFactory create(ScratchPadModule module,
      Provider<Context> contextProvider,
      Provider<ScratchPadTypeConverter> scratchPadTypeConverterProvider) {
    return new ScratchPadModule_ScratchPadDatabaseFactory(module, contextProvider, scratchPadTypeConverterProvider);
  }

  public static ScratchPadDatabase scratchPadDatabase(ScratchPadModule instance, Context context,
      ScratchPadTypeConverter scratchPadTypeConverter) {
    return Preconditions.checkNotNullFromProvides(instance.scratchPadDatabase(context, scratchPadTypeConverter));
  }
}
