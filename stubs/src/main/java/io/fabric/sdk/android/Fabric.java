/*
 * Stand-in for io.fabric.sdk.android.Fabric (Fabric SDK): starting the kits is only logged.
 */
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

public class Fabric {

    private Fabric() {
    }

    public static void with(Context context, Kit... kits) {
        for (Kit kit : kits) {
            Log.i("Fabric", "with: " + kit.getClass().getName());
        }
    }
}
