/*
 * Supplies LegacyNaipsApi for Dagger by delegating to the NaipsModule singleton. get pulls a
 * Retrofit.Builder, a LegacyNaipsParser and the selected NAIPS environment from their providers.
 * The static method then calls the module's matching method and rejects a null result.
 */
package com.dalrenex.marvin.naips;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NaipsModule_LegacyNaipsApi$marvin_22802_5_9_5_releaseFactory
    implements Factory<LegacyNaipsApi> {
  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  private final Provider<LegacyNaipsParser> legacyNaipsParserProvider;

  private final Provider<SelectedNaipsEnvironment> naipsEnvProvider;

  public NaipsModule_LegacyNaipsApi$marvin_22802_5_9_5_releaseFactory(
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<LegacyNaipsParser> legacyNaipsParserProvider,
      Provider<SelectedNaipsEnvironment> naipsEnvProvider) {
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.legacyNaipsParserProvider = legacyNaipsParserProvider;
    this.naipsEnvProvider = naipsEnvProvider;
  }

  @Override
  public LegacyNaipsApi get() {
    // All three providers are asked anew on each get, so this factory holds no built API of its
    // own.
    return legacyNaipsApi$marvin_22802_5_9_5_release(retrofitBuilderProvider.get(), legacyNaipsParserProvider.get(), naipsEnvProvider.get());
  }

  public static NaipsModule_LegacyNaipsApi$marvin_22802_5_9_5_releaseFactory create(
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<LegacyNaipsParser> legacyNaipsParserProvider,
      Provider<SelectedNaipsEnvironment> naipsEnvProvider) {
    return new NaipsModule_LegacyNaipsApi$marvin_22802_5_9_5_releaseFactory(retrofitBuilderProvider, legacyNaipsParserProvider, naipsEnvProvider);
  }

  /**
   * The parser parameter is typed Object and cast back to LegacyNaipsParser, so a value of any
   * other type fails with ClassCastException before the module is called.
   */
  public static LegacyNaipsApi legacyNaipsApi$marvin_22802_5_9_5_release(
      Retrofit.Builder retrofitBuilder, Object legacyNaipsParser,
      SelectedNaipsEnvironment naipsEnv) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // callers never receive a null LegacyNaipsApi from here.
    return Preconditions.checkNotNullFromProvides(NaipsModule.INSTANCE.legacyNaipsApi$marvin_22802_5_9_5_release(retrofitBuilder, (LegacyNaipsParser) legacyNaipsParser, naipsEnv));
  }
}
