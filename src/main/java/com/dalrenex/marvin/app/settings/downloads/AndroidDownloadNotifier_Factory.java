/*
 * Builds AndroidDownloadNotifier objects for Dagger. The factory holds an Application provider and
 * a Notifications provider, and get() resolves both and passes them to newInstance, which calls
 * the constructor. create only wraps the providers, so nothing is resolved until get() runs.
 */
package com.dalrenex.marvin.app.settings.downloads;

import android.app.Application;

import com.dalrenex.marvin.notifications.Notifications;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AndroidDownloadNotifier_Factory implements Factory<AndroidDownloadNotifier> {
  private final Provider<Application> contextProvider;

  private final Provider<Notifications> notificationsProvider;

  public AndroidDownloadNotifier_Factory(Provider<Application> contextProvider, Provider<Notifications> notificationsProvider) {
    this.contextProvider = contextProvider;
    this.notificationsProvider = notificationsProvider;
  }

  @Override
  public AndroidDownloadNotifier get() {
    return newInstance(contextProvider.get(), notificationsProvider.get());
  }

  public static AndroidDownloadNotifier_Factory create(Provider<Application> contextProvider, Provider<Notifications> notificationsProvider) {
    return new AndroidDownloadNotifier_Factory(contextProvider, notificationsProvider);
  }

  public static AndroidDownloadNotifier newInstance(Application context, Notifications notifications) {
    return new AndroidDownloadNotifier(context, notifications);
  }
}
