/*
 * Carries the view given to its constructor and offers it, in CustomScope, wherever
 * ChallengesContract.View is needed, such as the presenter.
 */
package br.com.brivavio.gratidao.app.challenges;

import br.com.brivavio.gratidao.foundation.util.CustomScope;

import dagger.Module;
import dagger.Provides;

@Module
public class ChallengesModule {

    private final ChallengesContract.View view;

    public ChallengesModule(ChallengesContract.View view) {
        this.view = view;
    }

    @CustomScope
    @Provides
    ChallengesContract.View provideChallengeFragmentView(){
        return view;
    }
}
