/*
 * Constructs PreFlightWebFragment from four dependencies: a PreFlightClient, the
 * PreFlightCredentials, a FlightDirector and an ErsaDBManager. get() resolves the four providers
 * in constructor order and calls newInstance, which invokes the constructor directly.
 * PreFlightClient also takes an ErsaDBManager. The client's database manager and the fragment's
 * own are the same object only if that provider returns a shared instance.
 */
package com.dalrenex.marvin.preflight;

import com.dalrenex.marvin.app.flightdirector.FlightDirector;
import com.dalrenex.marvin.ersadb.ErsaDBManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreFlightWebFragment_Factory implements Factory<PreFlightWebFragment> {
  private final Provider<PreFlightClient> preFlightClientProvider;

  private final Provider<PreFlightCredentials> preFlightCredentialsProvider;

  private final Provider<FlightDirector> flightDirectorProvider;

  private final Provider<ErsaDBManager> ersaDBManagerProvider;

  public PreFlightWebFragment_Factory(Provider<PreFlightClient> preFlightClientProvider,
                                      Provider<PreFlightCredentials> preFlightCredentialsProvider,
                                      Provider<FlightDirector> flightDirectorProvider,
                                      Provider<ErsaDBManager> ersaDBManagerProvider) {
    this.preFlightClientProvider = preFlightClientProvider;
    this.preFlightCredentialsProvider = preFlightCredentialsProvider;
    this.flightDirectorProvider = flightDirectorProvider;
    this.ersaDBManagerProvider = ersaDBManagerProvider;
  }

  @Override
  public PreFlightWebFragment get() {
    // Every provider is asked again on each call, so the client and credentials are new objects
    // unless their bindings are scoped. Nothing here remembers an earlier fragment.
    return newInstance(preFlightClientProvider.get(), preFlightCredentialsProvider.get(), flightDirectorProvider.get(), ersaDBManagerProvider.get());
  }

  public static PreFlightWebFragment_Factory create(
          Provider<PreFlightClient> preFlightClientProvider,
          Provider<PreFlightCredentials> preFlightCredentialsProvider,
          Provider<FlightDirector> flightDirectorProvider,
          Provider<ErsaDBManager> ersaDBManagerProvider) {
    return new PreFlightWebFragment_Factory(preFlightClientProvider, preFlightCredentialsProvider, flightDirectorProvider, ersaDBManagerProvider);
  }

  public static PreFlightWebFragment newInstance(PreFlightClient preFlightClient,
                                                 PreFlightCredentials preFlightCredentials,
                                                 FlightDirector flightDirector,
                                                 ErsaDBManager ersaDBManager) {
    // The module's Fragment binding for the web fragment takes a provider of this concrete type
    // and republishes the result under the androidx Fragment type.
    return new PreFlightWebFragment(preFlightClient, preFlightCredentials, flightDirector, ersaDBManager);
  }
}
