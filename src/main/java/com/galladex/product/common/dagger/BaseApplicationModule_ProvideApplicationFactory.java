/*
 * Dagger factory that returns the Application from BaseApplicationModule.provideApplication on
 * every get call and does no caching. It rejects a null result, while the static proxy calls the
 * module directly without that check.
 */
package com.galladex.product.common.dagger;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseApplicationModule_ProvideApplicationFactory
    implements Factory<Application> {
  private final BaseApplicationModule module;

  public BaseApplicationModule_ProvideApplicationFactory(BaseApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Application get() {
    // A null Application from the module fails here with a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(
        module.provideApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Application> create(BaseApplicationModule module) {
    return new BaseApplicationModule_ProvideApplicationFactory(module);
  }

  /** Proxies {@link BaseApplicationModule#provideApplication()}. */
  public static Application proxyProvideApplication(BaseApplicationModule instance) {
    return instance.provideApplication();
  }
}
