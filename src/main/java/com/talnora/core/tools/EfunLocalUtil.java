/*
 * Reads the app's own version name and version code from PackageManager.
 */
package com.talnora.core.tools;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class EfunLocalUtil {

    public static String getVersionName(Context context) {
        return getPackageInfo(context).versionName;
    }

    public static String getVersionCode(Context context) {
        // The integer code is returned as decimal text, so 42 becomes "42".
        return String.valueOf(getPackageInfo(context).versionCode);
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Looks up the app's own package, so the checked exception is wrapped unchecked and
            // callers need not declare it.
            throw new IllegalStateException(e);
        }
    }
}
