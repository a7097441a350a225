/*
 * Supplies the view given to its constructor, here the fragment, as the scoped view that the
 * component passes to the presenter.
 */
package br.com.brivavio.gratidao.app.onboarding.postdetail;

import br.com.brivavio.gratidao.foundation.util.CustomScope;

import dagger.Provides;

@dagger.Module
public class PostDetailModule {
    private final PostDetailContract.View view;


    public PostDetailModule(PostDetailContract.View view) {
        this.view = view;
    }

    @Provides
    @CustomScope
    PostDetailContract.View providesPostDetailFragmentView() {
        return view;
    }
}
