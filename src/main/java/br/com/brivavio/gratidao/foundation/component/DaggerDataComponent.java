/*
 * Implements DataComponent by holding six module instances and turning each accessor into a direct
 * call on the matching module. Builder collects modules, build fills in defaults for those left
 * unset and insists on AppModule, and the private constructor copies the builder's references into
 * fields. Each accessor reaches its module through the static proxy of that module's factory and
 * wraps the result in checkNotNull, so a module returning null makes the accessor throw a
 * NullPointerException. firebaseAnalytics and sharedPreferences first fetch the Application from
 * AppModule and pass it to their own module.
 */
package br.com.brivavio.gratidao.foundation.component;

import android.content.SharedPreferences;

import br.com.brivavio.gratidao.foundation.module.AnalyticsModule;
import br.com.brivavio.gratidao.foundation.module.AnalyticsModule_ProvidesFirebaseAnalyticsFactory;
import br.com.brivavio.gratidao.foundation.module.AppModule;
import br.com.brivavio.gratidao.foundation.module.AppModule_ProvidesApplicationFactory;
import br.com.brivavio.gratidao.foundation.module.AuthModule;
import br.com.brivavio.gratidao.foundation.module.AuthModule_ProvideFirebaseAuthFactory;
import br.com.brivavio.gratidao.foundation.module.DatabaseModule;
import br.com.brivavio.gratidao.foundation.module.DatabaseModule_ProvideDatabaseReferenceFactory;
import br.com.brivavio.gratidao.foundation.module.StorageModule;
import br.com.brivavio.gratidao.foundation.module.StorageModule_ProvideStorageReferenceFactory;
import br.com.brivavio.gratidao.foundation.module.UtilModule;
import br.com.brivavio.gratidao.foundation.module.UtilModule_ProvideSharedPreferencesFactory;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.storage.StorageReference;

import dagger.internal.Preconditions;

/**
 * Unscoped: every accessor asks its module again through the module's proxy.
 */
public final class DaggerDataComponent implements DataComponent {
  /**
   * Set once in initialize and only read afterwards by the accessors.
   */
  private DatabaseModule databaseModule;

  private AuthModule authModule;

  private StorageModule storageModule;

  private AnalyticsModule analyticsModule;

  private AppModule appModule;

  private UtilModule utilModule;

  /**
   * Private, so Builder.build is the only way in, and build leaves no module field null.
   */
  private DaggerDataComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * References are copied, so calling a Builder setter after build changes the builder only, not
   * this component.
   */
  private void initialize(final Builder builder) {
    this.databaseModule = builder.databaseModule;
    this.authModule = builder.authModule;
    this.storageModule = builder.storageModule;
    this.analyticsModule = builder.analyticsModule;
    this.appModule = builder.appModule;
    this.utilModule = builder.utilModule;
  }

  @Override
  public DatabaseReference databaseReference() {
    // A null from DatabaseModule ends here as a NullPointerException with this message instead of
    // reaching the caller.
    return Preconditions.checkNotNull(
        DatabaseModule_ProvideDatabaseReferenceFactory.proxyProvideDatabaseReference(databaseModule),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public FirebaseAuth firebaseAuth() {
    return Preconditions.checkNotNull(
        AuthModule_ProvideFirebaseAuthFactory.proxyProvideFirebaseAuth(authModule),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public StorageReference storageReference() {
    return Preconditions.checkNotNull(
        StorageModule_ProvideStorageReferenceFactory.proxyProvideStorageReference(storageModule),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public FirebaseAnalytics firebaseAnalytics() {
    // The Application is fetched and null-checked first; only then is AnalyticsModule asked for
    // the FirebaseAnalytics, with that Application.
    return Preconditions.checkNotNull(
        AnalyticsModule_ProvidesFirebaseAnalyticsFactory.proxyProvidesFirebaseAnalytics(
            analyticsModule,
            Preconditions.checkNotNull(
                AppModule_ProvidesApplicationFactory.proxyProvidesApplication(appModule),
                "Cannot return null from a non-@Nullable @Provides method")),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SharedPreferences sharedPreferences() {
    // Same two-step order as firebaseAnalytics, with UtilModule building the SharedPreferences
    // from the Application.
    return Preconditions.checkNotNull(
        UtilModule_ProvideSharedPreferencesFactory.proxyProvideSharedPreferences(
            utilModule,
            Preconditions.checkNotNull(
                AppModule_ProvidesApplicationFactory.proxyProvidesApplication(appModule),
                "Cannot return null from a non-@Nullable @Provides method")),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static final class Builder {
    private DatabaseModule databaseModule;

    private AuthModule authModule;

    private StorageModule storageModule;

    private AnalyticsModule analyticsModule;

    private AppModule appModule;

    private UtilModule utilModule;

    private Builder() {}

    /**
     * AppModule has no default constructor, so it must be set; the other modules are created here
     * when they were not given.
     */
    public DataComponent build() {
      // Defaults are created only for modules not given, so a module passed to a setter always
      // wins.
      if (databaseModule == null) {
        this.databaseModule = new DatabaseModule();
      }
      if (authModule == null) {
        this.authModule = new AuthModule();
      }
      if (storageModule == null) {
        this.storageModule = new StorageModule();
      }
      if (analyticsModule == null) {
        this.analyticsModule = new AnalyticsModule();
      }
      // Example: builder().build() with no setter called creates four defaults, then throws
      // IllegalStateException here naming AppModule.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (utilModule == null) {
        this.utilModule = new UtilModule();
      }
      return new DaggerDataComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      // A null argument throws at once instead of leaving the field for build to fill, which for
      // AppModule would lead to the IllegalStateException in build.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder authModule(AuthModule authModule) {
      this.authModule = Preconditions.checkNotNull(authModule);
      return this;
    }

    public Builder databaseModule(DatabaseModule databaseModule) {
      this.databaseModule = Preconditions.checkNotNull(databaseModule);
      return this;
    }

    public Builder storageModule(StorageModule storageModule) {
      this.storageModule = Preconditions.checkNotNull(storageModule);
      return this;
    }

    public Builder utilModule(UtilModule utilModule) {
      this.utilModule = Preconditions.checkNotNull(utilModule);
      return this;
    }

    public Builder analyticsModule(AnalyticsModule analyticsModule) {
      this.analyticsModule = Preconditions.checkNotNull(analyticsModule);
      return this;
    }
  }
}
