/*
 * Sets the moshi field of an AirfieldDocumentView from a single provider. injectMembers reads the
 * provider on every call and passes the value to the static injectMoshi.
 */
package com.dalrenex.marvin.app.airfields;

import com.squareup.moshi.Moshi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AirfieldDocumentView_MembersInjector implements MembersInjector<AirfieldDocumentView> {
  private final Provider<Moshi> moshiProvider;

  public AirfieldDocumentView_MembersInjector(Provider<Moshi> moshiProvider) {
    this.moshiProvider = moshiProvider;
  }

  public static MembersInjector<AirfieldDocumentView> create(Provider<Moshi> moshiProvider) {
    return new AirfieldDocumentView_MembersInjector(moshiProvider);
  }

  @Override
  public void injectMembers(AirfieldDocumentView instance) {
    injectMoshi(instance, moshiProvider.get());
  }

  /**
   * Public and static, so callers can set the field directly without holding a provider.
   */
  public static void injectMoshi(AirfieldDocumentView instance, Moshi moshi) {
    instance.moshi = moshi;
  }
}
