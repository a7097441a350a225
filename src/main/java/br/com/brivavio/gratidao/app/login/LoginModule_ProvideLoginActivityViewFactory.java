/*
 * Hands the LoginModule's login view to Dagger. get() throws if the module returns null, while the
 * static proxy calls the module directly.
 */
package br.com.brivavio.gratidao.app.login;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginModule_ProvideLoginActivityViewFactory implements Factory<LoginContract.View> {
  private final LoginModule module;

  public LoginModule_ProvideLoginActivityViewFactory(LoginModule module) {
    this.module = module;
  }

  @Override
  public LoginContract.View get() {
    return Preconditions.checkNotNull(module.provideLoginActivityView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginContract.View> create(LoginModule module) {
    return new LoginModule_ProvideLoginActivityViewFactory(module);
  }

  /** Proxies {@link LoginModule#provideLoginActivityView()}. */
  public static LoginContract.View proxyProvideLoginActivityView(LoginModule instance) {
    // Unlike get(), this path has no null check and returns whatever the module gives.
    return instance.provideLoginActivityView();
  }
}
