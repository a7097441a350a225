/*
 * Supplies SharedPreferences to a Dagger graph. get() first resolves the Application from its
 * provider and then passes it to UtilModule.provideSharedPreferences. No result is kept, so each
 * get() repeats both calls.
 */
package br.com.brivavio.gratidao.foundation.module;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UtilModule_ProvideSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final UtilModule module;

  /**
   * This is resolved inside get(), not in the constructor, so the Application is needed only when
   * preferences are first asked for.
   */
  private final Provider<Application> applicationProvider;

  public UtilModule_ProvideSharedPreferencesFactory(UtilModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SharedPreferences get() {
    // A null result throws NullPointerException with the message below, so null never reaches an
    // injected field.
    return Preconditions.checkNotNull(
        module.provideSharedPreferences(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SharedPreferences> create(UtilModule module,
      Provider<Application> applicationProvider) {
    return new UtilModule_ProvideSharedPreferencesFactory(module, applicationProvider);
  }

  /** Proxies {@link UtilModule#provideSharedPreferences(Application)}. */
  public static SharedPreferences proxyProvideSharedPreferences(
      UtilModule instance, Application application) {
    return instance.provideSharedPreferences(application);
  }
}
