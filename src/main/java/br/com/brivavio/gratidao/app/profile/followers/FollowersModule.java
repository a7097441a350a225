/*
 * Supplies the FollowersContract.View given at construction, so the presenter receives the
 * fragment that built the module.
 */
package br.com.brivavio.gratidao.app.profile.followers;

import br.com.brivavio.gratidao.foundation.util.CustomScope;

import dagger.Module;
import dagger.Provides;

@Module
public class FollowersModule {
    private final FollowersContract.View view;

    public FollowersModule(FollowersContract.View view) {
        this.view = view;
    }

    @CustomScope
    @Provides
    FollowersContract.View provideProfileFragmentView(){
        return view;
    }
}
