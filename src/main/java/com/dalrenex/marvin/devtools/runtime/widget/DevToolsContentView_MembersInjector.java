/*
 * Sets the set of DevToolGroup values on an existing DevToolsContentView, read from the provider
 * held since construction.
 */
package com.dalrenex.marvin.devtools.runtime.widget;

import com.dalrenex.marvin.devtools.core.DevToolGroup;

import dagger.MembersInjector;

import java.util.Set;

import javax.inject.Provider;

public final class DevToolsContentView_MembersInjector implements MembersInjector<DevToolsContentView> {
  private final Provider<Set<DevToolGroup>> devToolGroupsProvider;

  public DevToolsContentView_MembersInjector(Provider<Set<DevToolGroup>> devToolGroupsProvider) {
    this.devToolGroupsProvider = devToolGroupsProvider;
  }

  public static MembersInjector<DevToolsContentView> create(
      Provider<Set<DevToolGroup>> devToolGroupsProvider) {
    return new DevToolsContentView_MembersInjector(devToolGroupsProvider);
  }

  @Override
  public void injectMembers(DevToolsContentView instance) {
    // The provider is read on each injection, so the view holds whatever set of groups it yields
    // at that moment, which may be empty.
    injectDevToolGroups(instance, devToolGroupsProvider.get());
  }

  public static void injectDevToolGroups(DevToolsContentView instance,
      Set<DevToolGroup> devToolGroups) {
    // The field is assigned as given, with no copy and no null check.
    instance.devToolGroups = devToolGroups;
  }
}
