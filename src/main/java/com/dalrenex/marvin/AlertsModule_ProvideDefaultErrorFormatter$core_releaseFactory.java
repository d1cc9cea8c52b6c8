/*
 * Supplies the ErrorFormatter that AlertsModule provides. Each get() delegates to the static
 * helper, which calls the module method on the held module instance.
 */
package com.dalrenex.marvin;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AlertsModule_ProvideDefaultErrorFormatter$core_releaseFactory implements Factory<ErrorFormatter> {
  private final AlertsModule module;

  public AlertsModule_ProvideDefaultErrorFormatter$core_releaseFactory(AlertsModule module) {
    this.module = module;
  }

  @Override
  public ErrorFormatter get() {
    return provideDefaultErrorFormatter$core_release(module);
  }

  public static AlertsModule_ProvideDefaultErrorFormatter$core_releaseFactory create(
      AlertsModule module) {
    return new AlertsModule_ProvideDefaultErrorFormatter$core_releaseFactory(module);
  }

  public static ErrorFormatter provideDefaultErrorFormatter$core_release(AlertsModule instance) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null. A
    // missing formatter therefore fails here, at provision time, instead of later where it is
    // used.
    return Preconditions.checkNotNullFromProvides(instance.provideDefaultErrorFormatter$core_release());
  }
}
