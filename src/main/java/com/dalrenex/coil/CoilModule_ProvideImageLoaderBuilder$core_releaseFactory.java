/*
 * Builds a Coil ImageLoader.Builder from the Application and a set of builder initializer
 * functions, and leaves the construction itself to CoilModule. get() pulls both inputs from their
 * providers and passes them, with the stored module, to the static helper. Callers that already
 * hold the inputs can call that helper directly. A null builder from the module ends in an
 * exception rather than being returned.
 */
package com.dalrenex.coil;

import android.app.Application;

import coil.ImageLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

import kotlin.jvm.functions.Function1;

public final class CoilModule_ProvideImageLoaderBuilder$core_releaseFactory implements Factory<ImageLoader.Builder> {
  private final CoilModule module;

  private final Provider<Application> applicationProvider;

  /**
   * Its element type matches what the default-initializers factory returns, so that factory's
   * output can be passed in here.
   */
  private final Provider<Set<Function1<coil.ImageLoader.Builder, kotlin.Unit>>> initializersProvider;

  public CoilModule_ProvideImageLoaderBuilder$core_releaseFactory(CoilModule module,
      Provider<Application> applicationProvider, Provider<Set<Function1<coil.ImageLoader.Builder, kotlin.Unit>>> initializersProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.initializersProvider = initializersProvider;
  }

  @Override
  public ImageLoader.Builder get() {
    // The application provider is queried before the initializers provider on every call. Whether
    // each gives a fresh or a cached object depends on the providers passed to the constructor.
    return provideImageLoaderBuilder$core_release(module, applicationProvider.get(), initializersProvider.get());
  }

  public static CoilModule_ProvideImageLoaderBuilder$core_releaseFactory create(CoilModule module,
      Provider<Application> applicationProvider, Provider<Set<Function1<coil.ImageLoader.Builder, kotlin.Unit>>> initializersProvider) {
    return new CoilModule_ProvideImageLoaderBuilder$core_releaseFactory(module, applicationProvider, initializersProvider);
  }

  public static ImageLoader.Builder provideImageLoaderBuilder$core_release(CoilModule instance,
      Application application, Set<Function1<coil.ImageLoader.Builder, kotlin.Unit>> initializers) {
    // A null result from the module method becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideImageLoaderBuilder$core_release(application, initializers));
  }
}
