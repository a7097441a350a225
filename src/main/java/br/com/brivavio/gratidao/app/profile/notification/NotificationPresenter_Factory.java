/*
 * Creates NotificationPresenter instances from three providers: one for the database reference,
 * one for the view and one for auth. Each get call builds a new presenter and pulls a fresh value
 * from each provider. Whether those dependencies are shared therefore depends entirely on the
 * providers given to create or to the constructor.
 */
package br.com.brivavio.gratidao.app.profile.notification;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationPresenter_Factory implements Factory<NotificationPresenter> {
  private final Provider<DatabaseReference> databaseReferenceProvider;

  private final Provider<NotificationContract.View> viewProvider;

  private final Provider<FirebaseAuth> authProvider;

  public NotificationPresenter_Factory(Provider<DatabaseReference> databaseReferenceProvider, Provider<NotificationContract.View> viewProvider, Provider<FirebaseAuth> authProvider) {  
    this.databaseReferenceProvider = databaseReferenceProvider;
    this.viewProvider = viewProvider;
    this.authProvider = authProvider;
  }

  @Override
  public NotificationPresenter get() {  
    // The argument order must match NotificationPresenter's constructor: database reference, then
    // view, then auth.
    return new NotificationPresenter(databaseReferenceProvider.get(), viewProvider.get(), authProvider.get());
  }

  public static Factory<NotificationPresenter> create(Provider<DatabaseReference> databaseReferenceProvider, Provider<NotificationContract.View> viewProvider, Provider<FirebaseAuth> authProvider) {  
      return new NotificationPresenter_Factory(databaseReferenceProvider, viewProvider, authProvider);
  }
}
