/*
 * Supplies a LiveFragment with its LivePresenter. The Builder requires a LiveModule and an
 * AppComponent, and the module's view is memoized with DoubleCheck. Each inject call builds a new
 * presenter from the AppComponent's database reference, Retrofit and FirebaseAnalytics plus that
 * view, and writes it into the fragment's presenter field.
 */
package br.com.brivavio.gratidao.app.feed.live;

import br.com.brivavio.gratidao.foundation.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerLiveComponent implements LiveComponent {
  private AppComponent appComponent;

  private Provider<LiveContract.View> providesLiveFragmentViewProvider;

  private DaggerLiveComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
    // Memoized for this component's lifetime, so repeated calls return the same view object.
    this.providesLiveFragmentViewProvider =
        DoubleCheck.provider(LiveModule_ProvidesLiveFragmentViewFactory.create(builder.liveModule));
  }

  @Override
  public void inject(LiveFragment fragment) {
    injectLiveFragment(fragment);
  }

  private LiveFragment injectLiveFragment(LiveFragment instance) {
    // Argument order follows the LivePresenter constructor: database, Retrofit, view, analytics.
    // LiveFragment builds a new component in every onCreateView, so each view creation also gets a
    // new presenter.
    LiveFragment_MembersInjector.injectPresenter(
        instance,
        new LivePresenter(
            Preconditions.checkNotNull(
                appComponent.databaseReference(),
                "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                appComponent.retrofit(),
                "Cannot return null from a non-@Nullable component method"),
            providesLiveFragmentViewProvider.get(),
            Preconditions.checkNotNull(
                appComponent.firebaseAnalytics(),
                "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  public static final class Builder {
    private LiveModule liveModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException naming whichever part is missing, and LiveModule is checked
     * first.
     */
    public LiveComponent build() {
      if (liveModule == null) {
        throw new IllegalStateException(LiveModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLiveComponent(this);
    }

    public Builder liveModule(LiveModule liveModule) {
      this.liveModule = Preconditions.checkNotNull(liveModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
