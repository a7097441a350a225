/*
 * Adapts ProfileModule's view method to Dagger's Factory interface. get() calls the module each
 * time and throws a NullPointerException if it returns null. The static proxy method calls the
 * module directly, with no such check.
 */
package br.com.brivavio.gratidao.app.profile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileModule_ProvideProfileFragmentViewFactory
    implements Factory<ProfileContract.View> {
  private final ProfileModule module;

  public ProfileModule_ProvideProfileFragmentViewFactory(ProfileModule module) {
    this.module = module;
  }

  @Override
  public ProfileContract.View get() {
    return Preconditions.checkNotNull(
        module.provideProfileFragmentView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProfileContract.View> create(ProfileModule module) {
    return new ProfileModule_ProvideProfileFragmentViewFactory(module);
  }

  public static ProfileContract.View proxyProvideProfileFragmentView(ProfileModule instance) {
    return instance.provideProfileFragmentView();
  }
}
