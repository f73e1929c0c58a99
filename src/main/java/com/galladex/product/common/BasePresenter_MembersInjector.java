/*
 * Fills BasePresenter's injected helper. Because BasePresenter's constructor asks the component to
 * inject itself, httpHelper is set before a subclass's constructor body runs.
 */
package com.galladex.product.common;

import com.galladex.product.common.http.OkHttpHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BasePresenter_MembersInjector implements MembersInjector<BasePresenter> {
  private final Provider<OkHttpHelper> httpHelperProvider;

  public BasePresenter_MembersInjector(Provider<OkHttpHelper> httpHelperProvider) {
    assert httpHelperProvider != null;
    this.httpHelperProvider = httpHelperProvider;
  }

  public static MembersInjector<BasePresenter> create(Provider<OkHttpHelper> httpHelperProvider) {
    return new BasePresenter_MembersInjector(httpHelperProvider);
  }

  @Override
  public void injectMembers(BasePresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call takes a fresh get from the provider, so a scoped provider yields the same helper
    // for every presenter.
    instance.httpHelper = httpHelperProvider.get();
  }
}
