/*
 * Starts the app's services, builds its dependency graph and locks every activity to portrait. In
 * onCreate it installs Crashlytics and LeakCanary, starts Firebase and begins an asynchronous
 * Remote Config fetch. When the fetch succeeds it checks the stored build type, builds the Dagger
 * components from the fetched base URL, then starts the notification kit. The static instance and
 * the component fields are shared state: the instance is set in onCreate, while the components
 * stay null until a fetch succeeds with a non-empty base URL. Callers of the component getters
 * must allow for that.
 */
package br.com.brivavio.gratidao.foundation;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.multidex.MultiDex;
import android.widget.Toast;

import br.com.brivavio.gratidao.R;
import br.com.brivavio.gratidao.app.profile.ProfileSingleton;
import br.com.brivavio.gratidao.foundation.component.AppComponent;
import br.com.brivavio.gratidao.foundation.component.DaggerAppComponent;
import br.com.brivavio.gratidao.foundation.component.DaggerDataComponent;
import br.com.brivavio.gratidao.foundation.component.DaggerNetComponent;
import br.com.brivavio.gratidao.foundation.component.DataComponent;
import br.com.brivavio.gratidao.foundation.component.NetComponent;
import br.com.brivavio.gratidao.foundation.module.AnalyticsModule;
import br.com.brivavio.gratidao.foundation.module.AppModule;
import br.com.brivavio.gratidao.foundation.module.AuthModule;
import br.com.brivavio.gratidao.foundation.module.DatabaseModule;
import br.com.brivavio.gratidao.foundation.module.NetModule;
import br.com.brivavio.gratidao.foundation.module.UtilModule;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;

import io.fabric.sdk.android.Fabric;

import xds.com.br.xdsnotificationkit.XDSNotificationKit;

/**
 * Application that holds components of the whole application
 */
public class GratidaoApplication extends Application {

    /**
     * Assigned in onCreate, so getInstance returns null only before the Application has been
     * created.
     */
    private static GratidaoApplication mAppInstance = null;
    /**
     * Together with appComponent and netComponent, set only by initDaggerIfIsNecessary and left
     * null when the fetch fails or the URL is empty.
     */
    private DataComponent dataComponent;
    private AppComponent appComponent;
    private NetComponent netComponent;

    public static GratidaoApplication getInstance() {
        return mAppInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else so the failure listener, which reaches the context through
        // getInstance, never sees null.
        mAppInstance = this;

        //Create or attach Crashlytics to the application
        Fabric.with(this, new Crashlytics());

        // Runs before Firebase starts so the watcher exists for any activity that asks for it
        // early.
        setLeakCanary();

        //Init FirebaseApp and fetch FirebaseRemoteConfig
        FirebaseApp.initializeApp(getApplicationContext());
        // The fetch is asynchronous, so onCreate returns before these listeners run. The success
        // steps must stay in this order: checkFirebase may log out first, then the components are
        // built, and only then does the notification kit read its Remote Config value.
        FirebaseRemoteConfig.getInstance().fetch().addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                checkFirebase();
                initDaggerIfIsNecessary();
                initXDSNotification();
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                // On failure no component is built through this path, so getDataComponent,
                // getNetComponent and getAppComponent keep returning null.
                Toast.makeText(GratidaoApplication.getInstance().getApplicationContext(),
                        R.string.failed_connection_server, Toast.LENGTH_LONG)
                        .show();
            }
        });

        // Registered synchronously, so it is in place before the first activity is created,
        // whatever the fetch result.
        setScreenMode();
    }

    private void initXDSNotification() {
        String apikey = "YOUR_API_KEY";
        String deviceApiUrl = FirebaseRemoteConfig.getInstance().getString("device_api_url");
        XDSNotificationKit.init(apikey, deviceApiUrl);
    }

    /**
     * Each call fetches the default preferences for this context. checkFirebase calls it once per
     * access.
     */
    public SharedPreferences getSharedPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(this);
    }

    /**
     * Acts only when the key already exists. For example, a stored value of "debug" is replaced
     * with "release" and the profile is logged out. A stored "release" or a missing key changes
     * nothing. commit writes synchronously, so the value is saved before logout runs.
     */
    private void checkFirebase() {
        if (getSharedPreferences().contains("buildTypeGratidao")) {
            String currentBuildType = getSharedPreferences().getString("buildTypeGratidao", "");
            if (!"release".equals(currentBuildType)) {
                getSharedPreferences().edit().putString("buildTypeGratidao", "release").commit();
                ProfileSingleton.getInstance().logout(this);
            }
        }
    }

    /**
     * Casts the application context, so it requires a GratidaoApplication context. It returns null
     * when setLeakCanary skipped installation in the analyzer process.
     */
    public static RefWatcher getRefWatcher(Context context) {
        GratidaoApplication application = (GratidaoApplication) context.getApplicationContext();
        return application.refWatcher;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate, so classes outside the primary dex can be loaded by everything
        // that follows.
        MultiDex.install(this);
    }

    private RefWatcher refWatcher;

    public void setLeakCanary() {
        // LeakCanary's analysis process also creates this Application. Skipping installation there
        // keeps refWatcher null in that process.
        if (!LeakCanary.isInAnalyzerProcess(this)) {
            refWatcher = LeakCanary.install(this);
        }
    }

    public void setScreenMode() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Applied in onActivityCreated, so every activity is portrait before it is shown.
                // The other callbacks do nothing.
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }


    /* Components */
    public DataComponent getDataComponent() {
        return dataComponent;
    }

    public NetComponent getNetComponent() {
        return netComponent;
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    /**
     * Builds nothing while the Remote Config base URL is null or empty. If any of the three
     * components is null, all three are rebuilt together, so a partial set is never kept.
     */
    public void initDaggerIfIsNecessary() {
        String baseUrl = FirebaseRemoteConfig.getInstance().getString("aws_lambda_base_url");

        if (baseUrl != null && !baseUrl.isEmpty()) {
            if (dataComponent == null || netComponent == null || appComponent == null) {
                // DataComponent receives its own AppModule and NetComponent another one; the two
                // components do not share module instances.
                dataComponent = DaggerDataComponent.builder()
                        .appModule(new AppModule(this))
                        .databaseModule(new DatabaseModule())
                        .utilModule(new UtilModule())
                        .authModule(new AuthModule())
                        .analyticsModule(new AnalyticsModule())
                        .build();

                netComponent = DaggerNetComponent.builder()
                        .appModule(new AppModule(this))
                        .netModule(new NetModule(baseUrl))
                        .build();

                // Must come after the other two, because its builder throws IllegalStateException
                // when either dependency is missing.
                appComponent = DaggerAppComponent.builder()
                        .dataComponent(dataComponent)
                        .netComponent(netComponent)
                        .build();
            }
        }
    }
}
