/*
 * Combines DataComponent and NetComponent into one singleton-scoped component that exposes the
 * Firebase objects and the Retrofit client. It does not expose the SharedPreferences that
 * DataComponent provides.
 */
package br.com.brivavio.gratidao.foundation.component;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.storage.StorageReference;

import dagger.Component;

import javax.inject.Singleton;

import retrofit2.Retrofit;

@Singleton
@Component(dependencies = {DataComponent.class, NetComponent.class})
public interface AppComponent {

    DatabaseReference databaseReference();

    FirebaseAuth firebaseAuth();

    StorageReference storageReference();

    Retrofit retrofit();

    FirebaseAnalytics firebaseAnalytics();

}
