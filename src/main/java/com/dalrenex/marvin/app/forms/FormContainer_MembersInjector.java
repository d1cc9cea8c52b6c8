/*
 * Sets the dialogs field of a FormContainer from a Dialogs provider when injectMembers runs,
 * asking the provider once per call. The static injectDialogs assigns the same field from a value
 * the caller already has, with no null check.
 */
package com.dalrenex.marvin.app.forms;

import com.dalrenex.marvin.dialogs.Dialogs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FormContainer_MembersInjector implements MembersInjector<FormContainer> {
  private final Provider<Dialogs> dialogsProvider;

  public FormContainer_MembersInjector(Provider<Dialogs> dialogsProvider) {
    this.dialogsProvider = dialogsProvider;
  }

  public static MembersInjector<FormContainer> create(Provider<Dialogs> dialogsProvider) {
    return new FormContainer_MembersInjector(dialogsProvider);
  }

  @Override
  public void injectMembers(FormContainer instance) {
    injectDialogs(instance, dialogsProvider.get());
  }

  public static void injectDialogs(FormContainer instance, Dialogs dialogs) {
    instance.dialogs = dialogs;
  }
}
