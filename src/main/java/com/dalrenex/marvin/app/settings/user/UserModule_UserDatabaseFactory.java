/*
 * Supplies the UserDatabase for Dagger by resolving a Context and passing it to
 * UserModule.userDatabase. The static helper throws a NullPointerException if that module method
 * returns null.
 */
package com.dalrenex.marvin.app.settings.user;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserModule_UserDatabaseFactory implements Factory<UserDatabase> {
  private final UserModule module;

  private final Provider<Context> contextProvider;

  public UserModule_UserDatabaseFactory(UserModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public UserDatabase get() {
    // Calls the module method on every get. Sharing one database instance across callers must
    // therefore come from scoping around this factory.
    return userDatabase(module, contextProvider.get());
  }

  public static UserModule_UserDatabaseFactory create(UserModule module,
      Provider<Context> contextProvider) {
    return new UserModule_UserDatabaseFactory(module, contextProvider);
  }

  public static UserDatabase userDatabase(UserModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.userDatabase(context));
  }
}
