/*
 * Supplies the LiveFragment passed to its constructor as the LiveContract.View that the component
 * hands to the presenter.
 */
package br.com.brivavio.gratidao.app.feed.live;

import br.com.brivavio.gratidao.foundation.util.CustomScope;

import dagger.Provides;

@dagger.Module
public class LiveModule {
    private final LiveContract.View view;

    public LiveModule(LiveContract.View view) {
        this.view = view;
    }

    @CustomScope
    @Provides
    LiveContract.View providesLiveFragmentView() {
        return view;
    }
}
