/*
 * Dagger factory that builds a new PostPresenter on every get(), pulling each of the five
 * constructor dependencies from its own Provider at that moment. It stores the providers rather
 * than their values, so any scoping those providers apply decides whether instances are shared
 * between presenters.
 */
package br.com.brivavio.gratidao.app.post;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.storage.StorageReference;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PostPresenter_Factory implements Factory<PostPresenter> {
  private final Provider<DatabaseReference> databaseReferenceProvider;

  private final Provider<StorageReference> filePathProvider;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<PostContract.View> viewProvider;

  private final Provider<FirebaseAnalytics> analyticsProvider;

  /**
   * Keeps the providers without calling them; nothing is resolved until get().
   */
  public PostPresenter_Factory(
      Provider<DatabaseReference> databaseReferenceProvider,
      Provider<StorageReference> filePathProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<PostContract.View> viewProvider,
      Provider<FirebaseAnalytics> analyticsProvider) {
    this.databaseReferenceProvider = databaseReferenceProvider;
    this.filePathProvider = filePathProvider;
    this.retrofitProvider = retrofitProvider;
    this.viewProvider = viewProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public PostPresenter get() {
    // Arguments are positional and must follow the PostPresenter constructor's parameter order.
    return new PostPresenter(
        databaseReferenceProvider.get(),
        filePathProvider.get(),
        retrofitProvider.get(),
        viewProvider.get(),
        analyticsProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, returning the factory typed as
   * Factory<PostPresenter>.
   */
  public static Factory<PostPresenter> create(
      Provider<DatabaseReference> databaseReferenceProvider,
      Provider<StorageReference> filePathProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<PostContract.View> viewProvider,
      Provider<FirebaseAnalytics> analyticsProvider) {
    return new PostPresenter_Factory(
        databaseReferenceProvider,
        filePathProvider,
        retrofitProvider,
        viewProvider,
        analyticsProvider);
  }
}
