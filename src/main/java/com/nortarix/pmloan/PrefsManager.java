/*
 * Wraps the private "QuickenLoan" SharedPreferences behind a static instance that the constructor
 * sets, so getInstance returns null until one is built and the most recent one after that. put and
 * remove write through a shared editor field, and get reads the whole map each time.
 */
package com.nortarix.pmloan;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class PrefsManager {
    public SharedPreferences prefs;
    private static PrefsManager instance;
    private SharedPreferences.Editor editor;

    public PrefsManager(Context context) {
        instance = this;
        this.prefs = context.getSharedPreferences("QuickenLoan", Context.MODE_PRIVATE);
    }

    public static PrefsManager getInstance() {
        return instance;
    }

    /**
     * Remove a preference variable.
     */
    public void remove(String key) {
        // Commits the removal through the editor field that put assigns.
        if (prefs.contains(key))
            editor.remove(key).commit();
    }

    /**
     * Put primitive type or String in preference.
     */
    public void put(String key, Object object) {
        // A null object only removes the key and stores nothing. Other non-primitive types throw
        // after the old value has already been removed.
        editor = prefs.edit();
        remove(key);

        if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Enum) {
            editor.putString(key, object.toString());
        } else if (object != null) {
            throw new RuntimeException("Attempting to save non-primitive preference");
        }

        editor.commit();
    }

    public <T> T get(String key) {
        Map<String, ?> map = prefs.getAll();
        // Unchecked cast: a missing key yields null, and a stored type unlike the one the caller
        // expects fails with a ClassCastException at the caller.
        return (T) map.get(key);
    }



}
