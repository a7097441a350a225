/*
 * Declares the scoped component for the post-detail screen, taking shared services from
 * AppComponent and the fragment view from PostDetailModule.
 */
package br.com.brivavio.gratidao.app.onboarding.postdetail;

import br.com.brivavio.gratidao.foundation.component.AppComponent;
import br.com.brivavio.gratidao.foundation.util.CustomScope;

import dagger.Component;

@CustomScope
@Component(dependencies = AppComponent.class,
        modules = {PostDetailModule.class})
public interface PostDetailComponent {


    void inject(PostDetailFragment postDetailFragment);
}
