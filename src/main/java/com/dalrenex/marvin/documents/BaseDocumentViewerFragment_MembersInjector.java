/*
 * Fills the dependencies of a BaseDocumentViewerFragment. The event bus belongs to the base
 * fragment type, while theme settings, document factory, error handler and Gson belong to this
 * type. injectMembers reads each provider once and writes the value through a public static
 * setter. The four setters for this type are reused by GeoreferencedDocumentFragment's injector,
 * so subclasses set these fields the same way.
 */
package com.dalrenex.marvin.documents;

import com.google.gson.Gson;
import com.dalrenex.marvin.ErrorHandler;
import com.dalrenex.marvin.app.BaseFragment_MembersInjector;
import com.dalrenex.marvin.ui.theme.ThemeSettings;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseDocumentViewerFragment_MembersInjector implements MembersInjector<BaseDocumentViewerFragment> {
  /**
   * Feeds the bus field of the base fragment, which is written by the base fragment injector's
   * setter rather than by one here.
   */
  private final Provider<Bus> baseBusProvider;

  private final Provider<ThemeSettings> themeSettingsProvider;

  private final Provider<DocumentFactory> documentFactoryProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<Gson> gsonProvider;

  public BaseDocumentViewerFragment_MembersInjector(Provider<Bus> baseBusProvider,
      Provider<ThemeSettings> themeSettingsProvider,
      Provider<DocumentFactory> documentFactoryProvider, Provider<ErrorHandler> errorHandlerProvider,
      Provider<Gson> gsonProvider) {
    this.baseBusProvider = baseBusProvider;
    this.themeSettingsProvider = themeSettingsProvider;
    this.documentFactoryProvider = documentFactoryProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<BaseDocumentViewerFragment> create(Provider<Bus> baseBusProvider,
      Provider<ThemeSettings> themeSettingsProvider,
      Provider<DocumentFactory> documentFactoryProvider, Provider<ErrorHandler> errorHandlerProvider,
      Provider<Gson> gsonProvider) {
    return new BaseDocumentViewerFragment_MembersInjector(baseBusProvider, themeSettingsProvider, documentFactoryProvider, errorHandlerProvider, gsonProvider);
  }

  @Override
  public void injectMembers(BaseDocumentViewerFragment instance) {
    // The inherited bus field is set first, through the base fragment injector's static setter,
    // before any field declared on this type.
    BaseFragment_MembersInjector.injectBaseBus(instance, baseBusProvider.get());
    injectThemeSettings(instance, themeSettingsProvider.get());
    injectDocumentFactory(instance, documentFactoryProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectGson(instance, gsonProvider.get());
  }

  /**
   * This setter and the three below it are also called by GeoreferencedDocumentFragment's
   * injector, so changing their signatures affects that subclass too.
   */
  public static void injectThemeSettings(BaseDocumentViewerFragment instance,
      ThemeSettings themeSettings) {
    instance.themeSettings = themeSettings;
  }

  public static void injectDocumentFactory(BaseDocumentViewerFragment instance,
      DocumentFactory documentFactory) {
    instance.documentFactory = documentFactory;
  }

  public static void injectErrorHandler(BaseDocumentViewerFragment instance,
      ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectGson(BaseDocumentViewerFragment instance, Gson gson) {
    // Each setter only assigns its field, so a null argument is stored as it is.
    instance.gson = gson;
  }
}
