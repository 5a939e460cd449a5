/*
 * Wraps SharedPreferences with one SPUtils per file name, kept in a static map so repeated lookups
 * reuse the same preferences object. The Application context is found through reflection on
 * ActivityThread, so no init call is needed, but creation throws NullPointerException if no
 * application exists yet. Writes use apply() by default, which queues the disk write. The
 * commit-based overloads and Now methods write synchronously on the calling thread. Getters fall
 * back to "" or false.
 */
package com.galdara.itsg.utils;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

public class SPUtils {

    /**
     * Keyed by file name only: the mode counts only when an entry is first created, so a later
     * call with another mode gets the existing instance.
     */
    private static final Map<String, SPUtils> instances = new HashMap<>();
    private SharedPreferences preferences;

    public static SPUtils getDefault() {
        // The empty name is blank, so this resolves to the file "spUtils".
        return getInstance("", Context.MODE_PRIVATE);
    }

    public static SPUtils getInstance(String spName, int mode) {
        // A null, empty or whitespace-only name becomes "spUtils", so getInstance(" ", mode) and
        // getDefault() share one instance.
        if (isBlank(spName)) spName = "spUtils";
        SPUtils spUtils = instances.get(spName);
        if (spUtils == null) {
            // The map is read again under the lock so that two threads missing the same name do
            // not both create and store an instance.
            synchronized (SPUtils.class) {
                spUtils = instances.get(spName);
                if (spUtils == null) {
                    spUtils = new SPUtils(spName, mode);
                    instances.put(spName, spUtils);
                }
            }
        }
        return spUtils;
    }

    private SPUtils(String spName, int mode) {
        preferences = getApplication().getSharedPreferences(spName, mode);
    }

    /************************* put 操作 *****************************/

    /**
     * String
     */
    public void putString(@NonNull final String key,
                          final String value) {
        putString(key, value, false);
    }

    /**
     * String
     */
    public void putString(@NonNull final String key,
                          final String value,
                          final boolean isCommit) {
        if (isCommit) {
            // commit writes synchronously and reports success through a result that is ignored
            // here, while apply only queues the write.
            preferences.edit().putString(key, value).commit();
        } else {
            preferences.edit().putString(key, value).apply();
        }
    }

    public String getString(@NonNull final String key) {
        return getString(key, "");
    }

    public String getString(@NonNull final String key, final String defaultValue) {
        // The default is returned for a missing key, while a key stored with another type makes
        // SharedPreferences throw ClassCastException.
        return preferences.getString(key, defaultValue);
    }

    /**
     * boolean
     */
    public void putBoolean(@NonNull final String key,
                           final boolean value) {
        putBoolean(key, value, false);
    }

    /**
     * Writes at once (commit), for flags read right after.
     */
    public void putBooleanNow(@NonNull final String key, final boolean value) {
        putBoolean(key, value, true);
    }

    /**
     * boolean
     */
    public void putBoolean(@NonNull final String key,
                           final boolean value,
                           final boolean isCommit) {
        if (isCommit) {
            preferences.edit().putBoolean(key, value).commit();
        } else {
            preferences.edit().putBoolean(key, value).apply();
        }
    }

    public boolean getBoolean(@NonNull final String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(@NonNull final String key, final boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    /****************************  clear  ******************************/

    // 清空SharedPreferences
    public void clear() {
        clear(false);
    }

    // 清空SharedPreferences at once (commit), used on logout
    public void clearNow() {
        clear(true);
    }

    // 清空SharedPreferences
    public void clear(boolean isCommit) {
        if (isCommit) {
            // Removes every key in this one file; other SPUtils files are untouched.
            preferences.edit().clear().commit();
        } else {
            preferences.edit().clear().apply();
        }
    }

    /**
     * Treats null, "" and strings made only of Character.isWhitespace characters as blank.
     */
    private static boolean isBlank(final String s) {
        if (s == null) return true;
        int len = s.length();
        for (int i = 0; i < len; ++i) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Return the application by reflect.
     *
     * @return the application by reflect
     */
    private static Application getApplication() {
        try {
            @SuppressLint("PrivateApi")
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            // currentActivityThread is static, so it is invoked with a null receiver.
            Object thread = activityThread.getMethod("currentActivityThread").invoke(null);
            Object app = activityThread.getMethod("getApplication").invoke(thread);
            // The application is null when the process has not yet attached it.
            if (app == null) {
                throw new NullPointerException("u should init first");
            }
            return (Application) app;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        // Reached after any reflective failure has been printed, so every failure surfaces as the
        // same NullPointerException.
        throw new NullPointerException("u should init first");
    }
}
