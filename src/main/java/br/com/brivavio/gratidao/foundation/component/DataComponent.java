/*
 * Dagger component that gathers the app, auth, database, storage, util and analytics modules. It
 * exposes the Firebase database, auth, storage and analytics objects plus SharedPreferences, and
 * AppComponent uses it as a dependency. The objects come from modules whose bindings are defined
 * elsewhere.
 */
package br.com.brivavio.gratidao.foundation.component;

import android.content.SharedPreferences;

import br.com.brivavio.gratidao.foundation.module.AnalyticsModule;
import br.com.brivavio.gratidao.foundation.module.AppModule;
import br.com.brivavio.gratidao.foundation.module.AuthModule;
import br.com.brivavio.gratidao.foundation.module.DatabaseModule;
import br.com.brivavio.gratidao.foundation.module.StorageModule;
import br.com.brivavio.gratidao.foundation.module.UtilModule;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.storage.StorageReference;

import dagger.Component;

@Component(
        modules = {AppModule.class,
                AuthModule.class,
                DatabaseModule.class,
                StorageModule.class,
                UtilModule.class,
                AnalyticsModule.class
        }
)
public interface DataComponent {

    DatabaseReference databaseReference();

    FirebaseAuth firebaseAuth();

    StorageReference storageReference();

    FirebaseAnalytics firebaseAnalytics();

    // Available only from this component; AppComponent does not pass it on.
    SharedPreferences sharedPreferences();
}
