/*
 * Dagger module that supplies a DatabaseReference to the root of the default Firebase Realtime
 * Database, from which callers reach child paths.
 */
package br.com.brivavio.gratidao.foundation.module;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import dagger.Module;
import dagger.Provides;

@Module
public class DatabaseModule {

    @Provides
    DatabaseReference provideDatabaseReference() {
        return FirebaseDatabase.getInstance().getReference();
    }
}
