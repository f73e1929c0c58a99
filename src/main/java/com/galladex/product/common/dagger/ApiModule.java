/*
 * Dagger module that supplies the OkHttpHelper; its singleton scope makes each component hand out
 * one shared instance.
 */
package com.galladex.product.common.dagger;

import com.galladex.product.common.http.OkHttpHelper;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class ApiModule {


    @Provides
    @Singleton
    protected OkHttpHelper provideOkHttpHelper() {
        return new OkHttpHelper();
    }

}
