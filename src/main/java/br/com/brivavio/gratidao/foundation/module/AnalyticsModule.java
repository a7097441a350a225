/*
 * Dagger module that supplies the FirebaseAnalytics instance obtained for the injected
 * Application, so dependents receive it by injection.
 */
package br.com.brivavio.gratidao.foundation.module;

import android.app.Application;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.Module;
import dagger.Provides;

@Module
public class AnalyticsModule {

    @Provides
    FirebaseAnalytics providesFirebaseAnalytics(Application application){
        return FirebaseAnalytics.getInstance(application);
    }

}
