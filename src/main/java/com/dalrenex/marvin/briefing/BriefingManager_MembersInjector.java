/*
 * Sets the ifisCredentials field of an existing BriefingManager. The value comes either from the
 * stored provider, through injectMembers, or is passed straight to the static
 * injectIfisCredentials, which BriefingManager_Factory calls right after construction.
 */
package com.dalrenex.marvin.briefing;

import com.dalrenex.marvin.ifis.IfisCredentials;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BriefingManager_MembersInjector implements MembersInjector<BriefingManager> {
  private final Provider<IfisCredentials> ifisCredentialsProvider;

  public BriefingManager_MembersInjector(Provider<IfisCredentials> ifisCredentialsProvider) {
    this.ifisCredentialsProvider = ifisCredentialsProvider;
  }

  public static MembersInjector<BriefingManager> create(
      Provider<IfisCredentials> ifisCredentialsProvider) {
    return new BriefingManager_MembersInjector(ifisCredentialsProvider);
  }

  @Override
  public void injectMembers(BriefingManager instance) {
    injectIfisCredentials(instance, ifisCredentialsProvider.get());
  }

  public static void injectIfisCredentials(BriefingManager instance,
      IfisCredentials ifisCredentials) {
    // Plain field write with no null check, so a null credentials value is stored as is and
    // overwrites any earlier value.
    instance.ifisCredentials = ifisCredentials;
  }
}
