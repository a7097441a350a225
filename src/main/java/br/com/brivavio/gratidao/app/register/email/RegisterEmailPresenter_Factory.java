/*
 * Builds a RegisterEmailPresenter from four providers. Each get() asks every provider again, in
 * constructor order (database reference, auth, view, preferences), and returns a new presenter
 * whose constructor also creates its own profile listener. Nothing is cached here, so any reuse
 * depends on the providers passed to create().
 */
package br.com.brivavio.gratidao.app.register.email;

import android.content.SharedPreferences;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegisterEmailPresenter_Factory implements Factory<RegisterEmailPresenter> {
  private final Provider<DatabaseReference> databaseReferenceProvider;

  private final Provider<FirebaseAuth> firebaseAuthProvider;

  private final Provider<RegisterEmailContract.View> viewProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  public RegisterEmailPresenter_Factory(
      Provider<DatabaseReference> databaseReferenceProvider,
      Provider<FirebaseAuth> firebaseAuthProvider,
      Provider<RegisterEmailContract.View> viewProvider,
      Provider<SharedPreferences> preferencesProvider) {
    this.databaseReferenceProvider = databaseReferenceProvider;
    this.firebaseAuthProvider = firebaseAuthProvider;
    this.viewProvider = viewProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public RegisterEmailPresenter get() {
    // A null from any provider is passed straight to the constructor, because this path does no
    // null check of its own.
    return new RegisterEmailPresenter(
        databaseReferenceProvider.get(),
        firebaseAuthProvider.get(),
        viewProvider.get(),
        preferencesProvider.get());
  }

  public static Factory<RegisterEmailPresenter> create(
      Provider<DatabaseReference> databaseReferenceProvider,
      Provider<FirebaseAuth> firebaseAuthProvider,
      Provider<RegisterEmailContract.View> viewProvider,
      Provider<SharedPreferences> preferencesProvider) {
    return new RegisterEmailPresenter_Factory(
        databaseReferenceProvider, firebaseAuthProvider, viewProvider, preferencesProvider);
  }
}
