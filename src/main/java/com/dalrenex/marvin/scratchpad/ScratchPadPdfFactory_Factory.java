package com.dalrenex.marvin.scratchpad;

import dagger.internal.Factory;

public final class ScratchPadPdfFactory_Factory implements Factory<ScratchPadPdfFactory> {
  @Override
  public ScratchPadPdfFactory get() {
    return newInstance();
  }

  public static ScratchPadPdfFactory_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ScratchPadPdfFactory newInstance() {
    return new ScratchPadPdfFactory();
  }

  private static final class InstanceHolder {
    private static final ScratchPadPdfFactory_Factory INSTANCE = new ScratchPadPdfFactory_Factory();
  }
}
