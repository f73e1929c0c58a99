/*
 * Concrete component that wires one double-checked OkHttpHelper provider into the members
 * injectors for fragments and presenters. The Builder supplies the ApiModule, defaulting to a new
 * one. Its constructor runs initialize, which builds the provider first because both injectors are
 * created from it. Activities get a no-op injection.
 */
package com.galladex.product.common.dagger;

import com.galladex.product.common.BaseActivity;
import com.galladex.product.common.BaseFragment;
import com.galladex.product.common.BaseFragment_MembersInjector;
import com.galladex.product.common.BasePresenter;
import com.galladex.product.common.BasePresenter_MembersInjector;
import com.galladex.product.common.http.OkHttpHelper;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerBaseApplicationComponent implements BaseApplicationComponent  {
  /**
   * DoubleCheck-wrapped, so the first get creates the helper and later calls across both injectors
   * return that same object.
   */
  private Provider<OkHttpHelper> provideOkHttpHelperProvider;

  private MembersInjector<BaseFragment> baseFragmentMembersInjector;

  private MembersInjector<BasePresenter> basePresenterMembersInjector;

  private DaggerBaseApplicationComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static BaseApplicationComponent create() {
    return new Builder().build();
  }

  /**
   * The provider must be set before the injectors are created, because both injectors capture this
   * provider reference.
   */
  private void initialize(final Builder builder) {
    this.provideOkHttpHelperProvider =
        DoubleCheck.provider(ApiModule_ProvideOkHttpHelperFactory.create(builder.apiModule));
    this.baseFragmentMembersInjector =
        BaseFragment_MembersInjector.create(provideOkHttpHelperProvider);
    this.basePresenterMembersInjector =
        BasePresenter_MembersInjector.create(provideOkHttpHelperProvider);
  }

  @Override
  public void inject(BaseActivity baseActivity) {
    // BaseActivity has nothing to inject here, so this call does no work.
    MembersInjectors.noOp().injectMembers(baseActivity);
  }

  @Override
  public void inject(BaseFragment baseFragment) {
    baseFragmentMembersInjector.injectMembers(baseFragment);
  }

  @Override
  public void inject(BasePresenter basePresenter) {
    basePresenterMembersInjector.injectMembers(basePresenter);
  }

  public static final class Builder {
    private ApiModule apiModule;

    private Builder() {}

    /**
     * If apiModule was never set, a fresh ApiModule is used, so calling build with no setup still
     * works.
     */
    public BaseApplicationComponent build() {
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      return new DaggerBaseApplicationComponent(this);
    }

    @Deprecated
    public Builder baseApplicationModule(BaseApplicationModule baseApplicationModule) {
      Preconditions.checkNotNull(baseApplicationModule);
      return this;
    }

    /**
     * Sets the value for the {@link ApiModule} to be used by the constructed {@link
     * BaseApplicationComponent}. This is optional and only needs to be called to use a
     * non-default implementation.
     */
    public Builder apiModule(ApiModule apiModule) {
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }
  }
}
