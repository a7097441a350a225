/*
 * Adapts RegisterFacebookModule's view method to a Factory. get rejects a null view with a
 * NullPointerException, while the static proxy calls the module directly with no null check.
 * create only wraps the module, so every get asks the module again.
 */
package br.com.brivavio.gratidao.app.register.facebook;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RegisterFacebookModule_ProvideRegisterFacebookContractViewFactory implements Factory<RegisterFacebookContract.View> {
  private final RegisterFacebookModule module;

  public RegisterFacebookModule_ProvideRegisterFacebookContractViewFactory(RegisterFacebookModule module) {  
    this.module = module;
  }

  @Override
  public RegisterFacebookContract.View get() {  
    return Preconditions.checkNotNull(
        module.provideRegisterFacebookContractView(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RegisterFacebookContract.View> create(RegisterFacebookModule module) {  
    return new RegisterFacebookModule_ProvideRegisterFacebookContractViewFactory(module);
  }

  /** Proxies {@link RegisterFacebookModule#provideRegisterFacebookContractView()}. */
  public static RegisterFacebookContract.View proxyProvideRegisterFacebookContractView(RegisterFacebookModule instance) {
    return instance.provideRegisterFacebookContractView();
  }
}
