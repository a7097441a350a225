/*
 * Checks whether the app installed under LI_APP_PACKAGE_NAME has a version code at or above
 * BuildConfig.LI_APP_SUPPORTED_VER_CODE; the public overload fixes the package name and the
 * private one does the lookup.
 */
package xds.com.br.xdsauthentication.LinkedinPlatform.internals;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import android.support.annotation.NonNull;

public class LIAppVersion {

    public static final String LI_APP_PACKAGE_NAME = "com.linkedin.android";

    public static boolean isLIAppCurrent(@NonNull Context ctx) {
        return isLIAppCurrent(ctx, LI_APP_PACKAGE_NAME);
    }

    private static boolean isLIAppCurrent(@NonNull Context ctx, @NonNull String packageName) {
        boolean isCurrent = true;
        PackageManager packageManager = ctx.getPackageManager();
        try {
            PackageInfo liPackage = packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            // A version code of 123 or higher returns true; 122 falls through to false, as does a
            // package that is not installed.
            if (liPackage.versionCode >= BuildConfig.LI_APP_SUPPORTED_VER_CODE) {
                return isCurrent;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }

        return false;
    }
}
