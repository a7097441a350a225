package br.com.brivavio.gratidao.app.post;

import br.com.brivavio.gratidao.foundation.component.AppComponent;
import br.com.brivavio.gratidao.foundation.util.CustomScope;

import dagger.Component;

/**
 * Defines the connection between {@link PostFragment} and {@link PostModule},
 * {@link br.com.brivavio.gratidao.foundation.component.AppComponent}
 */

@CustomScope
@Component(dependencies = AppComponent.class, modules = PostModule.class)
public interface PostComponent {
    void inject(PostFragment fragment);
}
