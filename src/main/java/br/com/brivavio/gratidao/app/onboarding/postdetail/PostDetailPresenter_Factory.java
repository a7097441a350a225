/*
 * Builds a PostDetailPresenter from four providers and asks each for a value on every get(), so
 * each call returns a new presenter. Whether its dependencies are shared depends on each
 * provider's own scoping. create is a static shortcut for the constructor.
 */
package br.com.brivavio.gratidao.app.onboarding.postdetail;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.database.DatabaseReference;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PostDetailPresenter_Factory implements Factory<PostDetailPresenter> {
  private final Provider<DatabaseReference> databaseReferenceProvider;

  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<PostDetailContract.View> viewProvider;

  public PostDetailPresenter_Factory(
      Provider<DatabaseReference> databaseReferenceProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<PostDetailContract.View> viewProvider) {
    this.databaseReferenceProvider = databaseReferenceProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.retrofitProvider = retrofitProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public PostDetailPresenter get() {
    // The providers are read in the order of the presenter constructor's parameters: database
    // reference, analytics, Retrofit, then view. Because the four types differ, a mismatched order
    // fails to compile instead of silently swapping values.
    return new PostDetailPresenter(
        databaseReferenceProvider.get(),
        firebaseAnalyticsProvider.get(),
        retrofitProvider.get(),
        viewProvider.get());
  }

  public static Factory<PostDetailPresenter> create(
      Provider<DatabaseReference> databaseReferenceProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<PostDetailContract.View> viewProvider) {
    return new PostDetailPresenter_Factory(
        databaseReferenceProvider, firebaseAnalyticsProvider, retrofitProvider, viewProvider);
  }
}
