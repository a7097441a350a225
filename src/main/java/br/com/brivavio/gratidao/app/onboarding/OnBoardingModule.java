/*
 * Holds the view passed in by its creator and provides it to the onboarding component as
 * OnBoardingContract.View, under CustomScope.
 */
package br.com.brivavio.gratidao.app.onboarding;

import br.com.brivavio.gratidao.foundation.util.CustomScope;

import dagger.Module;
import dagger.Provides;

@Module
public class OnBoardingModule {

    private final OnBoardingContract.View view;

    public OnBoardingModule(OnBoardingContract.View view) {
        this.view = view;
    }

    @Provides
    @CustomScope
    OnBoardingContract.View providesOnBoardingFragmentView() {
        return view;
    }
}
