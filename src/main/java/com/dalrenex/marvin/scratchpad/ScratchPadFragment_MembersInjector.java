package com.dalrenex.marvin.scratchpad;

import com.dalrenex.marvin.ErrorHandler;
import com.dalrenex.marvin.app.BaseDialogFragment_MembersInjector;
import com.dalrenex.marvin.app.settings.touchindicator.TouchIndicator;
import com.dalrenex.marvin.dialogs.Dialogs;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScratchPadFragment_MembersInjector implements MembersInjector<ScratchPadFragment> {
  private final Provider<TouchIndicator> touchIndicatorProvider;

  private final Provider<Bus> busProvider;

  private final Provider<Dialogs> dialogsProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<ScratchPadDatabase> scratchPadDatabaseProvider;

  private final Provider<ScratchPadPdfFactory> scratchPadPdfFactoryProvider;

  public ScratchPadFragment_MembersInjector(Provider<TouchIndicator> touchIndicatorProvider,
      Provider<Bus> busProvider, Provider<Dialogs> dialogsProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<ScratchPadDatabase> scratchPadDatabaseProvider,
      Provider<ScratchPadPdfFactory> scratchPadPdfFactoryProvider) {
    this.touchIndicatorProvider = touchIndicatorProvider;
    this.busProvider = busProvider;
    this.dialogsProvider = dialogsProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.scratchPadDatabaseProvider = scratchPadDatabaseProvider;
    this.scratchPadPdfFactoryProvider = scratchPadPdfFactoryProvider;
  }

  public static MembersInjector<ScratchPadFragment> create(
      Provider<TouchIndicator> touchIndicatorProvider, Provider<Bus> busProvider,
      Provider<Dialogs> dialogsProvider, Provider<ErrorHandler> errorHandlerProvider,
      Provider<ScratchPadDatabase> scratchPadDatabaseProvider,
      Provider<ScratchPadPdfFactory> scratchPadPdfFactoryProvider) {
    return new ScratchPadFragment_MembersInjector(touchIndicatorProvider, busProvider, dialogsProvider, errorHandlerProvider, scratchPadDatabaseProvider, scratchPadPdfFactoryProvider);
  }

  @Override
  public void injectMembers(ScratchPadFragment instance) {
    BaseDialogFragment_MembersInjector.injectTouchIndicator(instance, touchIndicatorProvider.get());
    BaseDialogFragment_MembersInjector.injectBus(instance, busProvider.get());
    injectDialogs(instance, dialogsProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectScratchPadDatabase(instance, scratchPadDatabaseProvider.get());
    injectScratchPadPdfFactory(instance, scratchPadPdfFactoryProvider.get());
  }

  public static void injectDialogs(ScratchPadFragment instance, Dialogs dialogs) {
    instance.dialogs = dialogs;
  }

  public static void injectErrorHandler(ScratchPadFragment instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectScratchPadDatabase(ScratchPadFragment instance,
      ScratchPadDatabase scratchPadDatabase) {
    instance.scratchPadDatabase = scratchPadDatabase;
  }

  public static void injectScratchPadPdfFactory(ScratchPadFragment instance,
      ScratchPadPdfFactory scratchPadPdfFactory) {
    instance.scratchPadPdfFactory = scratchPadPdfFactory;
  }
}
