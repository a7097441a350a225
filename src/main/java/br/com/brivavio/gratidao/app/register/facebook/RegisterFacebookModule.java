/*
 * Holds the view passed in at construction and supplies it, under CustomScope, wherever the
 * component needs a RegisterFacebookContract.View.
 */
package br.com.brivavio.gratidao.app.register.facebook;

import br.com.brivavio.gratidao.foundation.util.CustomScope;

import dagger.Module;
import dagger.Provides;

@Module
public class RegisterFacebookModule {

    private final RegisterFacebookContract.View view;

    public RegisterFacebookModule(RegisterFacebookContract.View view) {
        this.view = view;
    }

    @CustomScope
    @Provides
    RegisterFacebookContract.View provideRegisterFacebookContractView() {
        return view;
    }
}
