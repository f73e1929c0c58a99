/*
 * Fills BaseFragment's injected helper. Each injectMembers call takes one helper from the provider
 * and sets httpClient. BaseFragment.onCreate then copies it into its other helper fields.
 */
package com.galladex.product.common;

import com.galladex.product.common.http.OkHttpHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  private final Provider<OkHttpHelper> httpClientProvider;

  public BaseFragment_MembersInjector(Provider<OkHttpHelper> httpClientProvider) {
    assert httpClientProvider != null;
    this.httpClientProvider = httpClientProvider;
  }

  public static MembersInjector<BaseFragment> create(Provider<OkHttpHelper> httpClientProvider) {
    return new BaseFragment_MembersInjector(httpClientProvider);
  }

  @Override
  public void injectMembers(BaseFragment instance) {
    // A null fragment fails here with a clear message rather than on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.httpClient = httpClientProvider.get();
  }
}
