/*
 * Builds a ChallengesPresenter on demand from four stored providers. Each get() call asks every
 * provider for a value and passes the four results, in database, auth, Retrofit, view order, to a
 * new presenter. Nothing is cached, so two get() calls yield two presenters, which share
 * dependencies only if the providers return the same objects.
 */
package br.com.brivavio.gratidao.app.challenges;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ChallengesPresenter_Factory implements Factory<ChallengesPresenter> {
  private final Provider<DatabaseReference> databaseReferenceProvider;

  private final Provider<FirebaseAuth> firebaseAuthProvider;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<ChallengesContract.View> viewProvider;

  public ChallengesPresenter_Factory(
      Provider<DatabaseReference> databaseReferenceProvider,
      Provider<FirebaseAuth> firebaseAuthProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<ChallengesContract.View> viewProvider) {
    this.databaseReferenceProvider = databaseReferenceProvider;
    this.firebaseAuthProvider = firebaseAuthProvider;
    this.retrofitProvider = retrofitProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public ChallengesPresenter get() {
    return new ChallengesPresenter(
        databaseReferenceProvider.get(),
        firebaseAuthProvider.get(),
        retrofitProvider.get(),
        viewProvider.get());
  }

  /**
   * Static entry point that does the same as the constructor but returns the Factory interface
   * type.
   */
  public static Factory<ChallengesPresenter> create(
      Provider<DatabaseReference> databaseReferenceProvider,
      Provider<FirebaseAuth> firebaseAuthProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<ChallengesContract.View> viewProvider) {
    return new ChallengesPresenter_Factory(
        databaseReferenceProvider, firebaseAuthProvider, retrofitProvider, viewProvider);
  }
}
