/*
 * Application-wide singleton Dagger component built from BaseApplicationModule and ApiModule,
 * taking its inject methods from Graphi.
 */
package com.galladex.product.common.dagger;

import com.galladex.product.common.BaseApplication;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {BaseApplicationModule.class,ApiModule.class})
public interface BaseApplicationComponent extends Graphi  {
    final class Initializer {
        private Initializer() {
        }

        /**
         * Each call builds a separate component with a fresh ApiModule, so callers wanting one
         * shared OkHttpHelper must keep the result.
         */
        public static BaseApplicationComponent init(BaseApplication app) {
            return DaggerBaseApplicationComponent.builder().apiModule(new ApiModule()).build();
        }
    }
}
