/*
 * Injects a BriefTabFragment across three levels of its class hierarchy. Level one is the Bus from
 * BaseFragment. Level two is the ErsaDBManager and ErsaDBRegionManager fields from
 * DatabaseSensitiveStackFragment. Level three is the five fields declared on BriefTabFragment
 * itself. The eight providers are held from construction, and each is asked for exactly one value
 * per injectMembers call. The static inject methods write single fields with no checks.
 */
package com.dalrenex.marvin.briefing.basicbrief;

import com.dalrenex.dagger.InjectingFragmentFactory;
import com.dalrenex.marvin.app.BaseFragment_MembersInjector;
import com.dalrenex.marvin.app.DatabaseSensitiveStackFragment_MembersInjector;
import com.dalrenex.marvin.app.settings.FullscreenSettings;
import com.dalrenex.marvin.dialogs.Dialogs;
import com.dalrenex.marvin.ersadb.ErsaDBManager;
import com.dalrenex.marvin.ersadb.ErsaDBRegionManager;
import com.dalrenex.marvin.smartbrief.SmartBriefRegionProvider;
import com.dalrenex.marvin.subscriptions.SubscriptionManager;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BriefTabFragment_MembersInjector implements MembersInjector<BriefTabFragment> {
  private final Provider<Bus> baseBusProvider;

  private final Provider<ErsaDBManager> ersaDBManagerProvider;

  private final Provider<ErsaDBRegionManager> ersaDBRegionManagerProvider;

  private final Provider<FullscreenSettings> fullscreenSettingsProvider;

  private final Provider<SubscriptionManager> subscriptionManagerProvider;

  private final Provider<SmartBriefRegionProvider> smartBriefRegionProvider;

  private final Provider<InjectingFragmentFactory> fragmentFactoryProvider;

  private final Provider<Dialogs> dialogsProvider;

  /**
   * Parameter order decides which provider feeds which field. All eight types differ, so a swapped
   * pair would not compile.
   */
  public BriefTabFragment_MembersInjector(Provider<Bus> baseBusProvider,
      Provider<ErsaDBManager> ersaDBManagerProvider,
      Provider<ErsaDBRegionManager> ersaDBRegionManagerProvider,
      Provider<FullscreenSettings> fullscreenSettingsProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<SmartBriefRegionProvider> smartBriefRegionProvider,
      Provider<InjectingFragmentFactory> fragmentFactoryProvider,
      Provider<Dialogs> dialogsProvider) {
    this.baseBusProvider = baseBusProvider;
    this.ersaDBManagerProvider = ersaDBManagerProvider;
    this.ersaDBRegionManagerProvider = ersaDBRegionManagerProvider;
    this.fullscreenSettingsProvider = fullscreenSettingsProvider;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
    this.smartBriefRegionProvider = smartBriefRegionProvider;
    this.fragmentFactoryProvider = fragmentFactoryProvider;
    this.dialogsProvider = dialogsProvider;
  }

  public static MembersInjector<BriefTabFragment> create(Provider<Bus> baseBusProvider,
      Provider<ErsaDBManager> ersaDBManagerProvider,
      Provider<ErsaDBRegionManager> ersaDBRegionManagerProvider,
      Provider<FullscreenSettings> fullscreenSettingsProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<SmartBriefRegionProvider> smartBriefRegionProvider,
      Provider<InjectingFragmentFactory> fragmentFactoryProvider,
      Provider<Dialogs> dialogsProvider) {
    return new BriefTabFragment_MembersInjector(baseBusProvider, ersaDBManagerProvider, ersaDBRegionManagerProvider, fullscreenSettingsProvider, subscriptionManagerProvider, smartBriefRegionProvider, fragmentFactoryProvider, dialogsProvider);
  }

  @Override
  public void injectMembers(BriefTabFragment instance) {
    // Fields are written base class first, then DatabaseSensitiveStackFragment, then
    // BriefTabFragment. All of them are set before this method returns, so code that reads them
    // earlier sees them unset.
    BaseFragment_MembersInjector.injectBaseBus(instance, baseBusProvider.get());
    // These two go through the parent class's injector because the fields are declared on
    // DatabaseSensitiveStackFragment, not on BriefTabFragment.
    DatabaseSensitiveStackFragment_MembersInjector.injectErsaDBManager(instance, ersaDBManagerProvider.get());
    DatabaseSensitiveStackFragment_MembersInjector.injectErsaDBRegionManager(instance, ersaDBRegionManagerProvider.get());
    injectFullscreenSettings(instance, fullscreenSettingsProvider.get());
    injectSubscriptionManager(instance, subscriptionManagerProvider.get());
    // The fragment's smartBriefRegionProvider field receives a SmartBriefRegionProvider object,
    // not a javax Provider. The field of the same name in this class is the Provider wrapping it.
    injectSmartBriefRegionProvider(instance, smartBriefRegionProvider.get());
    // The fragment stores whichever InjectingFragmentFactory instance the provider returns at this
    // moment.
    injectFragmentFactory(instance, fragmentFactoryProvider.get());
    injectDialogs(instance, dialogsProvider.get());
  }

  public static void injectFullscreenSettings(BriefTabFragment instance,
      FullscreenSettings fullscreenSettings) {
    instance.fullscreenSettings = fullscreenSettings;
  }

  public static void injectSubscriptionManager(BriefTabFragment instance,
      SubscriptionManager subscriptionManager) {
    instance.subscriptionManager = subscriptionManager;
  }

  public static void injectSmartBriefRegionProvider(BriefTabFragment instance,
      SmartBriefRegionProvider smartBriefRegionProvider) {
    instance.smartBriefRegionProvider = smartBriefRegionProvider;
  }

  public static void injectFragmentFactory(BriefTabFragment instance,
      InjectingFragmentFactory fragmentFactory) {
    instance.fragmentFactory = fragmentFactory;
  }

  public static void injectDialogs(BriefTabFragment instance, Dialogs dialogs) {
    // Like the other field writes, this one accepts null and overwrites any earlier value.
    instance.dialogs = dialogs;
  }
}
