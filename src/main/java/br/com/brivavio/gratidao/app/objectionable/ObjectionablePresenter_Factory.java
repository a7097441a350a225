/*
 * Builds ObjectionablePresenter instances for Dagger from four providers, one per constructor
 * argument. The static create method only wraps the providers; nothing is resolved until get is
 * called.
 */
package br.com.brivavio.gratidao.app.objectionable;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.database.DatabaseReference;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ObjectionablePresenter_Factory implements Factory<ObjectionablePresenter> {
  private final Provider<DatabaseReference> databaseReferenceProvider;

  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<ObjectionableContract.View> viewProvider;

  public ObjectionablePresenter_Factory(
      Provider<DatabaseReference> databaseReferenceProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<ObjectionableContract.View> viewProvider) {  
    this.databaseReferenceProvider = databaseReferenceProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.retrofitProvider = retrofitProvider;
    this.viewProvider = viewProvider;
  }

  /**
   * Every call pulls a value from each provider and constructs a new presenter, so this factory
   * caches nothing. Whether the arguments are shared between presenters depends on how each
   * provider is scoped.
   */
  @Override
  public ObjectionablePresenter get() {  
    return new ObjectionablePresenter(
        databaseReferenceProvider.get(), firebaseAnalyticsProvider.get(), retrofitProvider.get(), viewProvider.get());
  }

  /**
   * Does the same as the constructor, but returns the result typed as a Factory.
   */
  public static Factory<ObjectionablePresenter> create(
      Provider<DatabaseReference> databaseReferenceProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<ObjectionableContract.View> viewProvider) {  
    return new ObjectionablePresenter_Factory(
        databaseReferenceProvider, firebaseAnalyticsProvider, retrofitProvider, viewProvider);
  }
}
