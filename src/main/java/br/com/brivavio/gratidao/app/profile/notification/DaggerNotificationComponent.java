/*
 * Builds the object graph for the notification screen. The Builder collects a NotificationModule
 * and a DataComponent, and build refuses to continue if either is missing. inject then gives a
 * NotificationFragment a new NotificationPresenter. That presenter takes its database reference
 * and auth from the DataComponent and its view from the module, and the view is held once per
 * component instance.
 */
package br.com.brivavio.gratidao.app.profile.notification;

import br.com.brivavio.gratidao.foundation.component.DataComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerNotificationComponent implements NotificationComponent {
  private DataComponent dataComponent;

  private Provider<NotificationContract.View> providesNotificationFragmentViewProvider;

  private DaggerNotificationComponent(Builder builder) {  
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {  
    this.dataComponent = builder.dataComponent;
    // DoubleCheck wraps the factory so the module is asked for the view once, and every later get
    // on this component returns that same instance.
    this.providesNotificationFragmentViewProvider = DoubleCheck.provider(NotificationModule_ProvidesNotificationFragmentViewFactory.create(builder.notificationModule));
  }

  @Override
  public void inject(NotificationFragment fragment) {  
    injectNotificationFragment(fragment);
  }

  private NotificationFragment injectNotificationFragment(NotificationFragment instance) {  
    // A new presenter is built on every inject call. If the DataComponent returns a null database
    // reference or null auth, Preconditions throws with the given message before the presenter is
    // constructed.
    NotificationFragment_MembersInjector.injectPresenter(instance, new NotificationPresenter(Preconditions.checkNotNull(dataComponent.databaseReference(), "Cannot return null from a non-@Nullable component method"), providesNotificationFragmentViewProvider.get(), Preconditions.checkNotNull(dataComponent.firebaseAuth(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  public static final class Builder {
    private NotificationModule notificationModule;

    private DataComponent dataComponent;

    private Builder() {  
    }

    /**
     * Both builder setters must be called before build. Otherwise build throws
     * IllegalStateException naming the missing type, and each setter itself rejects null.
     */
    public NotificationComponent build() {  
      if (notificationModule == null) {
        throw new IllegalStateException(NotificationModule.class.getCanonicalName() + " must be set");
      }
      if (dataComponent == null) {
        throw new IllegalStateException(DataComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerNotificationComponent(this);
    }

    public Builder notificationModule(NotificationModule notificationModule) {  
      this.notificationModule = Preconditions.checkNotNull(notificationModule);
      return this;
    }

    public Builder dataComponent(DataComponent dataComponent) {  
      this.dataComponent = Preconditions.checkNotNull(dataComponent);
      return this;
    }
  }
}
