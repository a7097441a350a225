/*
 * Provides the LoginContract.View passed to the constructor. Under CustomScope, one component
 * hands out that same view object each time.
 */
package br.com.brivavio.gratidao.app.login;

import br.com.brivavio.gratidao.foundation.util.CustomScope;

import dagger.Module;
import dagger.Provides;

@Module
public class LoginModule {
    private final LoginContract.View view;

    public LoginModule(LoginContract.View view) {
        this.view = view;
    }

    @CustomScope
    @Provides
    LoginContract.View provideLoginActivityView() {
        return view;
    }
}
