/*
 * Builds SmartBriefUseCase objects, which need no dependencies, so one shared factory instance
 * serves every caller.
 */
package com.dalrenex.marvin.smartbrief;

import dagger.internal.Factory;

public final class SmartBriefUseCase_Factory implements Factory<SmartBriefUseCase> {
  @Override
  public SmartBriefUseCase get() {
    return newInstance();
  }

  public static SmartBriefUseCase_Factory create() {
    // The holder class is only initialized when create() first touches it, so the JVM's
    // class-initialization rules make this lazy setup thread-safe.
    return InstanceHolder.INSTANCE;
  }

  public static SmartBriefUseCase newInstance() {
    return new SmartBriefUseCase();
  }

  private static final class InstanceHolder {
    private static final SmartBriefUseCase_Factory INSTANCE = new SmartBriefUseCase_Factory();
  }
}
