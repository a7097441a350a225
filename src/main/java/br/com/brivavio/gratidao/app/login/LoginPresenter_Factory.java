/*
 * Lets Dagger build a LoginPresenter from five stored providers, one for each constructor
 * argument. Each get() pulls a value from every provider and creates a new presenter, so this
 * class caches nothing, and any reuse of values depends on the providers themselves.
 */
package br.com.brivavio.gratidao.app.login;

import android.content.SharedPreferences;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  private final Provider<DatabaseReference> databaseReferenceProvider;

  private final Provider<FirebaseAuth> firebaseAuthProvider;

  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private final Provider<LoginContract.View> viewProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  public LoginPresenter_Factory(Provider<DatabaseReference> databaseReferenceProvider,
      Provider<FirebaseAuth> firebaseAuthProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<LoginContract.View> viewProvider, Provider<SharedPreferences> preferencesProvider) {
    this.databaseReferenceProvider = databaseReferenceProvider;
    this.firebaseAuthProvider = firebaseAuthProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.viewProvider = viewProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public LoginPresenter get() {
    // A new presenter also means a new pair of Firebase listeners, because the constructor builds
    // them. The arguments follow the constructor's order: database reference, auth, analytics,
    // view, preferences.
    return new LoginPresenter(
        databaseReferenceProvider.get(),
        firebaseAuthProvider.get(),
        firebaseAnalyticsProvider.get(),
        viewProvider.get(),
        preferencesProvider.get());
  }

  /**
   * Static equivalent of the constructor that returns the instance typed as a Factory.
   */
  public static Factory<LoginPresenter> create(
      Provider<DatabaseReference> databaseReferenceProvider,
      Provider<FirebaseAuth> firebaseAuthProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<LoginContract.View> viewProvider, Provider<SharedPreferences> preferencesProvider) {
    return new LoginPresenter_Factory(
        databaseReferenceProvider,
        firebaseAuthProvider,
        firebaseAnalyticsProvider,
        viewProvider,
        preferencesProvider);
  }
}
