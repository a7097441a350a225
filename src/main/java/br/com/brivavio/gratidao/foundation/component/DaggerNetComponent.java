package br.com.brivavio.gratidao.foundation.component;

import br.com.brivavio.gratidao.foundation.module.AppModule;
import br.com.brivavio.gratidao.foundation.module.NetModule;
import br.com.brivavio.gratidao.foundation.module.NetModule_ProvideRetrofitFactory;

import dagger.internal.Preconditions;

import retrofit2.Retrofit;

/**
 * Unscoped: each retrofit() call asks NetModule for a new Retrofit.
 */
public final class DaggerNetComponent implements NetComponent {
  private NetModule netModule;

  private DaggerNetComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.netModule = builder.netModule;
  }

  @Override
  public Retrofit retrofit() {
    return Preconditions.checkNotNull(
        NetModule_ProvideRetrofitFactory.proxyProvideRetrofit(netModule),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static final class Builder {
    private NetModule netModule;

    private Builder() {}

    /**
     * NetModule has no default constructor, so it must be set. AppModule is accepted but nothing
     * in this component uses it.
     */
    public NetComponent build() {
      if (netModule == null) {
        throw new IllegalStateException(NetModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerNetComponent(this);
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This
     *     method is a no-op. For more, see https://google.github.io/dagger/unused-modules.
     */
    @Deprecated
    public Builder appModule(AppModule appModule) {
      Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder netModule(NetModule netModule) {
      this.netModule = Preconditions.checkNotNull(netModule);
      return this;
    }
  }
}
