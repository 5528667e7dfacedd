/*
 * Stores one string under a key in the private SharedPreferences file named dbName, written in the
 * background through apply().
 */
package com.talnora.core.db;

import android.content.Context;

public class EfunDatabase {

    public static void saveSimpleInfo(Context context, String dbName, String key, String value) {
        context.getSharedPreferences(dbName, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
