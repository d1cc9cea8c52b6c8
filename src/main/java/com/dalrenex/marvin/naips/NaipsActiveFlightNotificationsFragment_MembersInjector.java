/*
 * Fills the injected fields of a NaipsActiveFlightNotificationsFragment for Dagger. The
 * constructor, or create, only stores five providers. injectMembers then pulls one value from each
 * provider: it sets the BaseFragment member first and then the fragment's own bus, client,
 * credentials and error fields. The static inject methods each set a single field, for callers
 * that wire members one at a time.
 */
package com.dalrenex.marvin.naips;

import com.dalrenex.marvin.Errors;
import com.dalrenex.marvin.app.BaseFragment_MembersInjector;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NaipsActiveFlightNotificationsFragment_MembersInjector
    implements MembersInjector<NaipsActiveFlightNotificationsFragment> {
  /**
   * Feeds the Bus held by BaseFragment. It is a separate provider from busProvider, so the two
   * fields are filled by separate get calls.
   */
  private final Provider<Bus> baseBusProvider;

  private final Provider<Bus> busProvider;

  private final Provider<NaipsClient> naipsClientProvider;

  private final Provider<NaipsCredentials> naipsCredentialsProvider;

  private final Provider<Errors> errorsProvider;

  public NaipsActiveFlightNotificationsFragment_MembersInjector(
      Provider<Bus> baseBusProvider,
      Provider<Bus> busProvider,
      Provider<NaipsClient> naipsClientProvider,
      Provider<NaipsCredentials> naipsCredentialsProvider,
      Provider<Errors> errorsProvider) {
    this.baseBusProvider = baseBusProvider;
    this.busProvider = busProvider;
    this.naipsClientProvider = naipsClientProvider;
    this.naipsCredentialsProvider = naipsCredentialsProvider;
    this.errorsProvider = errorsProvider;
  }

  public static MembersInjector<NaipsActiveFlightNotificationsFragment> create(
      Provider<Bus> baseBusProvider,
      Provider<Bus> busProvider,
      Provider<NaipsClient> naipsClientProvider,
      Provider<NaipsCredentials> naipsCredentialsProvider,
      Provider<Errors> errorsProvider) {
    return new NaipsActiveFlightNotificationsFragment_MembersInjector(
        baseBusProvider,
        busProvider,
        naipsClientProvider,
        naipsCredentialsProvider,
        errorsProvider
    );
  }

  @Override
  public void injectMembers(NaipsActiveFlightNotificationsFragment instance) {
    // Follows the class hierarchy: the BaseFragment member is set through that class's own
    // injector before the subclass fields below.
    BaseFragment_MembersInjector.injectBaseBus(instance, baseBusProvider.get());
    // Each get here is a new request to its provider; whether it returns a shared instance depends
    // on how the binding is scoped.
    instance.bus = busProvider.get();
    instance.naipsClient = naipsClientProvider.get();
    instance.naipsCredentials = naipsCredentialsProvider.get();
    instance.errors = errorsProvider.get();
  }

  public static void injectBus(NaipsActiveFlightNotificationsFragment instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectNaipsClient(NaipsActiveFlightNotificationsFragment instance,
      NaipsClient naipsClient) {
    instance.naipsClient = naipsClient;
  }

  public static void injectNaipsCredentials(NaipsActiveFlightNotificationsFragment instance,
      NaipsCredentials naipsCredentials) {
    instance.naipsCredentials = naipsCredentials;
  }

  public static void injectErrors(NaipsActiveFlightNotificationsFragment instance, Errors errors) {
    instance.errors = errors;
  }
}
