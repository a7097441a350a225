/*
 * Exposes AuthModule's FirebaseAuth in two ways: get on a Factory made by create, which
 * null-checks each result, and the static proxy, which returns the module's value as is.
 * DaggerDataComponent uses the proxy and applies its own checkNotNull.
 */
package br.com.brivavio.gratidao.foundation.module;

import com.google.firebase.auth.FirebaseAuth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthModule_ProvideFirebaseAuthFactory implements Factory<FirebaseAuth> {
  private final AuthModule module;

  public AuthModule_ProvideFirebaseAuthFactory(AuthModule module) {
    this.module = module;
  }

  @Override
  public FirebaseAuth get() {
    return Preconditions.checkNotNull(
        module.provideFirebaseAuth(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FirebaseAuth> create(AuthModule module) {
    return new AuthModule_ProvideFirebaseAuthFactory(module);
  }

  /** Proxies {@link AuthModule#provideFirebaseAuth()}. */
  public static FirebaseAuth proxyProvideFirebaseAuth(AuthModule instance) {
    return instance.provideFirebaseAuth();
  }
}
