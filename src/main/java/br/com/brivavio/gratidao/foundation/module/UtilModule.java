/*
 * Dagger module that supplies the default SharedPreferences derived from the injected Application,
 * so every injection site reads and writes the same preferences file.
 */
package br.com.brivavio.gratidao.foundation.module;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import dagger.Module;
import dagger.Provides;

@Module
public class UtilModule {

    @Provides
    SharedPreferences provideSharedPreferences(Application application){
        return PreferenceManager.getDefaultSharedPreferences(application);
    }
}
