/*
 * Fills the dependency fields of a GAFFragment for Dagger. The constructor stores one Provider per
 * dependency, and injectMembers asks each provider for a value and writes it into the fragment.
 * The bus field is set through BaseFragment_MembersInjector because that field is declared on the
 * base fragment type; the other four fields are written by this class's static inject methods.
 * Those static methods assign the fields directly, so the fields must be reachable from this
 * package, and each can be called on its own to set a single field.
 */
package com.dalrenex.marvin.briefing.gaf;

import com.dalrenex.marvin.Errors;
import com.dalrenex.marvin.app.BaseFragment_MembersInjector;
import com.dalrenex.marvin.ersadb.ErsaDBManager;
import com.dalrenex.marvin.naips.SelectedNaipsEnvironment;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GAFFragment_MembersInjector implements MembersInjector<GAFFragment> {
  private final Provider<Bus> baseBusProvider;

  private final Provider<GafApi> gafApiProvider;

  private final Provider<ErsaDBManager> ersaDBManagerProvider;

  private final Provider<SelectedNaipsEnvironment> selectedNaipsEnvironmentProvider;

  private final Provider<Errors> errorsProvider;

  public GAFFragment_MembersInjector(Provider<Bus> baseBusProvider,
      Provider<GafApi> gafApiProvider, Provider<ErsaDBManager> ersaDBManagerProvider,
      Provider<SelectedNaipsEnvironment> selectedNaipsEnvironmentProvider,
      Provider<Errors> errorsProvider) {
    this.baseBusProvider = baseBusProvider;
    this.gafApiProvider = gafApiProvider;
    this.ersaDBManagerProvider = ersaDBManagerProvider;
    this.selectedNaipsEnvironmentProvider = selectedNaipsEnvironmentProvider;
    this.errorsProvider = errorsProvider;
  }

  public static MembersInjector<GAFFragment> create(Provider<Bus> baseBusProvider,
      Provider<GafApi> gafApiProvider, Provider<ErsaDBManager> ersaDBManagerProvider,
      Provider<SelectedNaipsEnvironment> selectedNaipsEnvironmentProvider,
      Provider<Errors> errorsProvider) {
    return new GAFFragment_MembersInjector(baseBusProvider, gafApiProvider, ersaDBManagerProvider, selectedNaipsEnvironmentProvider, errorsProvider);
  }

  @Override
  public void injectMembers(GAFFragment instance) {
    // The base-class field is injected first, then the fragment's own fields. Each get() runs at
    // injection time, so whether the fragment gets a shared or a fresh object depends on how each
    // provider is scoped.
    BaseFragment_MembersInjector.injectBaseBus(instance, baseBusProvider.get());
    injectGafApi(instance, gafApiProvider.get());
    injectErsaDBManager(instance, ersaDBManagerProvider.get());
    injectSelectedNaipsEnvironment(instance, selectedNaipsEnvironmentProvider.get());
    injectErrors(instance, errorsProvider.get());
  }

  /**
   * A plain assignment with no null check: whatever value is passed is stored as is.
   */
  public static void injectGafApi(GAFFragment instance, GafApi gafApi) {
    instance.gafApi = gafApi;
  }

  public static void injectErsaDBManager(GAFFragment instance, ErsaDBManager ersaDBManager) {
    instance.ersaDBManager = ersaDBManager;
  }

  public static void injectSelectedNaipsEnvironment(GAFFragment instance,
      SelectedNaipsEnvironment selectedNaipsEnvironment) {
    instance.selectedNaipsEnvironment = selectedNaipsEnvironment;
  }

  public static void injectErrors(GAFFragment instance, Errors errors) {
    instance.errors = errors;
  }
}
