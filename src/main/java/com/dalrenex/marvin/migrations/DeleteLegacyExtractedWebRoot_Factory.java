/*
 * Creates DeleteLegacyExtractedWebRoot migrations for Dagger from a provider of a String-valued
 * KxPreference. Each get call resolves that provider and passes the preference to the constructor.
 * create wraps a provider in a new factory, and newInstance builds the migration straight from a
 * preference the caller already holds.
 */
package com.dalrenex.marvin.migrations;

import com.dalrenex.marvin.rx.KxPreference;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteLegacyExtractedWebRoot_Factory implements Factory<DeleteLegacyExtractedWebRoot> {
  private final Provider<KxPreference<String>> extractionManifestProvider;

  public DeleteLegacyExtractedWebRoot_Factory(
      Provider<KxPreference<String>> extractionManifestProvider) {
    this.extractionManifestProvider = extractionManifestProvider;
  }

  @Override
  public DeleteLegacyExtractedWebRoot get() {
    // The preference is fetched again on each call, and the factory stores only the provider,
    // never the preference itself.
    return new DeleteLegacyExtractedWebRoot(extractionManifestProvider.get());
  }

  public static DeleteLegacyExtractedWebRoot_Factory create(
      Provider<KxPreference<String>> extractionManifestProvider) {
    return new DeleteLegacyExtractedWebRoot_Factory(extractionManifestProvider);
  }

  /** Proxies {@link DeleteLegacyExtractedWebRoot#DeleteLegacyExtractedWebRoot}. */
  public static DeleteLegacyExtractedWebRoot newInstance(
      KxPreference<String> extractionManifestString) {
    return new DeleteLegacyExtractedWebRoot(extractionManifestString);
  }
}
