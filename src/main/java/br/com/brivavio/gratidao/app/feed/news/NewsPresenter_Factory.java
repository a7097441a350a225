/*
 * Builds a NewsPresenter from four providers, calling each provider's get once per presenter in
 * constructor order: database reference, analytics, view, auth. create is a static shortcut for
 * the constructor. DaggerNewsComponent constructs NewsPresenter directly rather than through this
 * class.
 */
package br.com.brivavio.gratidao.app.feed.news;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewsPresenter_Factory implements Factory<NewsPresenter> {
  private final Provider<DatabaseReference> databaseReferenceProvider;

  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private final Provider<NewsContract.View> viewProvider;

  private final Provider<FirebaseAuth> authProvider;

  public NewsPresenter_Factory(
      Provider<DatabaseReference> databaseReferenceProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<NewsContract.View> viewProvider,
      Provider<FirebaseAuth> authProvider) {
    this.databaseReferenceProvider = databaseReferenceProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.viewProvider = viewProvider;
    this.authProvider = authProvider;
  }

  @Override
  public NewsPresenter get() {
    return new NewsPresenter(
        databaseReferenceProvider.get(),
        firebaseAnalyticsProvider.get(),
        viewProvider.get(),
        authProvider.get());
  }

  public static Factory<NewsPresenter> create(
      Provider<DatabaseReference> databaseReferenceProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<NewsContract.View> viewProvider,
      Provider<FirebaseAuth> authProvider) {
    return new NewsPresenter_Factory(databaseReferenceProvider, firebaseAnalyticsProvider, viewProvider, authProvider);
  }
}
