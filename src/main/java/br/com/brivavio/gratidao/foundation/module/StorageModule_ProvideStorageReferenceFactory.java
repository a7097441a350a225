/*
 * Factory that yields the "Photos" StorageReference by calling the module's provider method on
 * each get(), guarded by a null check. create wraps a module into a factory; the static proxy
 * calls the method directly without the check.
 */
package br.com.brivavio.gratidao.foundation.module;

import com.google.firebase.storage.StorageReference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StorageModule_ProvideStorageReferenceFactory implements Factory<StorageReference> {
  private final StorageModule module;

  public StorageModule_ProvideStorageReferenceFactory(StorageModule module) {
    this.module = module;
  }

  @Override
  public StorageReference get() {
    // A null from provideStorageReference throws here with this message instead of reaching a
    // dependent.
    return Preconditions.checkNotNull(
        module.provideStorageReference(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StorageReference> create(StorageModule module) {
    return new StorageModule_ProvideStorageReferenceFactory(module);
  }

  /** Proxies {@link StorageModule#provideStorageReference()}. */
  public static StorageReference proxyProvideStorageReference(StorageModule instance) {
    return instance.provideStorageReference();
  }
}
