/*
 * Supplies the view passed to its constructor as the ProfileContract.View that the profile
 * component gives to the presenter.
 */
package br.com.brivavio.gratidao.app.profile;

import br.com.brivavio.gratidao.foundation.util.CustomScope;

import dagger.Module;
import dagger.Provides;

@Module
public class ProfileModule {
    private final ProfileContract.View view;

    public ProfileModule(ProfileContract.View view) {
        this.view = view;
    }

    @CustomScope
    @Provides
    ProfileContract.View provideProfileFragmentView() {
        return view;
    }
}
