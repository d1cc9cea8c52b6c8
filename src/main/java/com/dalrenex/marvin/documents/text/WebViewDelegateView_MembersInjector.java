/*
 * Fills the package-visible mWebrootExtractor field of a WebViewDelegateView. injectMembers asks
 * the provider for a value on each call and passes it to the static setter; callers that already
 * hold an extractor can call the setter directly.
 */
package com.dalrenex.marvin.documents.text;

import com.dalrenex.marvin.ersadb.web.WebrootExtractor;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class WebViewDelegateView_MembersInjector implements MembersInjector<WebViewDelegateView> {
  private final Provider<WebrootExtractor> mWebrootExtractorProvider;

  public WebViewDelegateView_MembersInjector(Provider<WebrootExtractor> mWebrootExtractorProvider) {
    this.mWebrootExtractorProvider = mWebrootExtractorProvider;
  }

  public static MembersInjector<WebViewDelegateView> create(Provider<WebrootExtractor> mWebrootExtractorProvider) {
    return new WebViewDelegateView_MembersInjector(mWebrootExtractorProvider);
  }

  @Override
  public void injectMembers(WebViewDelegateView instance) {
    // The provider is asked on every injection, so whether views share one extractor depends on
    // the provider.
    injectMWebrootExtractor(instance, mWebrootExtractorProvider.get());
  }

  public static void injectMWebrootExtractor(WebViewDelegateView instance, WebrootExtractor mWebrootExtractor) {
    instance.mWebrootExtractor = mWebrootExtractor;
  }
}
