/*
 * Sets the injectable fields of a DownloadHostFragment from seven providers held since
 * construction. injectMembers resolves them in a fixed order: the bus through
 * BaseFragment_MembersInjector, the two ErsaDB managers through
 * DatabaseSensitiveStackFragment_MembersInjector, then the fragment factory, download system
 * manager, download notifier and toasts through this class's own static setters. Those setters
 * assign the fields directly, so the fields must be reachable from this package. Because the
 * setters are public static, other injectors can call them the same way this one calls the
 * BaseFragment and DatabaseSensitiveStackFragment setters.
 */
package com.dalrenex.marvin.app.settings.downloads;

import com.dalrenex.dagger.InjectingFragmentFactory;
import com.dalrenex.marvin.Toasts;
import com.dalrenex.marvin.app.BaseFragment_MembersInjector;
import com.dalrenex.marvin.app.DatabaseSensitiveStackFragment_MembersInjector;
import com.dalrenex.marvin.downloads.DownloadNotifier;
import com.dalrenex.marvin.downloads.DownloadSystemManager;
import com.dalrenex.marvin.ersadb.ErsaDBManager;
import com.dalrenex.marvin.ersadb.ErsaDBRegionManager;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DownloadHostFragment_MembersInjector implements MembersInjector<DownloadHostFragment> {
  private final Provider<Bus> baseBusProvider;

  private final Provider<ErsaDBManager> ersaDBManagerProvider;

  private final Provider<ErsaDBRegionManager> ersaDBRegionManagerProvider;

  private final Provider<InjectingFragmentFactory> fragmentFactoryProvider;

  private final Provider<DownloadSystemManager> downloadSystemManagerProvider;

  private final Provider<DownloadNotifier> downloadNotifierProvider;

  private final Provider<Toasts> toastsProvider;

  public DownloadHostFragment_MembersInjector(Provider<Bus> baseBusProvider,
      Provider<ErsaDBManager> ersaDBManagerProvider,
      Provider<ErsaDBRegionManager> ersaDBRegionManagerProvider,
      Provider<InjectingFragmentFactory> fragmentFactoryProvider,
      Provider<DownloadSystemManager> downloadSystemManagerProvider,
      Provider<DownloadNotifier> downloadNotifierProvider, Provider<Toasts> toastsProvider) {
    this.baseBusProvider = baseBusProvider;
    this.ersaDBManagerProvider = ersaDBManagerProvider;
    this.ersaDBRegionManagerProvider = ersaDBRegionManagerProvider;
    this.fragmentFactoryProvider = fragmentFactoryProvider;
    this.downloadSystemManagerProvider = downloadSystemManagerProvider;
    this.downloadNotifierProvider = downloadNotifierProvider;
    this.toastsProvider = toastsProvider;
  }

  /**
   * Stores the providers without resolving any of them; each one resolves only when injectMembers
   * runs, once per call.
   */
  public static MembersInjector<DownloadHostFragment> create(Provider<Bus> baseBusProvider,
      Provider<ErsaDBManager> ersaDBManagerProvider,
      Provider<ErsaDBRegionManager> ersaDBRegionManagerProvider,
      Provider<InjectingFragmentFactory> fragmentFactoryProvider,
      Provider<DownloadSystemManager> downloadSystemManagerProvider,
      Provider<DownloadNotifier> downloadNotifierProvider, Provider<Toasts> toastsProvider) {
    return new DownloadHostFragment_MembersInjector(baseBusProvider, ersaDBManagerProvider, ersaDBRegionManagerProvider, fragmentFactoryProvider, downloadSystemManagerProvider, downloadNotifierProvider, toastsProvider);
  }

  @Override
  public void injectMembers(DownloadHostFragment instance) {
    BaseFragment_MembersInjector.injectBaseBus(instance, baseBusProvider.get());
    DatabaseSensitiveStackFragment_MembersInjector.injectErsaDBManager(instance, ersaDBManagerProvider.get());
    DatabaseSensitiveStackFragment_MembersInjector.injectErsaDBRegionManager(instance, ersaDBRegionManagerProvider.get());
    injectFragmentFactory(instance, fragmentFactoryProvider.get());
    injectDownloadSystemManager(instance, downloadSystemManagerProvider.get());
    injectDownloadNotifier(instance, downloadNotifierProvider.get());
    injectToasts(instance, toastsProvider.get());
  }

  /**
   * Performs no checks: the value passed is stored as given and replaces any earlier one. The
   * three setters below work the same way for their fields.
   */
  public static void injectFragmentFactory(DownloadHostFragment instance,
      InjectingFragmentFactory fragmentFactory) {
    instance.fragmentFactory = fragmentFactory;
  }

  public static void injectDownloadSystemManager(DownloadHostFragment instance,
      DownloadSystemManager downloadSystemManager) {
    instance.downloadSystemManager = downloadSystemManager;
  }

  public static void injectDownloadNotifier(DownloadHostFragment instance,
      DownloadNotifier downloadNotifier) {
    instance.downloadNotifier = downloadNotifier;
  }

  public static void injectToasts(DownloadHostFragment instance, Toasts toasts) {
    instance.toasts = toasts;
  }
}
