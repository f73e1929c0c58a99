/*
 * Dagger factory that returns Resources from BaseApplicationModule.provideResources on every get
 * call and does no caching. It rejects a null result, while the static proxy calls the module
 * directly without that check.
 */
package com.galladex.product.common.dagger;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseApplicationModule_ProvideResourcesFactory
    implements Factory<Resources> {
  private final BaseApplicationModule module;

  public BaseApplicationModule_ProvideResourcesFactory(BaseApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Resources get() {
    // A null Resources from the module fails here with a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(
        module.provideResources(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Resources> create(BaseApplicationModule module) {
    return new BaseApplicationModule_ProvideResourcesFactory(module);
  }

  /** Proxies {@link BaseApplicationModule#provideResources()}. */
  public static Resources proxyProvideResources(BaseApplicationModule instance) {
    return instance.provideResources();
  }
}
