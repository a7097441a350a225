/*
 * Supplies the news view given at construction, so the presenter receives the very fragment that
 * built the component.
 */
package br.com.brivavio.gratidao.app.feed.news;

import br.com.brivavio.gratidao.foundation.util.CustomScope;

import dagger.Module;
import dagger.Provides;

@Module
public class NewsModule {
    private final NewsContract.View view;

    public NewsModule(NewsContract.View view) {
        this.view = view;
    }

    @CustomScope
    @Provides
    NewsContract.View provideNewsView() {
        return view;
    }
}
