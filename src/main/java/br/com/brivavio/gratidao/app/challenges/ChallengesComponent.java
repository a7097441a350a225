/*
 * Dagger component for the challenges screen, combining AppComponent's bindings with
 * ChallengesModule's view binding to fill ChallengesFragment's injected fields.
 */
package br.com.brivavio.gratidao.app.challenges;

import br.com.brivavio.gratidao.foundation.component.AppComponent;
import br.com.brivavio.gratidao.foundation.util.CustomScope;

import dagger.Component;

@CustomScope
@Component(dependencies = AppComponent.class, modules = ChallengesModule.class)
public interface ChallengesComponent {
    void inject(ChallengesFragment challengesFragment);
}
