/*
 * Wraps one SharedPreferences file. Reads go straight to the file, while writes pile up in one
 * Editor that is created on demand and shared by every caller of this instance, until commit or
 * apply flushes it. Reads don't see puts that are still pending.
 */
package com.alipay.android.phone.mobilesdk.storage.sp;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * One preferences file with its pending edit: put and remove go into the edit, commit or apply
 * writes it.
 */
public class APSharedPreferences {
    private final SharedPreferences mPrefs;
    private SharedPreferences.Editor mEditor;

    APSharedPreferences(Context context, String group, int mode) {
        mPrefs = context.getSharedPreferences(group, mode);
    }

    /**
     * The Editor is created on the first write; commit and apply set it back to null, so the next
     * write starts a fresh one.
     */
    private synchronized SharedPreferences.Editor editor() {
        if (mEditor == null) {
            mEditor = mPrefs.edit();
        }
        return mEditor;
    }

    public String getString(String key, String defValue) {
        return mPrefs.getString(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return mPrefs.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return mPrefs.getLong(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mPrefs.getBoolean(key, defValue);
    }

    public boolean contains(String key) {
        return mPrefs.contains(key);
    }

    public Map<String, ?> getAll() {
        return mPrefs.getAll();
    }

    /**
     * Returns true at once because the value is only staged; a failure can only show up in commit.
     */
    public synchronized boolean putString(String key, String value) {
        editor().putString(key, value);
        return true;
    }

    public synchronized boolean putInt(String key, int value) {
        editor().putInt(key, value);
        return true;
    }

    public synchronized boolean putLong(String key, long value) {
        editor().putLong(key, value);
        return true;
    }

    public synchronized boolean putBoolean(String key, boolean value) {
        editor().putBoolean(key, value);
        return true;
    }

    public synchronized boolean remove(String key) {
        editor().remove(key);
        return true;
    }

    /**
     * As with Android's Editor, on commit the clear takes effect before the puts of the same edit,
     * whatever order they were called in.
     */
    public synchronized boolean clear() {
        editor().clear();
        return true;
    }

    public synchronized boolean commit() {
        // With nothing pending, commit counts as a success.
        if (mEditor == null) {
            return true;
        }
        // commit writes on the calling thread and reports the result, whereas apply queues the
        // write and returns nothing.
        boolean ok = mEditor.commit();
        mEditor = null;
        return ok;
    }

    public synchronized void apply() {
        if (mEditor != null) {
            mEditor.apply();
            mEditor = null;
        }
    }
}
