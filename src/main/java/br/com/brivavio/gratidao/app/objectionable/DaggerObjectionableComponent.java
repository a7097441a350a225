/*
 * Fills an ObjectionableDialog's presenter field. The Builder requires both an ObjectionableModule
 * and an AppComponent. The component wraps the module's view provider in DoubleCheck, so the view
 * is resolved once per component. inject() then builds a new ObjectionablePresenter from the
 * AppComponent's database reference, analytics and Retrofit together with that view.
 */
package br.com.brivavio.gratidao.app.objectionable;

import br.com.brivavio.gratidao.foundation.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerObjectionableComponent implements ObjectionableComponent {
  private AppComponent appComponent;

  private Provider<ObjectionableContract.View> providesObjectionableViewProvider;

  private DaggerObjectionableComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.appComponent = builder.appComponent;
    // DoubleCheck keeps the first get() result, so every presenter built by this component
    // receives the same view instance.
    this.providesObjectionableViewProvider =
        DoubleCheck.provider(
            ObjectionableModule_ProvidesObjectionableViewFactory.create(
                builder.objectionableModule));
  }

  @Override
  public void inject(ObjectionableDialog dialog) {
    injectObjectionableDialog(dialog);
  }

  private ObjectionableDialog injectObjectionableDialog(ObjectionableDialog instance) {
    // Each inject call creates a new presenter. checkNotNull throws with the given message if
    // AppComponent returns null for any dependency.
    ObjectionableDialog_MembersInjector.injectPresenter(
        instance,
        new ObjectionablePresenter(
            Preconditions.checkNotNull(
                appComponent.databaseReference(),
                "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                appComponent.firebaseAnalytics(),
                "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                appComponent.retrofit(),
                "Cannot return null from a non-@Nullable component method"),
            providesObjectionableViewProvider.get()));
    return instance;
  }

  public static final class Builder {
    private ObjectionableModule objectionableModule;

    private AppComponent appComponent;

    private Builder() {}

    public ObjectionableComponent build() {
      // A setter that was never called is detected only here, and the message names the missing
      // type.
      if (objectionableModule == null) {
        throw new IllegalStateException(ObjectionableModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerObjectionableComponent(this);
    }

    public Builder objectionableModule(ObjectionableModule objectionableModule) {
      // The setters reject null at once, so build()'s checks only catch a setter that was never
      // called.
      this.objectionableModule = Preconditions.checkNotNull(objectionableModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
