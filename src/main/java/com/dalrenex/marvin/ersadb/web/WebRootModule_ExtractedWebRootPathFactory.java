/*
 * Supplies the File for the extracted web root by calling WebRootModule.extractedWebRootPath with
 * a Context from the injected provider.
 */
package com.dalrenex.marvin.ersadb.web;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

public final class WebRootModule_ExtractedWebRootPathFactory implements Factory<File> {
  private final WebRootModule module;

  private final Provider<Context> contextProvider;

  public WebRootModule_ExtractedWebRootPathFactory(WebRootModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public File get() {
    // Each call fetches the Context again and delegates to the static helper, which callers may
    // also use directly.
    return extractedWebRootPath(module, contextProvider.get());
  }

  public static WebRootModule_ExtractedWebRootPathFactory create(WebRootModule module,
      Provider<Context> contextProvider) {
    return new WebRootModule_ExtractedWebRootPathFactory(module, contextProvider);
  }

  public static File extractedWebRootPath(WebRootModule instance, Context context) {
    // A null File from the module fails here with a NullPointerException instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(
        instance.extractedWebRootPath(context));
  }
}
