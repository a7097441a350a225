/*
 * Implements AppComponent by delegating every accessor to the two components passed to its
 * Builder. DataComponent supplies the four Firebase objects and NetComponent supplies Retrofit.
 * The Builder requires both components to be set before build, and each accessor checks the
 * delegated value for null on every call.
 */
package br.com.brivavio.gratidao.foundation.component;

import static dagger.internal.Preconditions.checkNotNull;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.storage.StorageReference;

import retrofit2.Retrofit;

public final class DaggerAppComponent implements AppComponent {

    private DataComponent dataComponent;
    private NetComponent netComponent;

    /**
     * Only the Builder can construct this, and only after its checks have passed.
     */
    private DaggerAppComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }


    /**
     * Keeps references to the builder's components; no objects are created or cached here.
     */
    private void initialize(final Builder builder) {
        this.dataComponent = builder.dataComponent;
        this.netComponent = builder.netComponent;
    }

    @Override
    public DatabaseReference databaseReference() {
        // Calls the DataComponent on every access, so whatever caching it does applies. A null
        // result throws NullPointerException with this message.
        return checkNotNull(dataComponent.databaseReference(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public FirebaseAuth firebaseAuth() {
        return checkNotNull(dataComponent.firebaseAuth(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public StorageReference storageReference() {
        return checkNotNull(dataComponent.storageReference(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public FirebaseAnalytics firebaseAnalytics() {
        return checkNotNull(dataComponent.firebaseAnalytics(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public Retrofit retrofit() {
        // The only accessor backed by NetComponent rather than DataComponent.
        return checkNotNull(netComponent.retrofit(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * Collects the two required dependencies. Setting the same one twice keeps the last value.
     */
    public static final class Builder {
        private DataComponent dataComponent;
        private NetComponent netComponent;

        private Builder() {
        }

        /**
         * Checks dataComponent first. If both are missing, the message names DataComponent.
         */
        public AppComponent build() {
            if (dataComponent == null) {
                throw new IllegalStateException(DataComponent.class.getCanonicalName() + " must be set");
            }
            if (netComponent == null) {
                throw new IllegalStateException(NetComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerAppComponent(this);
        }

        public Builder dataComponent(DataComponent dataComponent) {
            // checkNotNull throws NullPointerException at once on null, rather than waiting for
            // build.
            this.dataComponent = checkNotNull(dataComponent);
            return this;
        }

        public Builder netComponent(NetComponent netComponent) {
            this.netComponent = checkNotNull(netComponent);
            return this;
        }
    }
}
