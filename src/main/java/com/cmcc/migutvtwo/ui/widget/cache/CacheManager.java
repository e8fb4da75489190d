/*
 * Process-wide cache. put stores a value together with a deadline, and get returns the value until
 * that deadline and drops it once it has passed.
 */
package com.cmcc.migutvtwo.ui.widget.cache;

import android.content.Context;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps values for the application's lifetime, each until its time (in seconds) runs out.
 */
public class CacheManager {

    private static CacheManager instance;

    private final Map<String, Serializable> values = new HashMap<>();
    private final Map<String, Long> deadlines = new HashMap<>();

    /**
     * The context is not used. The first call creates the only instance, and every later call
     * returns that same instance.
     */
    public static synchronized CacheManager getInstance(Context context) {
        if (instance == null) {
            instance = new CacheManager();
        }
        return instance;
    }

    /**
     * Seconds times 1000L is long arithmetic, so large spans do not overflow int. Zero seconds
     * expires within the same millisecond, and negative seconds expires at once.
     */
    public synchronized void put(String key, Serializable value, int seconds) {
        values.put(key, value);
        deadlines.put(key, System.currentTimeMillis() + seconds * 1000L);
    }

    /**
     * An unknown key and an expired key both return null. Expired entries are removed only here or
     * when put overwrites them.
     */
    public synchronized Object get(String key) {
        Long deadline = deadlines.get(key);
        if (deadline == null || deadline < System.currentTimeMillis()) {
            values.remove(key);
            deadlines.remove(key);
            return null;
        }
        return values.get(key);
    }
}
