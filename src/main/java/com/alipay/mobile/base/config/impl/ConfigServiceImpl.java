/*
 * Keeps config values as strings in one private preferences file and tells key-filtered listeners
 * of changes. saveConfigs takes a snapshot of the old values, writes all new ones in a single
 * apply, then notifies for each key whose value differs from the snapshot; for each such key both
 * listener kinds are checked, the V2 ones with the type "update". onDestroy drops all listeners.
 */
package com.alipay.mobile.base.config.impl;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.alipay.mobile.base.config.ConfigService;
import com.alipay.mobile.common.logging.api.LoggerFactory;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps config values in the preferences file "config_service". Values arrive through
 * {@link #saveConfigs(Map)} (the config server's pushes and the app's own writes).
 */
public class ConfigServiceImpl extends ConfigService {
    private static final String TAG = "ConfigService";
    private static final String PREFS = "config_service";

    /**
     * Copy-on-write lists let notifyChange iterate while listeners are added or removed.
     */
    private final List<ConfigChangeListener> listeners = new CopyOnWriteArrayList<>();
    private final List<ConfigChangeListenerV2> listenersV2 = new CopyOnWriteArrayList<>();

    private SharedPreferences prefs() {
        Context context = getMicroApplicationContext().getApplicationContext();
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    @Override
    protected void onCreate(Bundle bundle) {
    }

    @Override
    protected void onDestroy(Bundle bundle) {
        listeners.clear();
        listenersV2.clear();
    }

    @Override
    public String getConfig(String key) {
        // A null key reads as null without touching the file.
        return key == null ? null : prefs().getString(key, null);
    }

    @Override
    public String getConfigForAB(String key, String spm) {
        String value = getConfig(key);
        LoggerFactory.getTraceLogger().info(TAG, "AB exposure key=" + key + " spm=" + spm + " value=" + value);
        return value;
    }

    @Override
    public void saveConfigs(Map<String, String> configs) {
        if (configs == null || configs.isEmpty()) {
            return;
        }
        SharedPreferences prefs = prefs();
        SharedPreferences.Editor editor = prefs.edit();
        // The snapshot must come before apply(), because apply updates the in-memory values at
        // once and a later getAll would already hold the new values, so no change would be seen.
        Map<String, ?> old = prefs.getAll();
        for (Map.Entry<String, String> entry : configs.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        editor.apply();
        for (Map.Entry<String, String> entry : configs.entrySet()) {
            // Example: with a="1" stored, saving {a:"1", b:"2"} notifies only b. A null new value
            // for a key never stored counts as equal, so it gives no notice.
            if (!TextUtils.equals((CharSequence) old.get(entry.getKey()), entry.getValue())) {
                notifyChange(entry.getKey(), entry.getValue());
            }
        }
    }

    private void notifyChange(String key, String value) {
        for (ConfigChangeListener listener : listeners) {
            List<String> keys = listener.getKeys();
            // A listener returning null keys is skipped; getKeys is asked again for each change,
            // so a listener's key list may vary.
            if (keys != null && keys.contains(key)) {
                listener.onConfigChange(key, value);
            }
        }
        for (ConfigChangeListenerV2 listener : listenersV2) {
            List<String> keys = listener.getKeys();
            if (keys != null && keys.contains(key)) {
                listener.onConfigChange("update", key, value);
            }
        }
    }

    @Override
    public void addConfigChangeListener(ConfigChangeListener listener) {
        // Null and already-added listeners are ignored, so one listener hears each change once.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeConfigChangeListener(ConfigChangeListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void addConfigChangeListenerV2(ConfigChangeListenerV2 listener) {
        if (listener != null && !listenersV2.contains(listener)) {
            listenersV2.add(listener);
        }
    }

    @Override
    public void removeConfigChangeListenerV2(ConfigChangeListenerV2 listener) {
        listenersV2.remove(listener);
    }
}
