/*
 * Provides AnnouncementsApi by passing a Retrofit.Builder and a Moshi instance to the module's
 * provider method. Each get() resolves both providers again, so the providers' own scoping decides
 * whether builders or Moshi instances are shared. The result passes through Dagger's null check
 * before it reaches the caller.
 */
package com.dalrenex.marvin.announcements;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AnnouncementsModule_AnnouncementsApi$marvin_22802_5_9_5_releaseFactory implements Factory<AnnouncementsApi> {
  private final AnnouncementsModule module;

  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  private final Provider<Moshi> moshiProvider;

  public AnnouncementsModule_AnnouncementsApi$marvin_22802_5_9_5_releaseFactory(
      AnnouncementsModule module, Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<Moshi> moshiProvider) {
    this.module = module;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public AnnouncementsApi get() {
    // The providers are resolved in argument order: the builder first, then Moshi.
    return announcementsApi$marvin_22802_5_9_5_release(module, retrofitBuilderProvider.get(), moshiProvider.get());
  }

  public static AnnouncementsModule_AnnouncementsApi$marvin_22802_5_9_5_releaseFactory create(
      AnnouncementsModule module, Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<Moshi> moshiProvider) {
    return new AnnouncementsModule_AnnouncementsApi$marvin_22802_5_9_5_releaseFactory(module, retrofitBuilderProvider, moshiProvider);
  }

  /**
   * A null result from the module method raises NullPointerException here instead of injecting
   * null.
   */
  public static AnnouncementsApi announcementsApi$marvin_22802_5_9_5_release(
      AnnouncementsModule instance, Retrofit.Builder retrofitBuilder, Moshi moshi) {
    return Preconditions.checkNotNullFromProvides(instance.announcementsApi$marvin_22802_5_9_5_release(retrofitBuilder, moshi));
  }
}
