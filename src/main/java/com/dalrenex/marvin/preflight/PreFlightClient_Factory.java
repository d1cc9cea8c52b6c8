/*
 * Builds a PreFlightClient for Dagger from two providers. Each get() asks for one ErsaDBManager
 * and one PreFlightCredentials, then hands them to newInstance, which calls the constructor. The
 * factory keeps no instance of its own, so whether clients are shared depends on what the
 * component wraps around this factory.
 */
package com.dalrenex.marvin.preflight;

import com.dalrenex.marvin.ersadb.ErsaDBManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreFlightClient_Factory implements Factory<PreFlightClient> {
  private final Provider<ErsaDBManager> ersaDBManagerProvider;

  private final Provider<PreFlightCredentials> credentialsProvider;

  public PreFlightClient_Factory(Provider<ErsaDBManager> ersaDBManagerProvider,
                                 Provider<PreFlightCredentials> credentialsProvider) {
    this.ersaDBManagerProvider = ersaDBManagerProvider;
    this.credentialsProvider = credentialsProvider;
  }

  @Override
  public PreFlightClient get() {
    // Arguments are resolved in constructor order, database manager first, and a throwing provider
    // stops construction before any client exists.
    return newInstance(ersaDBManagerProvider.get(), credentialsProvider.get());
  }

  public static PreFlightClient_Factory create(
          Provider<ErsaDBManager> ersaDBManagerProvider,
          Provider<PreFlightCredentials> credentialsProvider) {
    return new PreFlightClient_Factory(ersaDBManagerProvider, credentialsProvider);
  }

  public static PreFlightClient newInstance(ErsaDBManager ersaDBManager,
                                            PreFlightCredentials credentials) {
    return new PreFlightClient(ersaDBManager, credentials);
  }
}
