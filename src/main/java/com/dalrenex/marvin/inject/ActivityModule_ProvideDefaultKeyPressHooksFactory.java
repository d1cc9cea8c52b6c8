/*
 * Supplies the set of key press hooks, each a function taking an Integer and returning Unit, from
 * ActivityModule.provideDefaultKeyPressHooks. This is the same set type that
 * DaggerActivity_MembersInjector places in an activity's keyPressHooks field.
 */
package com.dalrenex.marvin.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import kotlin.jvm.functions.Function1;

public final class ActivityModule_ProvideDefaultKeyPressHooksFactory implements Factory<Set<Function1<Integer, kotlin.Unit>>> {
  private final ActivityModule module;

  public ActivityModule_ProvideDefaultKeyPressHooksFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public Set<Function1<Integer, kotlin.Unit>> get() {
    return provideDefaultKeyPressHooks(module);
  }

  public static ActivityModule_ProvideDefaultKeyPressHooksFactory create(ActivityModule module) {
    return new ActivityModule_ProvideDefaultKeyPressHooksFactory(module);
  }

  public static Set<Function1<Integer, kotlin.Unit>> provideDefaultKeyPressHooks(ActivityModule module) {
    // The set itself must be non-null or a NullPointerException is thrown here; an empty set
    // passes the check.
    return Preconditions.checkNotNullFromProvides(module.provideDefaultKeyPressHooks());
  }
}
