/*
 * Fills a DownloadGroupView's dialogs and errors fields from two providers. injectMembers resolves
 * the Dialogs provider first, then the Errors provider, and writes each value through a public
 * static setter that can also be called directly with objects already in hand.
 */
package com.dalrenex.marvin.app.settings.downloads;

import com.dalrenex.marvin.Errors;
import com.dalrenex.marvin.dialogs.Dialogs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DownloadGroupView_MembersInjector implements MembersInjector<DownloadGroupView> {
  private final Provider<Dialogs> dialogsProvider;

  private final Provider<Errors> errorsProvider;

  public DownloadGroupView_MembersInjector(Provider<Dialogs> dialogsProvider, Provider<Errors> errorsProvider) {
    this.dialogsProvider = dialogsProvider;
    this.errorsProvider = errorsProvider;
  }

  public static MembersInjector<DownloadGroupView> create(Provider<Dialogs> dialogsProvider, Provider<Errors> errorsProvider) {
    return new DownloadGroupView_MembersInjector(dialogsProvider, errorsProvider);
  }

  @Override
  public void injectMembers(DownloadGroupView instance) {
    injectDialogs(instance, dialogsProvider.get());
    injectErrors(instance, errorsProvider.get());
  }

  public static void injectDialogs(DownloadGroupView instance, Dialogs dialogs) {
    instance.dialogs = dialogs;
  }

  public static void injectErrors(DownloadGroupView instance, Errors errors) {
    instance.errors = errors;
  }
}
