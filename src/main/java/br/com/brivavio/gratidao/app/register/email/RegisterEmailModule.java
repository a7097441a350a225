/*
 * Holds the view given at construction and provides it to the graph under CustomScope, so one
 * component reuses that single instance.
 */
package br.com.brivavio.gratidao.app.register.email;

import br.com.brivavio.gratidao.foundation.util.CustomScope;

import dagger.Module;
import dagger.Provides;

@Module
public class RegisterEmailModule {
    private final RegisterEmailContract.View view;

    public RegisterEmailModule(RegisterEmailContract.View view) {
        this.view = view;
    }

    @Provides
    @CustomScope
    RegisterEmailContract.View provideRegisterEmailContractView() {
        return view;
    }
}
