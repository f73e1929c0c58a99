/*
 * Gives the Dagger graph the Application passed to the constructor and that application's
 * Resources. Both are singletons, so every request within one component gets the same object.
 */
package com.galladex.product.common.dagger;

import android.app.Application;
import android.content.res.Resources;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class BaseApplicationModule {
    private final Application application;

    public BaseApplicationModule(Application application) {
        this.application = application;
    }

    @Provides
    @Singleton
    protected Application provideApplication() {
        return application;
    }

    @Provides
    @Singleton
    protected Resources provideResources() {
        return application.getResources();
    }
}
