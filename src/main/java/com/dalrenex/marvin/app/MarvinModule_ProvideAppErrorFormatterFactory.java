/*
 * Supplies the ErrorFormatter returned by MarvinModule's provideAppErrorFormatter, which takes no
 * other inputs. It throws a NullPointerException if that method returns null, and each get() calls
 * the method again.
 */
package com.dalrenex.marvin.app;

import com.dalrenex.marvin.ErrorFormatter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MarvinModule_ProvideAppErrorFormatterFactory implements Factory<ErrorFormatter> {
  private final MarvinModule module;

  public MarvinModule_ProvideAppErrorFormatterFactory(MarvinModule module) {
    this.module = module;
  }

  @Override
  public ErrorFormatter get() {
    return provideAppErrorFormatter(module);
  }

  public static MarvinModule_ProvideAppErrorFormatterFactory create(MarvinModule module) {
    return new MarvinModule_ProvideAppErrorFormatterFactory(module);
  }

  public static ErrorFormatter provideAppErrorFormatter(MarvinModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppErrorFormatter());
  }
}
