/*
 * Provides the announcements header Interceptor by calling the module with no other inputs. The
 * factory holds only the module, so each get() yields whatever the module method returns, checked
 * for null first.
 */
package com.dalrenex.marvin.announcements;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Interceptor;

public final class AnnouncementsModule_AnnouncementsHeaderInterceptor$marvin_22802_5_9_5_releaseFactory implements Factory<Interceptor> {
  private final AnnouncementsModule module;

  public AnnouncementsModule_AnnouncementsHeaderInterceptor$marvin_22802_5_9_5_releaseFactory(
      AnnouncementsModule module) {
    this.module = module;
  }

  @Override
  public Interceptor get() {
    return announcementsHeaderInterceptor$marvin_22802_5_9_5_release(module);
  }

  public static AnnouncementsModule_AnnouncementsHeaderInterceptor$marvin_22802_5_9_5_releaseFactory create(
      AnnouncementsModule module) {
    return new AnnouncementsModule_AnnouncementsHeaderInterceptor$marvin_22802_5_9_5_releaseFactory(module);
  }

  /**
   * The static form can be called without building the factory; a null return from the module
   * surfaces as a NullPointerException.
   */
  public static Interceptor announcementsHeaderInterceptor$marvin_22802_5_9_5_release(
      AnnouncementsModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.announcementsHeaderInterceptor$marvin_22802_5_9_5_release());
  }
}
