/*
 * Dagger factory for a PlanUriMatcher with no dependencies: one shared factory is created lazily
 * through the nested holder class, and each get() builds a new matcher.
 */
package com.dalrenex.marvin.plansheet;

import dagger.internal.Factory;

public final class PlanUriMatcher_Factory implements Factory<PlanUriMatcher> {
  @Override
  public PlanUriMatcher get() {
    return newInstance();
  }

  public static PlanUriMatcher_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PlanUriMatcher newInstance() {
    return new PlanUriMatcher();
  }

  private static final class InstanceHolder {
    private static final PlanUriMatcher_Factory INSTANCE = new PlanUriMatcher_Factory();
  }
}
