package xds.com.br.xdsnotificationkit;

import android.app.Application;
import android.content.Context;

/**
 * Holds the host Application for the kit's classes, which are called without a Context.
 */
public class AppHolderReference {

    private static Application application;

    public static Context getContext() {
        if (application == null) {
            // The kit is called without a Context: take the process's Application from the framework.
            try {
                application = (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (Exception e) {
                throw new IllegalStateException("XDSNotificationKit has no Application", e);
            }
        }
        return application;
    }
}
