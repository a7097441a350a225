/*
 * Supplies a ChallengesFragment with its ChallengesPresenter. The Builder collects a
 * ChallengesModule and an AppComponent, and build() checks that both were given. The constructor
 * stores the AppComponent and wraps the module's view provider in DoubleCheck. Each inject call
 * then builds a new presenter from the AppComponent's database reference, FirebaseAuth and
 * Retrofit plus the cached view, and writes it into the fragment.
 */
package br.com.brivavio.gratidao.app.challenges;

import br.com.brivavio.gratidao.foundation.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerChallengesComponent implements ChallengesComponent {
  private AppComponent appComponent;

  private Provider<ChallengesContract.View> provideChallengeFragmentViewProvider;

  private DaggerChallengesComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
    // DoubleCheck memoizes the module's view, so every presenter this component builds gets the
    // same view object.
    this.provideChallengeFragmentViewProvider =
        DoubleCheck.provider(
            ChallengesModule_ProvideChallengeFragmentViewFactory.create(
                builder.challengesModule));
  }

  @Override
  public void inject(ChallengesFragment fragment) {
    injectChallengesFragment(fragment);
  }

  private ChallengesFragment injectChallengesFragment(ChallengesFragment instance) {
    // A new presenter is made on every inject call rather than reused. A null from any
    // AppComponent accessor fails here with a NullPointerException carrying the message below.
    ChallengesFragment_MembersInjector.injectPresenter(
        instance,
        new ChallengesPresenter(
            Preconditions.checkNotNull(
                appComponent.databaseReference(),
                "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                appComponent.firebaseAuth(),
                "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                appComponent.retrofit(),
                "Cannot return null from a non-@Nullable component method"),
            provideChallengeFragmentViewProvider.get()));
    return instance;
  }

  public static final class Builder {
    private ChallengesModule challengesModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both parts are mandatory, and a missing one throws IllegalStateException naming its class.
     * Passing null to a setter fails earlier, inside checkNotNull.
     */
    public ChallengesComponent build() {
      if (challengesModule == null) {
        throw new IllegalStateException(
            ChallengesModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerChallengesComponent(this);
    }

    public Builder challengesModule(ChallengesModule challengesModule) {
      this.challengesModule = Preconditions.checkNotNull(challengesModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
