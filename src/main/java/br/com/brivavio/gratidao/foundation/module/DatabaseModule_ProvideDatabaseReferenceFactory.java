/*
 * Factory that yields a DatabaseReference by calling the module's provider method on each get(),
 * guarded by a null check. create wraps a module into a factory, and the static proxy calls the
 * method directly without that check.
 */
package br.com.brivavio.gratidao.foundation.module;

import com.google.firebase.database.DatabaseReference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DatabaseModule_ProvideDatabaseReferenceFactory implements Factory<DatabaseReference> {
  private final DatabaseModule module;

  public DatabaseModule_ProvideDatabaseReferenceFactory(DatabaseModule module) {
    this.module = module;
  }

  @Override
  public DatabaseReference get() {
    // If provideDatabaseReference returns null, this throws with the message rather than handing
    // null to a dependent.
    return Preconditions.checkNotNull(
        module.provideDatabaseReference(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DatabaseReference> create(DatabaseModule module) {
    return new DatabaseModule_ProvideDatabaseReferenceFactory(module);
  }

  /** Proxies {@link DatabaseModule#provideDatabaseReference()}. */
  public static DatabaseReference proxyProvideDatabaseReference(DatabaseModule instance) {
    return instance.provideDatabaseReference();
  }
}
