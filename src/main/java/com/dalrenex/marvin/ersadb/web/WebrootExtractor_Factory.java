/*
 * Dagger factory for WebrootExtractor, combining an ErsaDBManager, an output directory File and a
 * string KxPreference used as the extraction manifest, each taken from its own provider.
 */
package com.dalrenex.marvin.ersadb.web;

import com.dalrenex.marvin.ersadb.ErsaDBManager;
import com.dalrenex.marvin.rx.KxPreference;

import dagger.internal.Factory;

import java.io.File;

import javax.inject.Provider;

public final class WebrootExtractor_Factory implements Factory<WebrootExtractor> {
  private final Provider<ErsaDBManager> ersaDBManagerProvider;

  private final Provider<File> outputPathProvider;

  private final Provider<KxPreference<String>> extractionManifestProvider;

  public WebrootExtractor_Factory(Provider<ErsaDBManager> ersaDBManagerProvider,
      Provider<File> outputPathProvider,
      Provider<KxPreference<String>> extractionManifestProvider) {
    this.ersaDBManagerProvider = ersaDBManagerProvider;
    this.outputPathProvider = outputPathProvider;
    this.extractionManifestProvider = extractionManifestProvider;
  }

  @Override
  public WebrootExtractor get() {
    // All three providers are asked in constructor-argument order on every call, and a new
    // WebrootExtractor is built each time; any scoping of the dependencies is up to the providers.
    return newInstance(ersaDBManagerProvider.get(), outputPathProvider.get(), extractionManifestProvider.get());
  }

  public static WebrootExtractor_Factory create(Provider<ErsaDBManager> ersaDBManagerProvider,
      Provider<File> outputPathProvider,
      Provider<KxPreference<String>> extractionManifestProvider) {
    return new WebrootExtractor_Factory(ersaDBManagerProvider, outputPathProvider, extractionManifestProvider);
  }

  /**
   * Static entry point that constructs the extractor from values already resolved.
   */
  public static WebrootExtractor newInstance(ErsaDBManager ersaDBManager, File outputPath,
      KxPreference<String> extractionManifest) {
    return new WebrootExtractor(ersaDBManager, outputPath, extractionManifest);
  }
}
