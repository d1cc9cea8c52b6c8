/*
 * Supplies the default set of dev tools by calling DevToolsModule with no arguments. The factory
 * holds only the module, so each get asks the module again for the set.
 */
package com.dalrenex.marvin.devtools.runtime;

import com.dalrenex.marvin.devtools.core.DevTool;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DevToolsModule_ProvideDefaultsTools$marvin_22802_5_9_5_releaseFactory implements Factory<Set<DevTool>> {
  private final DevToolsModule module;

  public DevToolsModule_ProvideDefaultsTools$marvin_22802_5_9_5_releaseFactory(
      DevToolsModule module) {
    this.module = module;
  }

  @Override
  public Set<DevTool> get() {
    // No providers are queried, so get cannot fail on a dependency; only the module call can.
    return provideDefaultsTools$marvin_22802_5_9_5_release(module);
  }

  public static DevToolsModule_ProvideDefaultsTools$marvin_22802_5_9_5_releaseFactory create(
      DevToolsModule module) {
    return new DevToolsModule_ProvideDefaultsTools$marvin_22802_5_9_5_releaseFactory(module);
  }

  public static Set<DevTool> provideDefaultsTools$marvin_22802_5_9_5_release(DevToolsModule instance
      ) {
    // A null set from the module throws NullPointerException; an empty set passes the check.
    return Preconditions.checkNotNullFromProvides(instance.provideDefaultsTools$marvin_22802_5_9_5_release());
  }
}
