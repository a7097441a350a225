/*
 * Implements OnBoardingComponent for Dagger. The Builder collects an OnBoardingModule and the
 * application-wide AppComponent, and inject then fills an OnBoardingFragment's presenter field.
 * The view comes from the module through a DoubleCheck provider, so one component yields one view
 * instance. The database reference, analytics and Retrofit objects are read from AppComponent
 * again on every injection.
 */
package br.com.brivavio.gratidao.app.onboarding;

import br.com.brivavio.gratidao.foundation.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerOnBoardingComponent implements OnBoardingComponent {
  private AppComponent appComponent;

  private Provider<OnBoardingContract.View> providesOnBoardingFragmentViewProvider;

  private DaggerOnBoardingComponent(Builder builder) {  
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {  
    this.appComponent = builder.appComponent;
    // DoubleCheck memoizes the module's view on the first get(), which matches the CustomScope on
    // the provides method.
    this.providesOnBoardingFragmentViewProvider =
        DoubleCheck.provider(
            OnBoardingModule_ProvidesOnBoardingFragmentViewFactory.create(
                builder.onBoardingModule));
  }

  @Override
  public void inject(OnBoardingFragment onBoardingFragment) {  
    injectOnBoardingFragment(onBoardingFragment);
  }

  /**
   * Each injection constructs a new OnBoardingPresenter. If any AppComponent getter returns null,
   * checkNotNull throws rather than passing null into the presenter.
   */
  private OnBoardingFragment injectOnBoardingFragment(OnBoardingFragment instance) {  
    OnBoardingFragment_MembersInjector.injectPresenter(
        instance,
        new OnBoardingPresenter(
            Preconditions.checkNotNull(
                appComponent.databaseReference(),
                "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                appComponent.firebaseAnalytics(),
                "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"),
            providesOnBoardingFragmentViewProvider.get()));
    return instance;
  }

  public static final class Builder {
    private OnBoardingModule onBoardingModule;

    private AppComponent appComponent;

    private Builder() {  
    }

    /**
     * Both dependencies are required: calling build before setting either one throws an
     * IllegalStateException that names the missing type.
     */
    public OnBoardingComponent build() {  
      if (onBoardingModule == null) {
        throw new IllegalStateException(
            OnBoardingModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerOnBoardingComponent(this);
    }

    /**
     * A null argument throws right away, before build is reached.
     */
    public Builder onBoardingModule(OnBoardingModule onBoardingModule) {  
      this.onBoardingModule = Preconditions.checkNotNull(onBoardingModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {  
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
