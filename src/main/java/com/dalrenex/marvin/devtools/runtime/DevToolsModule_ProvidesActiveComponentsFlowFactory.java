/*
 * Supplies the Observable of ActiveComponents from DevToolsModule. get queries no providers; it
 * asks the module on each call and throws NullPointerException if the module returns null.
 */
package com.dalrenex.marvin.devtools.runtime;

import com.dalrenex.marvin.devtools.core.ActiveComponents;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.rxjava3.core.Observable;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DevToolsModule_ProvidesActiveComponentsFlowFactory implements Factory<Observable<ActiveComponents>> {
  private final DevToolsModule module;

  public DevToolsModule_ProvidesActiveComponentsFlowFactory(DevToolsModule module) {
    this.module = module;
  }

  @Override
  public Observable<ActiveComponents> get() {
    // Whether every get returns the same stream depends on the module and on how this binding is
    // scoped; neither is decided here.
    return providesActiveComponentsFlow(module);
  }

  public static DevToolsModule_ProvidesActiveComponentsFlowFactory create(DevToolsModule module) {
    return new DevToolsModule_ProvidesActiveComponentsFlowFactory(module);
  }

  public static Observable<ActiveComponents> providesActiveComponentsFlow(DevToolsModule instance) {
    // Only a null stream is rejected; an Observable that emits nothing passes.
    return Preconditions.checkNotNullFromProvides(instance.providesActiveComponentsFlow());
  }
}
