/*
 * Declares the scoped injector that combines FollowingModule with the values exported by
 * AppComponent to fill a FollowingFragment's injected members.
 */
package br.com.brivavio.gratidao.app.profile.following;

import br.com.brivavio.gratidao.foundation.component.AppComponent;
import br.com.brivavio.gratidao.foundation.util.CustomScope;

import dagger.Component;

@CustomScope
@Component(modules = FollowingModule.class, dependencies = AppComponent.class)
public interface FollowingComponent {

    void inject(FollowingFragment followingFragment);

}
