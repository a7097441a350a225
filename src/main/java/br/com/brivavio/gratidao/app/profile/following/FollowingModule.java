/*
 * Holds the view given at construction and supplies it to the component as FollowingContract.View,
 * scoped so that one component keeps one view.
 */
package br.com.brivavio.gratidao.app.profile.following;

import br.com.brivavio.gratidao.foundation.util.CustomScope;

import dagger.Provides;

@dagger.Module
public class FollowingModule {

    private final FollowingContract.View view;

    public FollowingModule (FollowingContract.View view){
        this.view = view;
    }

    @CustomScope
    @Provides
    FollowingContract.View providesFollowingFragmentView() {
        return view;
    }

}
