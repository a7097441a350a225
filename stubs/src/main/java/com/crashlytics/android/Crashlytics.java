/*
 * Stand-in for com.crashlytics.android.Crashlytics (Crashlytics SDK): a Fabric kit that only logs.
 */
package com.crashlytics.android;

import android.util.Log;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {

    public static void setUserIdentifier(String identifier) {
        Log.i("Crashlytics", "setUserIdentifier: " + identifier);
    }
}
