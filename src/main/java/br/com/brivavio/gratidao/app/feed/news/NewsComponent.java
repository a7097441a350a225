/*
 * Declares the entry point that gives a NewsFragment its presenter, using NewsModule and the
 * app-wide DataComponent under CustomScope.
 */
package br.com.brivavio.gratidao.app.feed.news;

import br.com.brivavio.gratidao.foundation.component.DataComponent;
import br.com.brivavio.gratidao.foundation.util.CustomScope;

import dagger.Component;

@CustomScope
@Component(dependencies = DataComponent.class, modules = NewsModule.class)
public
interface NewsComponent {
    void inject(NewsFragment fragment);
}
