/*
 * Builds ProfilePresenter instances from six providers, one for each constructor argument. The
 * providers are kept from construction, whether through the constructor or the static create
 * method. get() calls every provider again each time, so each call yields a new presenter built
 * from whatever the providers currently return. Nothing is cached here; any sharing of instances
 * comes from how the providers themselves are set up.
 */
package br.com.brivavio.gratidao.app.profile;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.storage.StorageReference;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ProfilePresenter_Factory implements Factory<ProfilePresenter> {
  private final Provider<StorageReference> filePathProvider;

  private final Provider<DatabaseReference> databaseReferenceProvider;

  private final Provider<FirebaseAuth> firebaseAuthProvider;

  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private final Provider<ProfileContract.View> viewProvider;

  private final Provider<Retrofit> retrofitProvider;

  public ProfilePresenter_Factory(
      Provider<StorageReference> filePathProvider,
      Provider<DatabaseReference> databaseReferenceProvider,
      Provider<FirebaseAuth> firebaseAuthProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<ProfileContract.View> viewProvider,
      Provider<Retrofit> retrofitProvider) {
    this.filePathProvider = filePathProvider;
    this.databaseReferenceProvider = databaseReferenceProvider;
    this.firebaseAuthProvider = firebaseAuthProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.viewProvider = viewProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ProfilePresenter get() {
    // Arguments follow the constructor's order: storage, database, auth, analytics, view,
    // Retrofit. All six types differ, so providers passed in the wrong order would not compile.
    return new ProfilePresenter(
        filePathProvider.get(),
        databaseReferenceProvider.get(),
        firebaseAuthProvider.get(),
        firebaseAnalyticsProvider.get(),
        viewProvider.get(),
        retrofitProvider.get());
  }

  public static Factory<ProfilePresenter> create(
      Provider<StorageReference> filePathProvider,
      Provider<DatabaseReference> databaseReferenceProvider,
      Provider<FirebaseAuth> firebaseAuthProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<ProfileContract.View> viewProvider,
      Provider<Retrofit> retrofitProvider) {
    return new ProfilePresenter_Factory(
        filePathProvider,
        databaseReferenceProvider,
        firebaseAuthProvider,
        firebaseAnalyticsProvider,
        viewProvider,
        retrofitProvider);
  }
}
