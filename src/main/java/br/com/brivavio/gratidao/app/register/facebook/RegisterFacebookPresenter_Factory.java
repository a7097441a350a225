/*
 * Builds a RegisterFacebookPresenter from five providers, one for each constructor argument,
 * passed in the constructor's order: database reference, auth, analytics, view and preferences.
 * create only stores the providers. Each get calls every provider and constructs a new presenter,
 * so no instance is cached here.
 */
package br.com.brivavio.gratidao.app.register.facebook;

import android.content.SharedPreferences;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegisterFacebookPresenter_Factory implements Factory<RegisterFacebookPresenter> {
  /**
   * The providers are held as given and asked again on every get, so whether a dependency is
   * shared depends on the provider passed in.
   */
  private final Provider<DatabaseReference> databaseReferenceProvider;

  private final Provider<FirebaseAuth> firebaseAuthProvider;

  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private final Provider<RegisterFacebookContract.View> viewProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  public RegisterFacebookPresenter_Factory(
      Provider<DatabaseReference> databaseReferenceProvider,
      Provider<FirebaseAuth> firebaseAuthProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<RegisterFacebookContract.View> viewProvider,
      Provider<SharedPreferences> preferencesProvider) {  
    this.databaseReferenceProvider = databaseReferenceProvider;
    this.firebaseAuthProvider = firebaseAuthProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.viewProvider = viewProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public RegisterFacebookPresenter get() {  
    // Each presenter made here builds its own profile listener in its constructor, so two
    // presenters from this factory never share one.
    return new RegisterFacebookPresenter(
        databaseReferenceProvider.get(),
        firebaseAuthProvider.get(),
        firebaseAnalyticsProvider.get(),
        viewProvider.get(),
        preferencesProvider.get());
  }

  public static Factory<RegisterFacebookPresenter> create(
      Provider<DatabaseReference> databaseReferenceProvider,
      Provider<FirebaseAuth> firebaseAuthProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<RegisterFacebookContract.View> viewProvider,
      Provider<SharedPreferences> preferencesProvider) {  
    return new RegisterFacebookPresenter_Factory(
        databaseReferenceProvider,
        firebaseAuthProvider,
        firebaseAnalyticsProvider,
        viewProvider,
        preferencesProvider);
  }
}
