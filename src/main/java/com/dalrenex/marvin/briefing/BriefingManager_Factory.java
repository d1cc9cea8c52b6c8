/*
 * Builds BriefingManager objects for Dagger from four providers. Three providers supply the
 * constructor arguments. The fourth supplies the credentials, which
 * BriefingManager_MembersInjector sets on the new object afterwards. Each get() call asks every
 * provider for a value and constructs a new BriefingManager.
 */
package com.dalrenex.marvin.briefing;

import android.content.SharedPreferences;

import com.dalrenex.marvin.ersadb.ErsaDBManager;
import com.dalrenex.marvin.ifis.IfisCredentials;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class BriefingManager_Factory implements Factory<BriefingManager> {
  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<SharedPreferences> prefsProvider;

  private final Provider<ErsaDBManager> ersaDBManagerProvider;

  private final Provider<IfisCredentials> ifisCredentialsProvider;

  public BriefingManager_Factory(Provider<OkHttpClient> httpClientProvider,
      Provider<SharedPreferences> prefsProvider, Provider<ErsaDBManager> ersaDBManagerProvider,
      Provider<IfisCredentials> ifisCredentialsProvider) {
    this.httpClientProvider = httpClientProvider;
    this.prefsProvider = prefsProvider;
    this.ersaDBManagerProvider = ersaDBManagerProvider;
    this.ifisCredentialsProvider = ifisCredentialsProvider;
  }

  @Override
  public BriefingManager get() {
    // Only the three constructor arguments are passed here, so the ifisCredentials field is still
    // unset while the BriefingManager constructor runs. It is filled on the next line.
    BriefingManager instance = newInstance(httpClientProvider.get(), prefsProvider.get(), ersaDBManagerProvider.get());
    BriefingManager_MembersInjector.injectIfisCredentials(instance, ifisCredentialsProvider.get());
    return instance;
  }

  public static BriefingManager_Factory create(Provider<OkHttpClient> httpClientProvider,
      Provider<SharedPreferences> prefsProvider, Provider<ErsaDBManager> ersaDBManagerProvider,
      Provider<IfisCredentials> ifisCredentialsProvider) {
    return new BriefingManager_Factory(httpClientProvider, prefsProvider, ersaDBManagerProvider, ifisCredentialsProvider);
  }

  /**
   * Builds the manager without setting ifisCredentials. Code that calls this directly must set the
   * field itself, for example through BriefingManager_MembersInjector.injectIfisCredentials.
   */
  public static BriefingManager newInstance(OkHttpClient httpClient, SharedPreferences prefs,
      ErsaDBManager ersaDBManager) {
    return new BriefingManager(httpClient, prefs, ersaDBManager);
  }
}
