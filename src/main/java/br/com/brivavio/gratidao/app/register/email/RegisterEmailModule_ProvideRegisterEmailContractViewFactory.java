/*
 * Exposes RegisterEmailModule's provider method as a Factory that the component can memoize. get()
 * rejects a null view with a NullPointerException, while the static proxy calls the module
 * directly without that check.
 */
package br.com.brivavio.gratidao.app.register.email;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RegisterEmailModule_ProvideRegisterEmailContractViewFactory
    implements Factory<RegisterEmailContract.View> {
  private final RegisterEmailModule module;

  public RegisterEmailModule_ProvideRegisterEmailContractViewFactory(
      RegisterEmailModule module) {
    this.module = module;
  }

  @Override
  public RegisterEmailContract.View get() {
    // Whatever view the module was constructed with, even null, reaches this point; a null
    // surfaces at the first get() rather than when the module is built.
    return Preconditions.checkNotNull(
        module.provideRegisterEmailContractView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RegisterEmailContract.View> create(RegisterEmailModule module) {
    return new RegisterEmailModule_ProvideRegisterEmailContractViewFactory(module);
  }

  /** Proxies {@link RegisterEmailModule#provideRegisterEmailContractView()}. */
  public static RegisterEmailContract.View proxyProvideRegisterEmailContractView(
      RegisterEmailModule instance) {
    return instance.provideRegisterEmailContractView();
  }
}
