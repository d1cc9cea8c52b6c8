/*
 * Dagger members injector that fills the Dialogs field of a WindView, fetching one value from its
 * provider on each injectMembers call; the static injectDialogs lets other generated code set the
 * field directly.
 */
package com.dalrenex.marvin.plansheet;

import com.dalrenex.marvin.dialogs.Dialogs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WindView_MembersInjector implements MembersInjector<WindView> {
  private final Provider<Dialogs> dialogsProvider;

  public WindView_MembersInjector(Provider<Dialogs> dialogsProvider) {
    this.dialogsProvider = dialogsProvider;
  }

  public static MembersInjector<WindView> create(Provider<Dialogs> dialogsProvider) {
    return new WindView_MembersInjector(dialogsProvider);
  }

  @Override
  public void injectMembers(WindView instance) {
    injectDialogs(instance, dialogsProvider.get());
  }

  public static void injectDialogs(WindView instance, Dialogs dialogs) {
    instance.dialogs = dialogs;
  }
}
