/*
 * Dagger module that supplies a Cloud Storage reference already pointed at the "Photos" child
 * under the default bucket's root.
 */
package br.com.brivavio.gratidao.foundation.module;

import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import dagger.Module;
import dagger.Provides;

@Module
public class StorageModule {

    @Provides
    StorageReference provideStorageReference(){
        return FirebaseStorage.getInstance().getReference().child("Photos");
    }
}
