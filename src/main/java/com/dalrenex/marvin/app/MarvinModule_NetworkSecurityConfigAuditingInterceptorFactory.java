/*
 * Supplies an okhttp3 Interceptor by passing a CleartextLoggerInterceptor from its provider to
 * MarvinModule's networkSecurityConfigAuditingInterceptor method. The module decides what to
 * return. This class only fetches the argument on each get() and refuses a null result.
 */
package com.dalrenex.marvin.app;

import com.dalrenex.marvin.okhttp.CleartextLoggerInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class MarvinModule_NetworkSecurityConfigAuditingInterceptorFactory implements Factory<Interceptor> {
  private final MarvinModule module;

  private final Provider<CleartextLoggerInterceptor> interceptorProvider;

  public MarvinModule_NetworkSecurityConfigAuditingInterceptorFactory(MarvinModule module,
      Provider<CleartextLoggerInterceptor> interceptorProvider) {
    this.module = module;
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public Interceptor get() {
    // The declared return type is the general Interceptor, so callers see only that interface,
    // whatever object the module returns for the given logger.
    return networkSecurityConfigAuditingInterceptor(module, interceptorProvider.get());
  }

  public static MarvinModule_NetworkSecurityConfigAuditingInterceptorFactory create(
      MarvinModule module,
      Provider<CleartextLoggerInterceptor> interceptorProvider) {
    return new MarvinModule_NetworkSecurityConfigAuditingInterceptorFactory(module, interceptorProvider);
  }

  public static Interceptor networkSecurityConfigAuditingInterceptor(MarvinModule instance,
      CleartextLoggerInterceptor interceptor) {
    // A null from the module method stops here with a NullPointerException rather than reaching
    // the caller.
    return Preconditions.checkNotNullFromProvides(instance.networkSecurityConfigAuditingInterceptor(interceptor));
  }
}
