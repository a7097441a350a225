/*
 * Wires a NewsFragment's presenter from a DataComponent and a NewsModule. The Builder collects
 * both and refuses to build until each is set. initialize then copies the DataComponent and wraps
 * the module's view factory in a caching provider. Each inject call creates a new NewsPresenter
 * from the DataComponent's database reference, analytics and auth objects plus that cached view,
 * and stores it in the fragment's presenter field.
 */
package br.com.brivavio.gratidao.app.feed.news;

import br.com.brivavio.gratidao.foundation.component.DataComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerNewsComponent implements NewsComponent {
  private DataComponent dataComponent;

  private Provider<NewsContract.View> provideNewsViewProvider;

  private DaggerNewsComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.dataComponent = builder.dataComponent;
    // DoubleCheck makes the provider hand back the same view object on every get within this
    // component instance.
    this.provideNewsViewProvider =
        DoubleCheck.provider(NewsModule_ProvideNewsViewFactory.create(builder.newsModule));
  }

  @Override
  public void inject(NewsFragment fragment) {
    injectNewsFragment(fragment);
  }

  /**
   * Arguments follow the NewsPresenter constructor order: database reference, analytics, view,
   * auth. A null from the DataComponent throws NullPointerException with the given message.
   */
  private NewsFragment injectNewsFragment(NewsFragment instance) {
    NewsFragment_MembersInjector.injectPresenter(
        instance,
        new NewsPresenter(
            Preconditions.checkNotNull(
                dataComponent.databaseReference(),
                "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                dataComponent.firebaseAnalytics(),
                "Cannot return null from a non-@Nullable component method"),
            provideNewsViewProvider.get(),
            Preconditions.checkNotNull(
                dataComponent.firebaseAuth(),
                "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  public static final class Builder {
    private DataComponent dataComponent;
    private NewsModule newsModule;

    private Builder() {}

    /**
     * Both values are required, and a missing one throws IllegalStateException naming its type.
     * The module is checked first, so it is the one reported when both are missing.
     */
    public NewsComponent build() {
      if (newsModule == null) {
        throw new IllegalStateException(NewsModule.class.getCanonicalName() + " must be set");
      }
      if (dataComponent == null) {
        throw new IllegalStateException(DataComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerNewsComponent(this);
    }

    public Builder newsModule(NewsModule newsModule) {
      this.newsModule = Preconditions.checkNotNull(newsModule);
      return this;
    }

    public Builder dataComponent(DataComponent dataComponent) {
      this.dataComponent = Preconditions.checkNotNull(dataComponent);
      return this;
    }
  }
}
