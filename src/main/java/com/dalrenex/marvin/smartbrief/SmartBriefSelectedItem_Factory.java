/*
 * Builds SmartBriefSelectedItem objects, which need no dependencies, so one shared factory
 * instance serves every caller.
 */
package com.dalrenex.marvin.smartbrief;

import dagger.internal.Factory;

public final class SmartBriefSelectedItem_Factory implements Factory<SmartBriefSelectedItem> {
  @Override
  public SmartBriefSelectedItem get() {
    return newInstance();
  }

  public static SmartBriefSelectedItem_Factory create() {
    // The holder class is only initialized when create() first touches it, so the JVM's
    // class-initialization rules make this lazy setup thread-safe.
    return InstanceHolder.INSTANCE;
  }

  public static SmartBriefSelectedItem newInstance() {
    return new SmartBriefSelectedItem();
  }

  private static final class InstanceHolder {
    private static final SmartBriefSelectedItem_Factory INSTANCE = new SmartBriefSelectedItem_Factory();
  }
}
