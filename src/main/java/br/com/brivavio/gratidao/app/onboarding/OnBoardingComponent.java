/*
 * Dagger component for the onboarding screen, scoped with CustomScope and depending on
 * AppComponent for shared services.
 */
package br.com.brivavio.gratidao.app.onboarding;

import br.com.brivavio.gratidao.foundation.component.AppComponent;
import br.com.brivavio.gratidao.foundation.util.CustomScope;

import dagger.Component;

@CustomScope
@Component(dependencies = AppComponent.class, modules = { OnBoardingModule.class})
public interface OnBoardingComponent {

    void inject(OnBoardingFragment onBoardingFragment);

}
