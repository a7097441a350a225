/*
 * Declares a CustomScope component that combines AppComponent's bindings with FollowersModule's
 * view to fill a FollowersFragment's injected fields.
 */
package br.com.brivavio.gratidao.app.profile.followers;

import br.com.brivavio.gratidao.foundation.component.AppComponent;
import br.com.brivavio.gratidao.foundation.util.CustomScope;

import dagger.Component;

@CustomScope
@Component(dependencies = AppComponent.class,
        modules = FollowersModule.class
)
public interface FollowersComponent{
    void inject(FollowersFragment followersFragment);
}
