/*
 * Builds a FollowersPresenter on request from three providers: a database reference, a Retrofit
 * instance and the followers view. Each get() call asks every provider for one value and passes
 * the values to the presenter constructor in that fixed order. The factory keeps no state besides
 * the providers, so each get() yields a new presenter.
 */
package br.com.brivavio.gratidao.app.profile.followers;

import com.google.firebase.database.DatabaseReference;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class FollowersPresenter_Factory implements Factory<FollowersPresenter> {
  private final Provider<DatabaseReference> databaseReferenceProvider;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<FollowersContract.View> viewProvider;

  public FollowersPresenter_Factory(
      Provider<DatabaseReference> databaseReferenceProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<FollowersContract.View> viewProvider) {
    this.databaseReferenceProvider = databaseReferenceProvider;
    this.retrofitProvider = retrofitProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public FollowersPresenter get() {
    // Argument order must match the presenter constructor: database reference, Retrofit, then
    // view.
    return new FollowersPresenter(
        databaseReferenceProvider.get(), retrofitProvider.get(), viewProvider.get());
  }

  public static Factory<FollowersPresenter> create(
      Provider<DatabaseReference> databaseReferenceProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<FollowersContract.View> viewProvider) {
    return new FollowersPresenter_Factory(
        databaseReferenceProvider, retrofitProvider, viewProvider);
  }
}
