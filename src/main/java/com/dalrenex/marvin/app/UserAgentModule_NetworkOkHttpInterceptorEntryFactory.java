/*
 * Supplies the okhttp3 Interceptor returned by UserAgentModule's networkOkHttpInterceptorEntry,
 * with no inputs beyond the module. Every get() calls that method again, and a null result raises
 * a NullPointerException before it reaches the caller.
 */
package com.dalrenex.marvin.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Interceptor;

public final class UserAgentModule_NetworkOkHttpInterceptorEntryFactory implements Factory<Interceptor> {
  private final UserAgentModule module;

  public UserAgentModule_NetworkOkHttpInterceptorEntryFactory(UserAgentModule module) {
    this.module = module;
  }

  @Override
  public Interceptor get() {
    return networkOkHttpInterceptorEntry(module);
  }

  public static UserAgentModule_NetworkOkHttpInterceptorEntryFactory create(UserAgentModule module) {
    return new UserAgentModule_NetworkOkHttpInterceptorEntryFactory(module);
  }

  public static Interceptor networkOkHttpInterceptorEntry(UserAgentModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.networkOkHttpInterceptorEntry());
  }
}
