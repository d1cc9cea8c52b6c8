/*
 * Fills the injected fields of a DevToolsFragment. injectMembers takes one value from each of four
 * providers and writes them into the fragment. The touch indicator and the bus go through the base
 * dialog fragment's injector, and the dev tools controller and the active components stream go
 * through the static methods here. Each static injector sets one field and can be called on its
 * own.
 */
package com.dalrenex.marvin.devtools.runtime;

import com.dalrenex.marvin.app.BaseDialogFragment_MembersInjector;
import com.dalrenex.marvin.app.settings.touchindicator.TouchIndicator;
import com.dalrenex.marvin.devtools.core.ActiveComponents;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import io.reactivex.rxjava3.core.Observable;

import javax.inject.Provider;

@SuppressWarnings({
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class DevToolsFragment_MembersInjector implements MembersInjector<DevToolsFragment> {
  private final Provider<TouchIndicator> touchIndicatorProvider;

  private final Provider<Bus> busProvider;

  private final Provider<DevToolsController> devToolsControllerProvider;

  private final Provider<Observable<ActiveComponents>> activeComponentsProvider;

  public DevToolsFragment_MembersInjector(Provider<TouchIndicator> touchIndicatorProvider,
      Provider<Bus> busProvider, Provider<DevToolsController> devToolsControllerProvider,
      Provider<Observable<ActiveComponents>> activeComponentsProvider) {
    this.touchIndicatorProvider = touchIndicatorProvider;
    this.busProvider = busProvider;
    this.devToolsControllerProvider = devToolsControllerProvider;
    this.activeComponentsProvider = activeComponentsProvider;
  }

  public static MembersInjector<DevToolsFragment> create(
      Provider<TouchIndicator> touchIndicatorProvider, Provider<Bus> busProvider,
      Provider<DevToolsController> devToolsControllerProvider,
      Provider<Observable<ActiveComponents>> activeComponentsProvider) {
    return new DevToolsFragment_MembersInjector(touchIndicatorProvider, busProvider, devToolsControllerProvider, activeComponentsProvider);
  }

  @Override
  public void injectMembers(DevToolsFragment instance) {
    // Base-class fields are set first, then this fragment's own two. Every provider is asked for a
    // value on each injectMembers, so injecting the same fragment twice can assign different
    // instances if the providers give new ones.
    BaseDialogFragment_MembersInjector.injectTouchIndicator(instance, touchIndicatorProvider.get());
    BaseDialogFragment_MembersInjector.injectBus(instance, busProvider.get());
    injectDevToolsController(instance, devToolsControllerProvider.get());
    injectActiveComponents(instance, activeComponentsProvider.get());
  }

  public static void injectDevToolsController(DevToolsFragment instance,
      DevToolsController devToolsController) {
    // A direct field write: devToolsController and activeComponents must not be private in
    // DevToolsFragment, which shares this package, or these assignments will not compile.
    instance.devToolsController = devToolsController;
  }

  public static void injectActiveComponents(DevToolsFragment instance,
      Observable<ActiveComponents> activeComponents) {
    // Stores the stream as given; nothing subscribes to it here.
    instance.activeComponents = activeComponents;
  }
}
