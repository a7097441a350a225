/*
 * Builds a LivePresenter for dependency injection from four providers, one per constructor
 * argument. Each get() call asks every provider for a value and constructs a new presenter, so any
 * reuse or scoping depends on the providers themselves. create() is a static entry point that
 * wraps the same four providers.
 */
package br.com.brivavio.gratidao.app.feed.live;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.database.DatabaseReference;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class LivePresenter_Factory implements Factory<LivePresenter> {
  private final Provider<DatabaseReference> databaseReferenceProvider;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<LiveContract.View> viewProvider;

  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  public LivePresenter_Factory(
      Provider<DatabaseReference> databaseReferenceProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<LiveContract.View> viewProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    this.databaseReferenceProvider = databaseReferenceProvider;
    this.retrofitProvider = retrofitProvider;
    this.viewProvider = viewProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
  }

  @Override
  public LivePresenter get() {
    // Provider values are fetched in constructor-parameter order: database reference, Retrofit,
    // view, then analytics.
    return new LivePresenter(
        databaseReferenceProvider.get(),
        retrofitProvider.get(),
        viewProvider.get(),
        firebaseAnalyticsProvider.get());
  }

  public static Factory<LivePresenter> create(
      Provider<DatabaseReference> databaseReferenceProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<LiveContract.View> viewProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    return new LivePresenter_Factory(
        databaseReferenceProvider, retrofitProvider, viewProvider, firebaseAnalyticsProvider);
  }
}
