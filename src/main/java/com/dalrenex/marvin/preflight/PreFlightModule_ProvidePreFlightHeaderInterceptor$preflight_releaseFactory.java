/*
 * Binds the concrete PreFlightHeaderInterceptor as an okhttp3 Interceptor by passing it through
 * PreFlightModule's providePreFlightHeaderInterceptor$preflight_release. The concrete interceptor
 * is resolved from its provider on every get(). Whatever the module returns is what code asking
 * for the Interceptor type receives.
 */
package com.dalrenex.marvin.preflight;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class PreFlightModule_ProvidePreFlightHeaderInterceptor$preflight_releaseFactory implements Factory<Interceptor> {
  private final PreFlightModule module;

  private final Provider<PreFlightHeaderInterceptor> interceptorProvider;

  public PreFlightModule_ProvidePreFlightHeaderInterceptor$preflight_releaseFactory(PreFlightModule module,
                                                                                    Provider<PreFlightHeaderInterceptor> interceptorProvider) {
    this.module = module;
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public Interceptor get() {
    return providePreFlightHeaderInterceptor$preflight_release(module, interceptorProvider.get());
  }

  public static PreFlightModule_ProvidePreFlightHeaderInterceptor$preflight_releaseFactory create(PreFlightModule module,
                                                                                                  Provider<PreFlightHeaderInterceptor> interceptorProvider) {
    return new PreFlightModule_ProvidePreFlightHeaderInterceptor$preflight_releaseFactory(module, interceptorProvider);
  }

  public static Interceptor providePreFlightHeaderInterceptor$preflight_release(
          PreFlightModule instance, PreFlightHeaderInterceptor interceptor) {
    // checkNotNullFromProvides converts a null return into a NullPointerException, so anything
    // injected with this Interceptor never gets null.
    return Preconditions.checkNotNullFromProvides(instance.providePreFlightHeaderInterceptor$preflight_release(interceptor));
  }
}
