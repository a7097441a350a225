/*
 * Dagger module that supplies the default FirebaseAuth instance and needs no dependencies to build
 * it.
 */
package br.com.brivavio.gratidao.foundation.module;

import com.google.firebase.auth.FirebaseAuth;

import dagger.Module;
import dagger.Provides;

@Module
public class AuthModule {

    @Provides
    FirebaseAuth provideFirebaseAuth(){
        return FirebaseAuth.getInstance();
    }


}
