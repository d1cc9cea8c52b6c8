/*
 * Binds a NaipsErrorInterceptor as a plain OkHttp Interceptor by routing it through
 * NaipsModule.INSTANCE, so code that gathers interceptors can take it without knowing the concrete
 * class.
 */
package com.dalrenex.marvin.naips;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class NaipsModule_ProvideNaipsErrorInterceptor$marvin_22802_5_9_5_releaseFactory implements Factory<Interceptor> {
  private final Provider<NaipsErrorInterceptor> interceptorProvider;

  public NaipsModule_ProvideNaipsErrorInterceptor$marvin_22802_5_9_5_releaseFactory(
      Provider<NaipsErrorInterceptor> interceptorProvider) {
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public Interceptor get() {
    // The interceptor provider is resolved on every call, so the instance's lifetime is whatever
    // that provider gives.
    return provideNaipsErrorInterceptor$marvin_22802_5_9_5_release(interceptorProvider.get());
  }

  public static NaipsModule_ProvideNaipsErrorInterceptor$marvin_22802_5_9_5_releaseFactory create(
      Provider<NaipsErrorInterceptor> interceptorProvider) {
    return new NaipsModule_ProvideNaipsErrorInterceptor$marvin_22802_5_9_5_releaseFactory(interceptorProvider);
  }

  public static Interceptor provideNaipsErrorInterceptor$marvin_22802_5_9_5_release(
      NaipsErrorInterceptor interceptor) {
    // If the module returns null, a NullPointerException is thrown here.
    return Preconditions.checkNotNullFromProvides(NaipsModule.INSTANCE.provideNaipsErrorInterceptor$marvin_22802_5_9_5_release(interceptor));
  }
}
