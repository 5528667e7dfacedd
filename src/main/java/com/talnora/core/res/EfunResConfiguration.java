/*
 * Reads string resources of the app's own package by name at run time, and gives an empty string
 * for any name the app does not define.
 */
package com.talnora.core.res;

import android.content.Context;

public class EfunResConfiguration {

    public static String getGameCode(Context context) {
        return getString(context, "efunGameCode");
    }

    public static String getSDKLanguage(Context context) {
        return getString(context, "efunLanguage");
    }

    public static String getAppPlatform(Context context) {
        return getString(context, "efunAppPlatform");
    }

    public static String getFBPreferredUrl(Context context) {
        return getString(context, "efunFbPreferredUrl");
    }

    private static String getString(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        // An id of 0 means no resource was found, so this returns an empty string rather than
        // throwing.
        return id == 0 ? "" : context.getString(id);
    }
}
