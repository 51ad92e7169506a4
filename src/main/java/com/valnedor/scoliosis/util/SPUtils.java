/*
 * Reads and writes key–value settings through the single SPUtils instance. Every call looks the
 * preferences up again through Utils.getApp(), so Utils.init must have run first. Writes use
 * apply, which returns before the disk write ends. The one exception is the string put with
 * isCommit set, which commits synchronously.
 */
package com.valnedor.scoliosis.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preferences file, "scoliosis". Missing keys read as "" (strings) and -1 (ints).
 */
public final class SPUtils {
    private static final SPUtils INSTANCE = new SPUtils();

    private SPUtils() {
    }

    public static SPUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Fetched on every call rather than cached. The platform returns the same SharedPreferences
     * object for the same name, so every caller sees the others' writes at once.
     */
    private SharedPreferences sp() {
        return Utils.getApp().getSharedPreferences("scoliosis", Context.MODE_PRIVATE);
    }

    public void put(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    /**
     * isCommit writes synchronously.
     */
    public void put(String key, String value, boolean isCommit) {
        if (isCommit) {
            sp().edit().putString(key, value).commit();
        } else {
            put(key, value);
        }
    }

    public void put(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public void put(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return sp().getString(key, defaultValue);
    }

    public int getInt(String key) {
        // A stored -1 reads the same as a missing key, so callers cannot tell the two apart.
        return sp().getInt(key, -1);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return sp().getBoolean(key, defaultValue);
    }

    public void remove(String key) {
        sp().edit().remove(key).apply();
    }
}
