/*
 * Dagger factory that builds an OkHttpHelper by calling ApiModule.provideOkHttpHelper on every get
 * call, with no caching of its own. The component wraps it in DoubleCheck so that one instance is
 * shared.
 */
package com.galladex.product.common.dagger;

import com.galladex.product.common.http.OkHttpHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_ProvideOkHttpHelperFactory implements Factory<OkHttpHelper> {
  private final ApiModule module;

  public ApiModule_ProvideOkHttpHelperFactory(ApiModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public OkHttpHelper get() {
    // If the module returns null, this throws a NullPointerException with this message, so null
    // never reaches injected fields.
    return Preconditions.checkNotNull(
        module.provideOkHttpHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpHelper> create(ApiModule module) {
    return new ApiModule_ProvideOkHttpHelperFactory(module);
  }

  /** Proxies {@link ApiModule#provideOkHttpHelper()}. */
  public static OkHttpHelper proxyProvideOkHttpHelper(ApiModule instance) {
    return instance.provideOkHttpHelper();
  }
}
