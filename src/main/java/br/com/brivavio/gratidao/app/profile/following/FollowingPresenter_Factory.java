/*
 * Creates a FollowingPresenter from four providers each time get() is called: database reference,
 * Retrofit, analytics and view. create is a static shortcut that wraps the same four providers. No
 * other state is kept, so every get() yields a new presenter, whatever the providers themselves
 * cache.
 */
package br.com.brivavio.gratidao.app.profile.following;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.database.DatabaseReference;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class FollowingPresenter_Factory implements Factory<FollowingPresenter> {
  private final Provider<DatabaseReference> databaseReferenceProvider;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private final Provider<FollowingContract.View> viewProvider;

  public FollowingPresenter_Factory(
      Provider<DatabaseReference> databaseReferenceProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<FollowingContract.View> viewProvider) {
    this.databaseReferenceProvider = databaseReferenceProvider;
    this.retrofitProvider = retrofitProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public FollowingPresenter get() {
    // The order must match the FollowingPresenter constructor: database reference, Retrofit,
    // analytics, view. All four types differ here, so a swapped argument would not compile.
    return new FollowingPresenter(
        databaseReferenceProvider.get(),
        retrofitProvider.get(),
        firebaseAnalyticsProvider.get(),
        viewProvider.get());
  }

  public static Factory<FollowingPresenter> create(
      Provider<DatabaseReference> databaseReferenceProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<FollowingContract.View> viewProvider) {
    return new FollowingPresenter_Factory(
        databaseReferenceProvider, retrofitProvider, firebaseAnalyticsProvider, viewProvider);
  }
}
