package com.api.optus.Utilities;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Per-module flags that tell whether a first full download has been stored. A flag is false until
 * it is put.
 */
public class Preferences {
    private static final String PREFS_NAME = "optus";
    SharedPreferences prefs;

    public Preferences(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public boolean getupdatestatus(String key) {
        return prefs.getBoolean(key, false);
    }

    public void putupdatestatus(String key, boolean flag) {
        prefs.edit().putBoolean(key, flag).apply();
    }
}
