/*
 * Sets the dialogs field of a DateFieldView from a provider. injectMembers resolves the provider
 * at the time of the call and passes the result to the static setter.
 */
package com.dalrenex.marvin.app.widget;

import com.dalrenex.marvin.dialogs.Dialogs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DateFieldView_MembersInjector implements MembersInjector<DateFieldView> {
  private final Provider<Dialogs> dialogsProvider;

  public DateFieldView_MembersInjector(Provider<Dialogs> dialogsProvider) {
    this.dialogsProvider = dialogsProvider;
  }

  public static MembersInjector<DateFieldView> create(Provider<Dialogs> dialogsProvider) {
    return new DateFieldView_MembersInjector(dialogsProvider);
  }

  @Override
  public void injectMembers(DateFieldView instance) {
    // The provider is resolved at each call, so the view gets whatever object the provider returns
    // at that moment.
    injectDialogs(instance, dialogsProvider.get());
  }

  public static void injectDialogs(DateFieldView instance, Dialogs dialogs) {
    instance.dialogs = dialogs;
  }
}
