package br.com.brivavio.gratidao.foundation.module;

import android.app.Application;

import dagger.Module;
import dagger.Provides;

/**
 * Hands the Application to the other modules. It is unscoped, like the components that use it.
 */
@Module
public class AppModule {

    private Application mApplication;

    public AppModule(Application application) {
        mApplication = application;
    }

    @Provides
    Application providesApplication() {
        return mApplication;
    }
}
