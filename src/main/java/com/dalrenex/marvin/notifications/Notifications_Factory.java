/*
 * Builds Notifications objects by taking an Application, Dialogs and Permissions from three
 * providers and passing them to the constructor; get builds a new Notifications on every call.
 */
package com.dalrenex.marvin.notifications;

import android.app.Application;

import com.dalrenex.marvin.app.Permissions;
import com.dalrenex.marvin.dialogs.Dialogs;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class Notifications_Factory implements Factory<Notifications> {
  private final Provider<Application> applicationProvider;

  private final Provider<Dialogs> dialogsProvider;

  private final Provider<Permissions> permissionsProvider;

  public Notifications_Factory(Provider<Application> applicationProvider,
      Provider<Dialogs> dialogsProvider, Provider<Permissions> permissionsProvider) {
    this.applicationProvider = applicationProvider;
    this.dialogsProvider = dialogsProvider;
    this.permissionsProvider = permissionsProvider;
  }

  // Resolves all three providers at call time, in constructor-argument order, then delegates to
  // newInstance.
  @Override
  public Notifications get() {
    return newInstance(applicationProvider.get(), dialogsProvider.get(), permissionsProvider.get());
  }

  // Only stores the providers; none of them is resolved until get runs.
  public static Notifications_Factory create(Provider<Application> applicationProvider,
      Provider<Dialogs> dialogsProvider, Provider<Permissions> permissionsProvider) {
    return new Notifications_Factory(applicationProvider, dialogsProvider, permissionsProvider);
  }

  // Static path for callers that already hold the dependencies; arguments go straight to the
  // constructor with no null checks here.
  public static Notifications newInstance(Application application, Dialogs dialogs,
      Permissions permissions) {
    return new Notifications(application, dialogs, permissions);
  }
}
