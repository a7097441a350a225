/*
 * Factory that builds a FirebaseAnalytics on each get() by fetching the Application from its
 * provider and passing it to AnalyticsModule's provider method. The static create wraps a module
 * and provider into a factory, while the proxy calls the module method directly and skips the null
 * check.
 */
package br.com.brivavio.gratidao.foundation.module;

import android.app.Application;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsModule_ProvidesFirebaseAnalyticsFactory implements Factory<FirebaseAnalytics> {
  private final AnalyticsModule module;

  /**
   * Read on every get(), not at construction, so the Application is resolved only when analytics
   * is requested.
   */
  private final Provider<Application> applicationProvider;

  public AnalyticsModule_ProvidesFirebaseAnalyticsFactory(AnalyticsModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public FirebaseAnalytics get() {
    // A null result from providesFirebaseAnalytics throws here with this message instead of
    // reaching an injection site.
    return Preconditions.checkNotNull(
        module.providesFirebaseAnalytics(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FirebaseAnalytics> create(AnalyticsModule module,
      Provider<Application> applicationProvider) {
    return new AnalyticsModule_ProvidesFirebaseAnalyticsFactory(module, applicationProvider);
  }

  /** Proxies {@link AnalyticsModule#providesFirebaseAnalytics(Application)}. */
  public static FirebaseAnalytics proxyProvidesFirebaseAnalytics(
      AnalyticsModule instance, Application application) {
    return instance.providesFirebaseAnalytics(application);
  }
}
