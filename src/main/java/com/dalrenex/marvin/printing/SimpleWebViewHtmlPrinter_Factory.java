/*
 * Creates SimpleWebViewHtmlPrinter instances for dependency injection. Each get asks the activity
 * provider for an Activity and builds a new printer around whatever that provider returns at that
 * moment.
 */
package com.dalrenex.marvin.printing;

import android.app.Activity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SimpleWebViewHtmlPrinter_Factory implements Factory<SimpleWebViewHtmlPrinter> {
  private final Provider<Activity> activityProvider;

  public SimpleWebViewHtmlPrinter_Factory(Provider<Activity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public SimpleWebViewHtmlPrinter get() {
    return newInstance(activityProvider.get());
  }

  public static SimpleWebViewHtmlPrinter_Factory create(Provider<Activity> activityProvider) {
    return new SimpleWebViewHtmlPrinter_Factory(activityProvider);
  }

  /**
   * Lets callers that already hold an Activity build the printer without a provider.
   */
  public static SimpleWebViewHtmlPrinter newInstance(Activity activity) {
    return new SimpleWebViewHtmlPrinter(activity);
  }
}
