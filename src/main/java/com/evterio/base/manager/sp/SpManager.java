/*
 * Reads and writes strings in the app-private preference file "sp". The file is looked up through
 * BaseApplication on each call, so this works only after the application's onCreate.
 */
package com.evterio.base.manager.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.evterio.base.BaseApplication;

public class SpManager {

    private static final SpManager INSTANCE = new SpManager();

    public static SpManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferences preferences() {
        return BaseApplication.getApp().getSharedPreferences("sp", Context.MODE_PRIVATE);
    }

    /**
     * A missing key gives "", never null, because putting null removes the key.
     */
    public String get(String key) {
        return preferences().getString(key, "");
    }

    public void put(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a get right after
        // sees the value.
        preferences().edit().putString(key, value).apply();
    }
}
