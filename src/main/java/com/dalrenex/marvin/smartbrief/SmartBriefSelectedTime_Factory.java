/*
 * Builds SmartBriefSelectedTime objects, which need no dependencies, so one shared factory
 * instance serves every caller.
 */
package com.dalrenex.marvin.smartbrief;

import dagger.internal.Factory;

public final class SmartBriefSelectedTime_Factory implements Factory<SmartBriefSelectedTime> {
  @Override
  public SmartBriefSelectedTime get() {
    return newInstance();
  }

  public static SmartBriefSelectedTime_Factory create() {
    // The holder class is only initialized when create() first touches it, so the JVM's
    // class-initialization rules make this lazy setup thread-safe.
    return InstanceHolder.INSTANCE;
  }

  public static SmartBriefSelectedTime newInstance() {
    return new SmartBriefSelectedTime();
  }

  private static final class InstanceHolder {
    private static final SmartBriefSelectedTime_Factory INSTANCE = new SmartBriefSelectedTime_Factory();
  }
}
