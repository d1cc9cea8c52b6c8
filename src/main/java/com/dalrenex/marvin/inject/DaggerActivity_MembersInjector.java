/*
 * Sets the keyPressHooks field of an existing DaggerActivity from a provider of key press hook
 * functions, each taking an Integer and returning Unit. injectMembers resolves the provider once
 * per call and hands the set to the static injectKeyPressHooks, which assigns the field.
 */
package com.dalrenex.marvin.inject;

import dagger.MembersInjector;

import java.util.Set;

import javax.inject.Provider;

import kotlin.jvm.functions.Function1;

public final class DaggerActivity_MembersInjector implements MembersInjector<DaggerActivity> {
  private final Provider<Set<Function1<Integer, kotlin.Unit>>> keyPressHooksProvider;

  public DaggerActivity_MembersInjector(Provider<Set<Function1<Integer, kotlin.Unit>>> keyPressHooksProvider) {
    this.keyPressHooksProvider = keyPressHooksProvider;
  }

  public static MembersInjector<DaggerActivity> create(
      Provider<Set<Function1<Integer, kotlin.Unit>>> keyPressHooksProvider) {
    return new DaggerActivity_MembersInjector(keyPressHooksProvider);
  }

  @Override
  public void injectMembers(DaggerActivity instance) {
    injectKeyPressHooks(instance, keyPressHooksProvider.get());
  }

  public static void injectKeyPressHooks(DaggerActivity instance,
      Set<Function1<Integer, kotlin.Unit>> keyPressHooks) {
    // Writes the field directly, so keyPressHooks must stay visible to this package; the static
    // method lets a subclass's injector set the same field.
    instance.keyPressHooks = keyPressHooks;
  }
}
