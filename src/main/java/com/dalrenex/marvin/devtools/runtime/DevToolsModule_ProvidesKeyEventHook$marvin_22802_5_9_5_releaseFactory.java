/*
 * Supplies the developer-tools key-event hook, a function from Integer to Unit, by passing a
 * DevToolsKeyCombo to DevToolsModule's provider method. get reads the combo from its provider and
 * hands it to the static helper. The helper calls the module and rejects a null result.
 */
package com.dalrenex.marvin.devtools.runtime;

import android.view.KeyEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlin.jvm.functions.Function1;

public final class DevToolsModule_ProvidesKeyEventHook$marvin_22802_5_9_5_releaseFactory implements Factory<Function1<Integer, kotlin.Unit>> {
  private final DevToolsModule module;

  private final Provider<DevToolsKeyCombo> devToolsKeyComboProvider;

  public DevToolsModule_ProvidesKeyEventHook$marvin_22802_5_9_5_releaseFactory(
      DevToolsModule module, Provider<DevToolsKeyCombo> devToolsKeyComboProvider) {
    this.module = module;
    this.devToolsKeyComboProvider = devToolsKeyComboProvider;
  }

  @Override
  public Function1<Integer, kotlin.Unit> get() {
    // The combo is requested on every get, so whether it is shared between hooks depends on how
    // its provider is scoped.
    return providesKeyEventHook$marvin_22802_5_9_5_release(module, devToolsKeyComboProvider.get());
  }

  public static DevToolsModule_ProvidesKeyEventHook$marvin_22802_5_9_5_releaseFactory create(
      DevToolsModule module, Provider<DevToolsKeyCombo> devToolsKeyComboProvider) {
    return new DevToolsModule_ProvidesKeyEventHook$marvin_22802_5_9_5_releaseFactory(module, devToolsKeyComboProvider);
  }

  public static Function1<Integer, kotlin.Unit> providesKeyEventHook$marvin_22802_5_9_5_release(
      DevToolsModule instance, DevToolsKeyCombo devToolsKeyCombo) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so
    // callers never receive a null hook.
    return Preconditions.checkNotNullFromProvides(instance.providesKeyEventHook$marvin_22802_5_9_5_release(devToolsKeyCombo));
  }
}
