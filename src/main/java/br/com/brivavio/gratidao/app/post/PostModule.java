package br.com.brivavio.gratidao.app.post;

import br.com.brivavio.gratidao.foundation.util.CustomScope;

import dagger.Module;
import dagger.Provides;

/**
 * Provides getters for the Activity object that invoked them and other dependencies.
 */

@Module
public class PostModule {
    private final PostContract.View view;

    /**
     * The fragment passes itself, so the provided view is that fragment.
     */
    public PostModule(PostContract.View view) {
        this.view = view;
    }

    @CustomScope
    @Provides
    PostContract.View providePostActivityView() {
        return view;
    }
}
