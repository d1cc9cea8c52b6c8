/*
 * Builds DapGeoOverlay objects for Dagger from five providers. get reads each provider and passes
 * the values to newInstance, which calls the DapGeoOverlay constructor with context, manager,
 * settings, factory and identifier in that order. create only wraps the five providers in a new
 * factory.
 */
package com.dalrenex.marvin.app.airfields;

import android.content.Context;

import com.dalrenex.marvin.documents.DocumentFactory;
import com.dalrenex.marvin.documents.GeoreferencedDocumentSettings;
import com.dalrenex.marvin.ersadb.ErsaDBManager;
import com.dalrenex.marvin.io.MediaTypeIdentifier;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DapGeoOverlay_Factory implements Factory<DapGeoOverlay> {
  private final Provider<Context> contextProvider;

  private final Provider<ErsaDBManager> ersaDBManagerProvider;

  private final Provider<GeoreferencedDocumentSettings> settingsProvider;

  private final Provider<DocumentFactory> documentFactoryProvider;

  private final Provider<MediaTypeIdentifier> mediaTypeIdentifierProvider;

  public DapGeoOverlay_Factory(
      Provider<Context> contextProvider,
      Provider<ErsaDBManager> ersaDBManagerProvider,
      Provider<GeoreferencedDocumentSettings> settingsProvider,
      Provider<DocumentFactory> documentFactoryProvider,
      Provider<MediaTypeIdentifier> mediaTypeIdentifierProvider) {
    this.contextProvider = contextProvider;
    this.ersaDBManagerProvider = ersaDBManagerProvider;
    this.settingsProvider = settingsProvider;
    this.documentFactoryProvider = documentFactoryProvider;
    this.mediaTypeIdentifierProvider = mediaTypeIdentifierProvider;
  }

  /**
   * Each call reads every provider again and constructs a new DapGeoOverlay, so this factory keeps
   * no instance of its own between calls.
   */
  @Override
  public DapGeoOverlay get() {
    return newInstance(
        contextProvider.get(),
        ersaDBManagerProvider.get(),
        settingsProvider.get(),
        documentFactoryProvider.get(),
        mediaTypeIdentifierProvider.get());
  }

  /**
   * Static entry point that forwards the five providers, in the same order, to the constructor.
   */
  public static DapGeoOverlay_Factory create(
      Provider<Context> contextProvider,
      Provider<ErsaDBManager> ersaDBManagerProvider,
      Provider<GeoreferencedDocumentSettings> settingsProvider,
      Provider<DocumentFactory> documentFactoryProvider,
      Provider<MediaTypeIdentifier> mediaTypeIdentifierProvider) {
    return new DapGeoOverlay_Factory(
        contextProvider,
        ersaDBManagerProvider,
        settingsProvider,
        documentFactoryProvider,
        mediaTypeIdentifierProvider);
  }

  /**
   * Lets callers build a DapGeoOverlay from ready values without any providers. The parameter
   * order here must match the DapGeoOverlay constructor, and get relies on that order.
   */
  public static DapGeoOverlay newInstance(
      Context context,
      ErsaDBManager manager,
      GeoreferencedDocumentSettings settings,
      DocumentFactory factory,
      MediaTypeIdentifier identifier) {
    return new DapGeoOverlay(context, manager, settings, factory, identifier);
  }
}
