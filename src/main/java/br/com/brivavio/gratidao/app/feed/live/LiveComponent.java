/*
 * Declares the scoped component that fills LiveFragment's injected fields from the exports of
 * AppComponent and the view provided by LiveModule.
 */
package br.com.brivavio.gratidao.app.feed.live;

import br.com.brivavio.gratidao.foundation.component.AppComponent;
import br.com.brivavio.gratidao.foundation.util.CustomScope;

import dagger.Component;

@CustomScope
@Component(dependencies = AppComponent.class, modules = LiveModule.class)
public interface LiveComponent {
    void inject(LiveFragment fragment);

}
