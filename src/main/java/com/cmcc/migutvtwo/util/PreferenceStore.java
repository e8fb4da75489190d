/*
 * Reads and writes the app's settings through the default preferences file, reached either through
 * a lazily created singleton or through a fresh instance. Each put writes with apply, so a read
 * right after it sees the new value while the disk write may still be pending. The typed getters
 * throw if a key holds another type, except getBooleanSafe and getFlag, which fall back to false.
 */
package com.cmcc.migutvtwo.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's settings, kept in the default SharedPreferences. Unset strings read as "", unset
 * numbers as 0 and unset flags as false.
 */
public class PreferenceStore {

    /**
     * Public and mutable, so code elsewhere can replace or clear the cached instance; getInstance
     * creates one only while it is null.
     */
    public static PreferenceStore instance;

    private final SharedPreferences prefs;

    public PreferenceStore(Context context) {
        // Taking the application context keeps the singleton from holding on to the first caller's
        // activity.
        prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    /**
     * Synchronized so that two threads which both see null do not build two instances.
     */
    public static synchronized PreferenceStore getInstance(Context context) {
        if (instance == null) {
            instance = new PreferenceStore(context);
        }
        return instance;
    }

    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    /** Like getBoolean, but a value stored under the key as another type reads as false. */
    public boolean getBooleanSafe(String key) {
        try {
            return prefs.getBoolean(key, false);
        } catch (ClassCastException e) {
            return false;
        }
    }

    public boolean getFlag(String key) {
        return getBooleanSafe(key);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key) {
        return prefs.getInt(key, 0);
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public long getLong(String key) {
        return prefs.getLong(key, 0L);
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    /** Stores a Boolean, Integer, Long or Float as itself and anything else as its text. */
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs.edit();
        // The order of checks decides the stored type: an Integer is stored as an int, so it must
        // later be read with getInt, not getLong.
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // A null value is written as a null string, which SharedPreferences treats as removing
            // the key; a Double is stored as its text, so 2.5 becomes "2.5".
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }
}
