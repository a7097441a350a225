/*
 * Dagger factory that builds the onboarding presenter from four providers. The constructor and
 * create only keep the providers, and each get call pulls one value from every provider and
 * returns a new presenter.
 */
package br.com.brivavio.gratidao.app.onboarding;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.database.DatabaseReference;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class OnBoardingPresenter_Factory implements Factory<OnBoardingPresenter> {
  private final Provider<DatabaseReference> databaseReferenceProvider;

  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<OnBoardingContract.View> viewProvider;

  public OnBoardingPresenter_Factory(
      Provider<DatabaseReference> databaseReferenceProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<OnBoardingContract.View> viewProvider) {
    this.databaseReferenceProvider = databaseReferenceProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.retrofitProvider = retrofitProvider;
    this.viewProvider = viewProvider;
  }

  /**
   * Each call returns a fresh instance, and the providers are queried in the order the presenter's
   * constructor takes its arguments.
   */
  @Override
  public OnBoardingPresenter get() {
    return new OnBoardingPresenter(
        databaseReferenceProvider.get(),
        firebaseAnalyticsProvider.get(),
        retrofitProvider.get(),
        viewProvider.get());
  }

  /**
   * Static entry point that wraps the given providers exactly as the constructor does.
   */
  public static Factory<OnBoardingPresenter> create(
      Provider<DatabaseReference> databaseReferenceProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<OnBoardingContract.View> viewProvider) {
    return new OnBoardingPresenter_Factory(
        databaseReferenceProvider,
        firebaseAnalyticsProvider,
        retrofitProvider,
        viewProvider);
  }
}
