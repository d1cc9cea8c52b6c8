/*
 * Dagger factory for NotamRangeRingOverlay. Each get() asks both providers for their current
 * values and passes the session and the selected item through newInstance to the overlay's
 * constructor, so every get() builds a new overlay.
 */
package com.dalrenex.marvin.smartbrief;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotamRangeRingOverlay_Factory implements Factory<NotamRangeRingOverlay> {
  private final Provider<SmartBriefSession> smartBriefSessionProvider;

  private final Provider<SmartBriefSelectedItem> selectedItemProvider;

  public NotamRangeRingOverlay_Factory(Provider<SmartBriefSession> smartBriefSessionProvider,
      Provider<SmartBriefSelectedItem> selectedItemProvider) {
    this.smartBriefSessionProvider = smartBriefSessionProvider;
    this.selectedItemProvider = selectedItemProvider;
  }

  @Override
  public NotamRangeRingOverlay get() {
    // The provider order matches the constructor's parameter order: the session first, then the
    // selected item.
    return newInstance(smartBriefSessionProvider.get(), selectedItemProvider.get());
  }

  public static NotamRangeRingOverlay_Factory create(
      Provider<SmartBriefSession> smartBriefSessionProvider,
      Provider<SmartBriefSelectedItem> selectedItemProvider) {
    return new NotamRangeRingOverlay_Factory(smartBriefSessionProvider, selectedItemProvider);
  }

  public static NotamRangeRingOverlay newInstance(SmartBriefSession smartBriefSession,
      SmartBriefSelectedItem selectedItem) {
    return new NotamRangeRingOverlay(smartBriefSession, selectedItem);
  }
}
