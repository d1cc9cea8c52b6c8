/*
 * Provides the announcements version-code Interceptor by passing an Android Context, resolved from
 * its provider, into the module method. The Context is requested on each get(), so the factory
 * keeps no Context reference of its own beyond the provider. Results pass Dagger's null check,
 * which throws NullPointerException rather than injecting a null interceptor.
 */
package com.dalrenex.marvin.announcements;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class AnnouncementsModule_AnnouncementsVersionCodeInterceptor$marvin_22802_5_9_5_releaseFactory implements Factory<Interceptor> {
  private final AnnouncementsModule module;

  private final Provider<Context> contextProvider;

  public AnnouncementsModule_AnnouncementsVersionCodeInterceptor$marvin_22802_5_9_5_releaseFactory(
      AnnouncementsModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Interceptor get() {
    return announcementsVersionCodeInterceptor$marvin_22802_5_9_5_release(module, contextProvider.get());
  }

  public static AnnouncementsModule_AnnouncementsVersionCodeInterceptor$marvin_22802_5_9_5_releaseFactory create(
      AnnouncementsModule module, Provider<Context> contextProvider) {
    return new AnnouncementsModule_AnnouncementsVersionCodeInterceptor$marvin_22802_5_9_5_releaseFactory(module, contextProvider);
  }

  /**
   * Used by get(), and callable by any wiring that already holds a module instance and a Context.
   */
  public static Interceptor announcementsVersionCodeInterceptor$marvin_22802_5_9_5_release(
      AnnouncementsModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.announcementsVersionCodeInterceptor$marvin_22802_5_9_5_release(context));
  }
}
