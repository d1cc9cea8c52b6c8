/*
 * Provides an OkHttp Interceptor from the announcements module's error-interceptor method, giving
 * it a Moshi instance resolved from the provider on every get(). The static create and helper
 * methods let wiring code build the factory or call the provider method directly. Both paths use
 * the same null check, which throws NullPointerException if the module returns null.
 */
package com.dalrenex.marvin.announcements;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class AnnouncementsModule_AnnouncementsErrorInterceptor$marvin_22802_5_9_5_releaseFactory implements Factory<Interceptor> {
  private final AnnouncementsModule module;

  private final Provider<Moshi> moshiProvider;

  public AnnouncementsModule_AnnouncementsErrorInterceptor$marvin_22802_5_9_5_releaseFactory(
      AnnouncementsModule module, Provider<Moshi> moshiProvider) {
    this.module = module;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public Interceptor get() {
    // Moshi is fetched on each call and is not cached in the factory.
    return announcementsErrorInterceptor$marvin_22802_5_9_5_release(module, moshiProvider.get());
  }

  public static AnnouncementsModule_AnnouncementsErrorInterceptor$marvin_22802_5_9_5_releaseFactory create(
      AnnouncementsModule module, Provider<Moshi> moshiProvider) {
    return new AnnouncementsModule_AnnouncementsErrorInterceptor$marvin_22802_5_9_5_releaseFactory(module, moshiProvider);
  }

  public static Interceptor announcementsErrorInterceptor$marvin_22802_5_9_5_release(
      AnnouncementsModule instance, Moshi moshi) {
    return Preconditions.checkNotNullFromProvides(instance.announcementsErrorInterceptor$marvin_22802_5_9_5_release(moshi));
  }
}
